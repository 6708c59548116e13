package cl.teldetor.taximetro.domain.usecases

import androidx.lifecycle.LiveData
import cl.teldetor.taximetro.data.repository.updateRepository
import cl.teldetor.taximetro.domain.abstractions.UpdateRepositoryAbstraction

class   AppUpdaterUsecase(private val repo: UpdateRepositoryAbstraction = updateRepository) {

    /**
     * requestId is passed through as is. Callers observe the returned LiveData for the download's
     * progress.
     */
    suspend fun downloadUpdate(requestId:Long): LiveData<*> {

       return  repo.downloadUpdate(requestId)
    }
}

package cl.teldetor.taximetro.domain.usecases

import androidx.lifecycle.LiveData
import cl.teldetor.taximetro.data.repository.getUpdateRepository
import cl.teldetor.taximetro.domain.abstractions.UpdateRepositoryAbstraction

class   AppUpdaterUsecase(private val repo: UpdateRepositoryAbstraction = getUpdateRepository()) {

    /**
     * requestId is passed through as is. Callers observe the returned LiveData for String updates.
     */
    suspend fun downloadUpdate(requestId:Long): LiveData<String> {

       return  repo.downloadUpdate(requestId)
    }
}

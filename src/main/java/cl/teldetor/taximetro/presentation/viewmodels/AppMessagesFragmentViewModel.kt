/*
 * Fetches the app's messages for display and records read messages through the same use case. Each
 * call returns a LiveData that runs on the IO dispatcher.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import cl.teldetor.taximetro.domain.usecases.EsperaUsecase
import cl.teldetor.taximetro.domain.usecases.esperaUsecase
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.presentation.helpers.VotLiveResponse
import cl.teldetor.taximetro.presentation.mappers.toAppMessageCheckedEntity
import cl.teldetor.taximetro.presentation.mappers.toAppMessagePresenter
import cl.teldetor.taximetro.presentation.mappers.toCheckAppMessageRequestEntity
import cl.teldetor.taximetro.presentation.presenters.BaseRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.AppMessagePresenter
import kotlinx.coroutines.Dispatchers

class AppMessagesFragmentViewModel(private val espera: EsperaUsecase = esperaUsecase): ViewModel() {
    fun getMensajesVOT() = liveData(Dispatchers.IO) {
        emit(VotLiveResponse.loading())
        // Emits loading first, then either the error message or the mapped list, so observers get
        // two values.
        when (val response = espera.getMensajesVOT(BaseRequestPresenter().toCheckAppMessageRequestEntity())) {
            is Either.Error -> {
                emit(VotLiveResponse.error(response.data.message))
            }
            is Either.Ok -> {
                // Entities are converted one by one, keeping the order the use case returns.
                val list = response.data.map { it.toAppMessagePresenter() }
                emit(VotLiveResponse.success(list))
            }
        }
    }

    fun setReadedAppMessages(messages: List<AppMessagePresenter>) = liveData(Dispatchers.IO) {
        // Inserts run one after another in list order, and an empty list inserts nothing.
        messages.forEach { appMessage ->
            espera.insertCheckedAppMessage(appMessage.toAppMessageCheckedEntity())
        }
        // Emitted once after every insert has returned, with no error branch, so true signals
        // completion only.
        emit(true)
    }
}

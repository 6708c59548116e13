/*
 * Runs the login flow as a LiveData stream: it emits a loading state, sends the request through
 * the use case, and on success clears local data, stores the driver in the VOTChile global and
 * through the use case, then emits it; on failure it emits the exception's message.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.domain.entities.ChoferEntity
import cl.teldetor.taximetro.domain.usecases.UserActionsUsecase
import cl.teldetor.taximetro.domain.usecases.userActionsUsecase
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException
import cl.teldetor.taximetro.presentation.helpers.VotLiveResponse
import cl.teldetor.taximetro.presentation.mappers.toChoferPresenter
import cl.teldetor.taximetro.presentation.mappers.toLoginRequestEntity
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.LoginRequestPresenter
import kotlinx.coroutines.Dispatchers

class LoginViewModel(
    private val usecase: UserActionsUsecase = userActionsUsecase,
) : ViewModel() {



    /**
     * Each call returns a new LiveData whose block runs on Dispatchers.IO once it has an active
     * observer, so observers get loading first and then success or error.
     */
    fun login(request: LoginRequestPresenter): LiveData<VotLiveResponse<ChoferPresenter>> =
        liveData(Dispatchers.IO) {
            emit(VotLiveResponse.loading())
            val response = usecase.doLogin(request.toLoginRequestEntity())
            when (response) {
                is Either.Ok -> {
                    val data = response.data

                    //Reductor de data
                    usecase.resetLocalData()

                    // The global chofer is set before success is emitted, so an observer reacting
                    // to success already finds VOTChile.chofer filled.
                    VOTChile.chofer = (data as ChoferEntity).toChoferPresenter()
                    usecase.saveLocalChofer(data)

                    emit(VotLiveResponse.success((data as ChoferEntity).toChoferPresenter()))
                }
                is Either.Error -> {
                    // The error payload is cast to VotException and its message becomes the text
                    // of the error response.
                    val exception = response.data as VotException
                    emit(VotLiveResponse.error(exception.message!!))
                }
            }
        }

    /**
     * Reads only the VOTChile global, not any state held by this view model.
     */
    fun checkIfIsRegistered () = VOTChile.movil.patente != ""
}

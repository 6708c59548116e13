/*
 * Registers a vehicle by its plate and reports progress as a LiveData stream: loading first, then
 * either an error message or success. The plate is wrapped in a presenter, mapped to a request
 * entity and sent to the user-actions use case, and the locally stored params are cleared after
 * every attempt.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import cl.teldetor.taximetro.domain.usecases.AppCoreUseCase
import cl.teldetor.taximetro.domain.usecases.UserActionsUsecase
import cl.teldetor.taximetro.domain.usecases.appCoreUseCase
import cl.teldetor.taximetro.domain.usecases.userActionsUsecase
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException
import cl.teldetor.taximetro.presentation.helpers.VotLiveResponse
import cl.teldetor.taximetro.presentation.mappers.toTaxRegisterRequestEntity
import cl.teldetor.taximetro.presentation.presenters.appCore.TaxRegisterRequestRequestPresenter
import kotlinx.coroutines.Dispatchers

class TaxRegisterViewModel(private val usecase: UserActionsUsecase = userActionsUsecase,
                           private val appCore: AppCoreUseCase = appCoreUseCase) : ViewModel() {

    /**
     * The block runs on the IO dispatcher only while the returned LiveData has an active observer.
     */
    fun register (patente: String): LiveData<VotLiveResponse<Either.Ok<*>>> = liveData(Dispatchers.IO) {

        emit(VotLiveResponse.loading())

        val presenter = TaxRegisterRequestRequestPresenter(patente)
        val response = usecase.registerTax(presenter.toTaxRegisterRequestEntity())


        // Borra los parámetros locales almacenados en el dispositivo, haya o no éxito en el registro
        appCore.deleteLocalParams()

        if(response is Either.Error<*>) {

            // An Error's payload is cast to VotException so that its message becomes the error
            // text; the return stops any further emit.
            val exception = (response.data as VotException)
            val error = VotLiveResponse.error<Either.Ok<*>>(exception.message)
            return@liveData emit(error)
        }

        // Success emits the whole Ok wrapper rather than unwrapped data; a response that is
        // neither case leaves loading as the last value.
        if (response is Either.Ok<*>) {
            emit(VotLiveResponse.success(response))
        }
    }

}

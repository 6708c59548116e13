/*
 * Exposes ticket-scan operations to the UI as LiveData built on the IO dispatcher. getDataTicket
 * emits a loading state, then either an error message or the fetched ticket mapped for display.
 * crearCarreraTicket passes the scanned code to a shared helper and re-emits whatever that helper
 * produces. Both use cases default to shared instances, but other ones can be passed in.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import cl.teldetor.taximetro.domain.usecases.CarreraUseCase
import cl.teldetor.taximetro.domain.usecases.UserActionsUsecase
import cl.teldetor.taximetro.domain.usecases.carreraUsecase
import cl.teldetor.taximetro.domain.usecases.userActionsUsecase
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException
import cl.teldetor.taximetro.presentation.helpers.VotLiveResponse
import cl.teldetor.taximetro.presentation.helpers.carreraFromServerViewModelAction
import cl.teldetor.taximetro.presentation.mappers.toCrearCarreraRutaRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toTicketQrPresenter
import cl.teldetor.taximetro.presentation.presenters.CrearCarreraRutaRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.TicketQrPresenter
import cl.teldetor.taximetro.presentation.presenters.TicketScanPresenter
import kotlinx.coroutines.Dispatchers

class TicketScanViewModel(
    private val userAction: UserActionsUsecase = userActionsUsecase,
    private val carrera: CarreraUseCase = carreraUsecase
): ViewModel() {
    fun getDataTicket(codigo: TicketScanPresenter): LiveData<VotLiveResponse<TicketQrPresenter?>> = liveData(
        Dispatchers.IO) {
        // Loading goes out before the request, so observers can show progress while the IO call
        // runs.
        emit(VotLiveResponse.loading())
        val data = userAction.getDataTicket(codigo.cleanCode(),codigo.id)
        // Error data is cast to VotException to read its message.
        when(data) {
            is Either.Error -> emit(VotLiveResponse.error((data.data as VotException).message))
            is Either.Ok -> emit(VotLiveResponse.success(data.data.toTicketQrPresenter()))
        }
    }

    fun crearCarreraTicket(
        activity: Activity,
        data: TicketQrPresenter
    ): LiveData<VotLiveResponse<Boolean>> = liveData(Dispatchers.IO) {
        // Only the ticket's QR code goes into the request; the helper is given
        // crearCarreraTicketQr as a method reference and uses it to reach the server.
        val model = carreraFromServerViewModelAction(
            activity = activity,
            input = CrearCarreraRutaRequestRequestPresenter(ticket = data.codigoQr).toCrearCarreraRutaRequestEntity(),
            method = carrera::crearCarreraTicketQr
        )

        // Each value from the helper is forwarded unchanged, so this LiveData shows the helper's
        // own sequence of states.
        model.collect {
            emit(it)
        }
    }
}

/*
 * Exposes several lists and a ride-creation action to the UI as LiveData, each fetched on the IO
 * dispatcher. Every list property first emits a loading state, calls one method of the espera use
 * case, then emits either the error message or the result mapped to a table presenter. The list
 * properties use custom getters, so each read builds a new LiveData that runs its request again
 * once observed. Ride creation wraps a tariff item in a request and forwards every state produced
 * by the shared server helper.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.domain.usecases.CarreraUseCase
import cl.teldetor.taximetro.domain.usecases.EsperaUsecase
import cl.teldetor.taximetro.domain.usecases.carreraUsecase
import cl.teldetor.taximetro.domain.usecases.esperaUsecase
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.presentation.helpers.VotLiveResponse
import cl.teldetor.taximetro.presentation.helpers.carreraFromServerViewModelAction
import cl.teldetor.taximetro.presentation.mappers.toCrearCarreraRutaRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toTableFicheroPresenter
import cl.teldetor.taximetro.presentation.mappers.toTableMovimientosPresenter
import cl.teldetor.taximetro.presentation.mappers.toTableTarifarioChoferLibrePresenter
import cl.teldetor.taximetro.presentation.mappers.toTableTarifarioPresenter
import cl.teldetor.taximetro.presentation.mappers.toUserActionRequestEntity
import cl.teldetor.taximetro.presentation.presenters.CrearCarreraRutaRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.TarifarioChoferLibreItemPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.UserActionRequestRequestPresenter

import kotlinx.coroutines.Dispatchers

/**
 * The defaults are the shared use case instances, and callers may pass other implementations.
 */
class EsperaListsFragmentViewModel(
    private val espera: EsperaUsecase = esperaUsecase,
    val carrera: CarreraUseCase = carreraUsecase,
) : ViewModel() {

    /**
     * Because this is a getter, an observer must keep the LiveData it received, since reading the
     * property again starts a second fetch.
     */
    val tarifario: LiveData<VotLiveResponse<*>> get() = liveData(Dispatchers.IO) {
        emit(VotLiveResponse.loading<Any>())
        // The company id is read from VOTChile.parametro when the block runs, not when the
        // ViewModel is created; on either branch, !! throws if data is null.
        when (val either = espera.getTarifarioEmpresa(VOTChile.parametro.idEmp)) {
            is Either.Error -> emit(VotLiveResponse.error<Any>(either.data!!.message))
            is Either.Ok -> emit(VotLiveResponse.success(either.data!!.toTableTarifarioPresenter()))
        }
    }

    val detalleQth: LiveData<VotLiveResponse<*>> get() = liveData(Dispatchers.IO) {
        emit(VotLiveResponse.loading<Any>())
        // The request comes from a presenter built with its default values.
        val request = UserActionRequestRequestPresenter().toUserActionRequestEntity()
        when (val either = espera.getDetalleQTH(request)) {
            is Either.Error -> emit(VotLiveResponse.error<Any>(either.data!!.message))
            is Either.Ok -> emit(VotLiveResponse.success(either.data!!.toTableFicheroPresenter()))
        }
    }

    val movimientos: LiveData<VotLiveResponse<*>> get() = liveData(Dispatchers.IO) {
        emit(VotLiveResponse.loading<Any>())
        val request = UserActionRequestRequestPresenter().toUserActionRequestEntity()
        when (val either = espera.getMovimientos(request)) {
            is Either.Error -> emit(VotLiveResponse.error<Any>(either.data!!.message))
            is Either.Ok -> emit(VotLiveResponse.success(either.data!!.toTableMovimientosPresenter()))
        }
    }

    val tarifarioChoferLibre: LiveData<VotLiveResponse<*>> get() = liveData(Dispatchers.IO) {
        emit(VotLiveResponse.loading<Any>())
        val request = UserActionRequestRequestPresenter().toUserActionRequestEntity()
        when (val either = espera.getTarifarioChoferLibre(request)) {
            is Either.Error -> emit(VotLiveResponse.error<Any>(either.data!!.message))
            is Either.Ok -> emit(VotLiveResponse.success(either.data!!.toTableTarifarioChoferLibrePresenter()))
        }
    }


    /**
     * Each call returns a new LiveData, so the ride is only requested once the caller observes the
     * result.
     */
    fun crearCarreraTarifario(
        activity: Activity,
        item: TarifarioChoferLibreItemPresenter,
    ): LiveData<VotLiveResponse<Boolean>> = liveData(Dispatchers.IO) {
        // The agreed price is the item's value with its symbols removed.
        val request = CrearCarreraRutaRequestRequestPresenter(
            dirDestino = item.nombre,
            valorPactado = item.cleanValue()
        )
        // The use case method is passed by reference, so the helper decides when to invoke it with
        // the mapped request entity.
        carreraFromServerViewModelAction(
            activity,
            request.toCrearCarreraRutaRequestEntity(),
            carrera::crearCarreraTarifarioChofer
        ).collect {
            // Each state from the helper's flow is re-emitted in order until that flow completes.
            emit(it)
        }
    }
}

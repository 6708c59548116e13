/*
 * Exposes dashboard, single-day and period service data to the UI as LiveData streams of
 * VotLiveResponse. Each method builds a fresh liveData block on the IO dispatcher. That block
 * emits a loading state, converts presenter request objects to entities and calls the matching
 * EsperaUsecase method. It then maps the Either result to an error carrying its message, or to a
 * success value. No state is kept between calls, so each call issues its own request.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import cl.teldetor.taximetro.domain.entities.DashServicesResumeEntity
import cl.teldetor.taximetro.domain.entities.ServicesDayDetailEntity
import cl.teldetor.taximetro.domain.usecases.EsperaUsecase
import cl.teldetor.taximetro.domain.usecases.esperaUsecase
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.presentation.helpers.VotLiveResponse
import cl.teldetor.taximetro.presentation.mappers.toDashServicesResumePresenter
import cl.teldetor.taximetro.presentation.mappers.toServiceDetailRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toServicesDayDetailPresenter
import cl.teldetor.taximetro.presentation.mappers.toUserActionRequestEntity
import cl.teldetor.taximetro.presentation.presenters.DashServicesResumePresenter
import cl.teldetor.taximetro.presentation.presenters.ServiceDetailRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.ServicesDayDetailPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.UserActionRequestRequestPresenter
import kotlinx.coroutines.Dispatchers

/**
 * Uses the esperaUsecase instance unless another EsperaUsecase is passed in.
 */
class DashServicesViewModel(
    private val espera: EsperaUsecase = esperaUsecase
) : ViewModel() {
    /**
     * obtiene resumen de servicios
     */
    fun getDashboard(): LiveData<VotLiveResponse<DashServicesResumePresenter>> = liveData(Dispatchers.IO){
        // Loading is emitted before the request so observers see it first; the block runs once the
        // returned LiveData gets an active observer.
        emit(VotLiveResponse.loading())
        // The request is built from a default UserActionRequestRequestPresenter and takes no
        // caller input.
        val either = espera.getDashServicios(UserActionRequestRequestPresenter().toUserActionRequestEntity())
        // On Ok, the data is cast to DashServicesResumeEntity before it is mapped to the
        // presenter.
        when(either){
            is Either.Error -> emit(VotLiveResponse.error(either.data.message))
            is Either.Ok -> emit(VotLiveResponse.success((either.data as DashServicesResumeEntity).toDashServicesResumePresenter()))
        }
    }

    fun getDetalleDia(fecha: String): LiveData<VotLiveResponse<ServicesDayDetailPresenter>> = liveData(Dispatchers.IO) {
        emit(VotLiveResponse.loading())
        // The same fecha is passed as both start and end, so the requested range begins and ends
        // on that date.
        val either = espera.getDetalleDia(ServiceDetailRequestRequestPresenter(fecha, fecha).toServiceDetailRequestEntity())
        when(either){
            is Either.Error -> emit(VotLiveResponse.error(either.data.message))
            is Either.Ok-> emit(VotLiveResponse.success((either.data as ServicesDayDetailEntity).toServicesDayDetailPresenter()))
        }
    }

    fun getDetallePeriodo(
        fechaInicio: String,
        fechaFinal: String
    ): LiveData<VotLiveResponse<Any>> = liveData(Dispatchers.IO){
        emit(VotLiveResponse.loading())
        val either = espera.getDetallePeriodo(ServiceDetailRequestRequestPresenter(fechaInicio, fechaFinal).toServiceDetailRequestEntity())
        // Unlike the other two methods, Ok data is emitted as it is, with no presenter mapping,
        // which is why the LiveData type is Any.
        when(either){
            is Either.Error -> emit(VotLiveResponse.error(either.data.message))
            is Either.Ok -> emit(VotLiveResponse.success(either.data))
        }
    }
}

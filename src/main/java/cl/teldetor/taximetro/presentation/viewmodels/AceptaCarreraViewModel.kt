/*
 * Accepts or rejects an offered trip, each call returning a LiveData that runs on the IO
 * dispatcher and emits loading, then success or error. Both actions send a freshly built
 * CarreraActionRequestRequestPresenter request and, on success, emit the result of
 * finishActivityFromCarrera for the given activity. Accepting updates the shared VOTChile driver
 * and trip state, while rejecting resets the trip, and a prior accept call blocks any later
 * rejection.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.domain.usecases.CarreraUseCase
import cl.teldetor.taximetro.domain.usecases.carreraUsecase
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException
import cl.teldetor.taximetro.presentation.helpers.VotLiveResponse
import cl.teldetor.taximetro.presentation.helpers.finishActivityFromCarrera
import cl.teldetor.taximetro.presentation.mappers.toCarreraActionRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toCarreraPresenter
import cl.teldetor.taximetro.presentation.presenters.CarreraActionRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.CarreraPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferEstadoTurno
import kotlinx.coroutines.Dispatchers

class AceptaCarreraViewModel(private val carrera: CarreraUseCase = carreraUsecase) : ViewModel() {
    /**
     * Set at the very start of aceptaCarrera, before the outcome is known, and never reset, so any
     * accept attempt makes later rejections on this instance do nothing.
     */
    private var carreraAceptada = false
    fun aceptaCarrera(activity: Activity) = liveData(Dispatchers.IO) {
        carreraAceptada = true
        emit(VotLiveResponse.loading())
        when (val response = carrera.aceptaCarrera(CarreraActionRequestRequestPresenter().toCarreraActionRequestEntity())) {
            is Either.Error -> {
                response.data.printStackTrace()
                emit(VotLiveResponse.error(response.data.message))
            }
            is Either.Ok -> {
                // Shared state changes only on Ok: the driver becomes OCUPADO and the returned
                // trip becomes current.
                VOTChile.chofer = VOTChile.chofer.updateEstadoTurno(ChoferEstadoTurno.OCUPADO)
                VOTChile.carrera = response.data.toCarreraPresenter()
                emit(VotLiveResponse.success(activity.finishActivityFromCarrera()))
            }
        }
    }

    fun rechazaCarrera(activity: Activity) = liveData(Dispatchers.IO) {
        // An already accepted trip is not rejected and nothing is emitted
        if(carreraAceptada) return@liveData
        emit(VotLiveResponse.loading())
        try {
            // Failures arrive here as a thrown VotException rather than an Either; other exception
            // types are not caught.
            carrera.rechazaCarrera(CarreraActionRequestRequestPresenter().toCarreraActionRequestEntity())
            VOTChile.carrera = CarreraPresenter.empty()
            emit(VotLiveResponse.success(activity.finishActivityFromCarrera()))
        } catch (ex: VotException) {
            emit(VotLiveResponse.error(ex.message))
        }
    }
}

/*
 * Exposes two ride actions as LiveData streams that call the CarreraUseCase on the IO dispatcher
 * and wrap each outcome in a VotLiveResponse. Each call builds a new LiveData, and the two actions
 * share no state.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import cl.teldetor.taximetro.domain.usecases.CarreraUseCase
import cl.teldetor.taximetro.domain.usecases.carreraUsecase
import cl.teldetor.taximetro.infraestructure.VotException
import cl.teldetor.taximetro.presentation.helpers.VotLiveResponse
import cl.teldetor.taximetro.presentation.mappers.toCarreraActionRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toSetEstadoTeldetorRequestEntity
import cl.teldetor.taximetro.presentation.presenters.CarreraActionRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.SetEstadoTeldetorRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.VotEstadoTeldetor
import kotlinx.coroutines.Dispatchers

/**
 * With no argument, the carreraUsecase instance is used, so the class can be built with an empty
 * constructor.
 */
class EnCaminoViewModel(private val carrera: CarreraUseCase = carreraUsecase) : ViewModel() {

	
	/**
	 * Emits loading first, then success with the use case result or an error with the exception
	 * message; only VotException is caught.
	 */
	fun setPasajeroABordo(): LiveData<VotLiveResponse<*>> = liveData(Dispatchers.IO) {
		emit(VotLiveResponse.loading<Boolean>())
		try {
			val response = carrera
				.setPasajeroABordo(CarreraActionRequestRequestPresenter().toCarreraActionRequestEntity())
			emit(VotLiveResponse.success(response))
		} catch (ex: VotException) {
			emit(VotLiveResponse.error<Boolean>(ex.message))
		}
	}

	// A failure is reported as a successful "false" result instead of an error
	fun setPantallaEnCamino(): LiveData<VotLiveResponse<*>> = liveData(Dispatchers.IO) {
		// No loading state is emitted here, so observers see a single value.
		try {
			val response = carrera
				.setEstadoTeldetor(SetEstadoTeldetorRequestPresenter(
					estado = VotEstadoTeldetor.ACEPTADA
				).toSetEstadoTeldetorRequestEntity())
			emit(VotLiveResponse.success(response))
		} catch (ex: VotException) {
			emit(VotLiveResponse.success(false))
		}
	}

}

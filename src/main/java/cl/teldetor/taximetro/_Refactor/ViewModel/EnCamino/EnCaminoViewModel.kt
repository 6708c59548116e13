/*
 * Fetches one Carrera_ from the repository and exposes it as LiveData, emitting a loading state
 * first and then either success or error.
 */
package cl.teldetor.taximetro._Refactor.ViewModel.EnCamino

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import cl.teldetor.taximetro._Refactor.Data.Repository.CarreraRepository
import cl.teldetor.taximetro._Refactor.Models.Carrera_
import cl.teldetor.taximetro._Refactor.Models.Request.Carrera.GetCarreraRequest
import cl.teldetor.taximetro._Refactor.Utils.Response
import kotlinx.coroutines.Dispatchers

class EnCaminoViewModel(private val repository: CarreraRepository)
    : ViewModel() {

    /**
     * Each call builds a new LiveData whose block runs on the IO dispatcher.
     */
    fun loadCarrera(request: GetCarreraRequest): LiveData<Response<Carrera_>> = liveData(Dispatchers.IO) {
        emit(Response.loading(data = null))
        try {
            val response = repository.getCarrera(request.toMap())
            // A null repository result makes !! throw, so it is emitted as an error.
            emit(Response.success(data = response!!))
        }catch(exception: Exception){
            emit(Response.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }
}

/*
 * Runs a repository request on the IO dispatcher for each of two calls and reports its progress as
 * LiveData. Each call builds a new LiveData whose block starts when it gains an active observer,
 * emitting loading first and then either success or error.
 */
package cl.teldetor.taximetro._Refactor.ViewModel.AceptaCarrera

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import cl.teldetor.taximetro._Refactor.Data.Repository.CarreraRepository
import cl.teldetor.taximetro._Refactor.Models.Request.Carrera.AceptaCarreraRequest
import cl.teldetor.taximetro._Refactor.Models.Request.Carrera.RechazaCarreraRequest
import cl.teldetor.taximetro._Refactor.Models.Response.DefaultResponse
import cl.teldetor.taximetro._Refactor.Utils.Response

import kotlinx.coroutines.Dispatchers

class AceptaCarreraViewModel(private val repository: CarreraRepository) : ViewModel() {

    fun acepta(request: AceptaCarreraRequest): LiveData<Response<DefaultResponse>> {
        return liveData(Dispatchers.IO) {
            // Loading carries null data, so observers should read data only after SUCCESS arrives.
            emit(Response.loading(null))
            try {
                val response = repository.aceptaCarrera(request.toMap())
                emit(Response.success(response))
            } catch (exception: Exception) {
                // Any exception becomes an error response with null data; when the exception has
                // no message, a fixed text is used instead, and that text differs from the one in
                // rechaza.
                emit(Response.error(
                    null,
                    exception.message ?: "Fallo en la consulta, Intenta mas tarde"
                ))
            }
        }
    }

    fun rechaza(request: RechazaCarreraRequest): LiveData<Response<DefaultResponse>> {
        return liveData(Dispatchers.IO) {
            emit(Response.loading(null))
            try {
                val response = repository.rechazaCarrera(request.toMap())
                emit(Response.success(response))
            } catch (exception: Exception) {
                emit(Response.error(null, exception.message ?: "Fallo en la consulta"))
            }
        }
    }

}

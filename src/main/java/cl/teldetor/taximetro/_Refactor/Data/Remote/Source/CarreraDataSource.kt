/*
 * Turns each CarreraApiService Call into a suspend function through Retrofit's await extension, so
 * callers get the parsed body directly or an exception.
 */
package cl.teldetor.taximetro._Refactor.Data.Remote.Source

import cl.teldetor.taximetro._Refactor.Data.Remote.Api.CarreraApiService
import cl.teldetor.taximetro._Refactor.Models.Carrera_
import cl.teldetor.taximetro._Refactor.Models.Response.DefaultResponse
import retrofit2.await

class CarreraDataSource(private val carreraApiService: CarreraApiService) {

    suspend fun getCarreras(params: Map<String, String>): Carrera_? {
        // await throws HttpException for a non-2xx status and rethrows network or Gson parsing
        // failures, and this code does not catch them.
        return carreraApiService.getCarrera(params).await()
    }

    suspend fun aceptaCarrera(params: Map<String, String>): DefaultResponse {
        return carreraApiService.aceptaCarrera(params).await()
    }

    suspend fun rechazaCarrera(params: Map<String, String>): DefaultResponse {
        return carreraApiService.rechazaCarrera(params).await()
    }

}

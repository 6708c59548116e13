/*
 * Forwards ride requests unchanged to CarreraDataSource and returns its results, letting any
 * exception it throws propagate. Because the functions suspend, they must be called from a
 * coroutine.
 */
package cl.teldetor.taximetro._Refactor.Data.Repository

import cl.teldetor.taximetro._Refactor.Data.Remote.Source.CarreraDataSource
import cl.teldetor.taximetro._Refactor.Models.Carrera_
import cl.teldetor.taximetro._Refactor.Models.Response.DefaultResponse

class CarreraRepository(private var apiServices: CarreraDataSource) {
    suspend fun getCarrera(param: Map<String, String>): Carrera_?{
        return apiServices.getCarreras(param)
    }

    suspend fun aceptaCarrera(params: Map<String, String>):DefaultResponse{
        return apiServices.aceptaCarrera(params)
    }

    suspend fun rechazaCarrera(params: Map<String, String>): DefaultResponse {
        return apiServices.rechazaCarrera(params)
    }


}

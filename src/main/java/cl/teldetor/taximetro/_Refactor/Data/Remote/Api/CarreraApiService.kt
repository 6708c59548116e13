/*
 * Declares the Retrofit endpoints for fetching, accepting and rejecting a ride. Each is a GET
 * request resolved against the base URL, and each returns a Call that the caller must execute or
 * await.
 */
package cl.teldetor.taximetro._Refactor.Data.Remote.Api

import cl.teldetor.taximetro._Refactor.Models.Carrera_
import cl.teldetor.taximetro._Refactor.Models.Response.DefaultResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CarreraApiService {

    @GET("retrofit/carreras/get_carrera.php")
    fun getCarrera(@QueryMap params: Map<String, String>): Call<Carrera_>

    @GET("retrofit/carreras/acepta_carrera.php")
    fun aceptaCarrera(@QueryMap params: Map<String, String>): Call<DefaultResponse>

    @GET("retrofit/carreras/rechaza_carrera.php")
    fun rechazaCarrera(@QueryMap params: Map<String, String>): Call<DefaultResponse>

}

/*
 * Declares Retrofit suspend GET endpoints for the estimador: listing comunas and frequent places,
 * deleting a place by id, searching results and fetching an estimation. Every payload comes
 * wrapped in VotNetworkDataResponse.
 */
package cl.teldetor.taximetro.data.repository.api

import cl.teldetor.taximetro.data.models.EstimatorComuneModel
import cl.teldetor.taximetro.data.models.EstimatorFrecuentPlaceModel
import cl.teldetor.taximetro.data.models.EstimatorResultModel
import cl.teldetor.taximetro.data.models.EstimatorSearchResultModel
import cl.teldetor.taximetro.data.utils.VotNetworkDataResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface EstimatorApiService {
    /**
     * Takes no parameters, so from the client side the comuna list is the same for every caller.
     */
    @GET("estimador/lugares_frecuentes/listado_comunas.php")
    suspend fun getComunas(): VotNetworkDataResponse<List<EstimatorComuneModel>>

    @GET("estimador/lugares_frecuentes/listado.php")
    suspend fun getLugaresFrecuentes(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<List<EstimatorFrecuentPlaceModel>>

    /**
     * Deletion is done through a GET with the id as the only query parameter, and the answer is
     * just a Boolean.
     */
    @GET("estimador/lugares_frecuentes/borrar.php")
    suspend fun borrarLugarFrecuente(@Query("id") id: String):
            VotNetworkDataResponse<Boolean>

    @GET("estimador/get_results.php")
    suspend fun getSearchResults(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<List<EstimatorSearchResultModel>>

    /**
     * Answers with a single EstimatorResultModel, while the search call above returns a list.
     */
    @GET("estimador/get_estimation.php")
    suspend fun getEstimation(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<EstimatorResultModel>

}

/*
 * Declares two monitoring calls that take a full URL from Endpoints through @Url instead of a
 * relative path, so they can point outside the Retrofit base URL.
 */
package cl.teldetor.taximetro.data.repository.api

import cl.teldetor.taximetro.data.models.appCore.MonitoreoPointRequestModel
import cl.teldetor.taximetro.data.models.appCore.MonitoreoResponseModel
import cl.teldetor.taximetro.data.utils.VotNetworkDataResponse
import cl.teldetor.taximetro.infraestructure.network.Endpoints
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface MonitoreoApiService {
    @GET
    suspend fun updateMapa(
        @Url url: String = Endpoints.updateMapaControlTaxi,
        @QueryMap params: Map<String, String>)
            : VotNetworkDataResponse<Boolean>

    /**
     * Sends the model as a body and returns MonitoreoResponseModel directly, without the
     * VotNetworkDataResponse wrapper.
     */
    @POST
    suspend fun addPuntoMonitoreo(
        @Url url: String = Endpoints.monitoreoAdd,
        @Body params: MonitoreoPointRequestModel)
            : MonitoreoResponseModel
}

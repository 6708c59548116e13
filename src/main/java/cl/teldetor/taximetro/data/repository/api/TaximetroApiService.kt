/*
 * Declares the taximetro upload calls: a route posted to a full URL from Endpoints, and tags
 * posted to a path under the base URL.
 */
package cl.teldetor.taximetro.data.repository.api

import cl.teldetor.taximetro.data.models.taximetro.CheckTagResponseModel
import cl.teldetor.taximetro.data.models.taximetro.UploadRutaRequestModel
import cl.teldetor.taximetro.data.models.taximetro.UploadTagRequestModel
import cl.teldetor.taximetro.data.utils.VotNetworkDataResponse
import cl.teldetor.taximetro.infraestructure.network.Endpoints
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface TaximetroApiService {
    /**
     * The URL defaults to Endpoints.uploadRouteUrl, and the result is CheckTagResponseModel
     * directly rather than inside VotNetworkDataResponse.
     */
    @POST
    suspend fun uploadRoute(
        @Url url: String = Endpoints.uploadRouteUrl,
        @Body params : UploadRutaRequestModel )
             : CheckTagResponseModel

    /**
     * This path is relative, so unlike uploadRoute it resolves against the Retrofit base URL.
     */
    @POST("carrera/add_tags.php")
    suspend fun uploadTags(@Body params: UploadTagRequestModel) : VotNetworkDataResponse<Boolean>

}

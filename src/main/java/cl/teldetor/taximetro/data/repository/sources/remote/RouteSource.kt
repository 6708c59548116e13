/*
 * Remote source for route uploads, with each suspend method passing its request model unchanged to
 * the API service and returning that reply as is. Nothing is mapped or caught, so any exception
 * thrown by the call reaches the caller.
 */
package cl.teldetor.taximetro.data.repository.sources.remote

import cl.teldetor.taximetro.data.models.taximetro.CheckTagResponseModel
import cl.teldetor.taximetro.data.models.taximetro.UploadRutaRequestModel
import cl.teldetor.taximetro.data.models.taximetro.UploadTagRequestModel
import cl.teldetor.taximetro.data.repository.api.TaximetroApiService
import cl.teldetor.taximetro.data.utils.VotNetworkDataResponse
import cl.teldetor.taximetro.infraestructure.network.taximetroService

/**
 * The API defaults to the shared taximetroService, and another implementation can be passed in.
 */
class RouteSource(private val api: TaximetroApiService = taximetroService) {

    suspend fun uploadRoute(request: UploadRutaRequestModel): CheckTagResponseModel {
        return api.uploadRoute(params = request)
    }

    suspend fun uploadTags(request: UploadTagRequestModel): VotNetworkDataResponse<Boolean> {
        return api.uploadTags(params = request)
    }
}

/**
 * Built on first access and then reused.
 */
val routeSource: RouteSource by lazy {
    RouteSource()
}

/*
 * Passes fare-estimate, place-search, frequent-place and comuna requests to EstimatorApiService
 * and returns its VotNetworkDataResponse results unchanged. Request models are flattened with
 * toMap, while the frequent-place delete and the comuna list take no model.
 */
package cl.teldetor.taximetro.data.repository.sources.remote

import cl.teldetor.taximetro.data.models.EstimatorComuneModel
import cl.teldetor.taximetro.data.models.EstimatorFrecuentPlaceModel
import cl.teldetor.taximetro.data.models.EstimatorFrecuentPlaceRequestModel
import cl.teldetor.taximetro.data.models.EstimatorRequestModel
import cl.teldetor.taximetro.data.models.EstimatorResultModel
import cl.teldetor.taximetro.data.models.EstimatorSearchRequestModel
import cl.teldetor.taximetro.data.models.EstimatorSearchResultModel
import cl.teldetor.taximetro.data.repository.api.EstimatorApiService
import cl.teldetor.taximetro.data.utils.VotNetworkDataResponse
import cl.teldetor.taximetro.infraestructure.network.estimatorApiService

class EstimatorRemoteSource(private val api: EstimatorApiService = estimatorApiService) {

    /**
     * Returns a single EstimatorResultModel, while the search and place queries return lists.
     */
    suspend fun getEstimation(request: EstimatorRequestModel): VotNetworkDataResponse<EstimatorResultModel> =
            api.getEstimation(request.toMap())

    suspend fun getSearchResults(request: EstimatorSearchRequestModel): VotNetworkDataResponse<List<EstimatorSearchResultModel>> =
            api.getSearchResults(request.toMap())

    /**
     * Frequent places map onto the service's getLugaresFrecuentes endpoint.
     */
    suspend fun getFrecuentPlaces(request: EstimatorFrecuentPlaceRequestModel): VotNetworkDataResponse<List<EstimatorFrecuentPlaceModel>> =
            api.getLugaresFrecuentes(request.toMap())

    /**
     * The place id is handed to borrarLugarFrecuente as a raw string, with no request model.
     */
    suspend fun deleteFrecuentPlace(id: String): VotNetworkDataResponse<Boolean> =
            api.borrarLugarFrecuente(id)

    suspend fun getComunes(
        @Suppress("UNUSED_PARAMETER") empresaData: String
    ): VotNetworkDataResponse<List<EstimatorComuneModel>> = api.getComunas()

}

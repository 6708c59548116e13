/*
 * Forwards app-level calls to AppCoreApiService: parameters, tokens, device info, update state,
 * messages and server ping. Location updates and monitoring points go to MonitoreoApiService
 * instead. Most methods turn their request model into a map with toMap before the call and hand
 * back the service's VotNetworkDataResponse as is. The class keeps no state between calls, so they
 * can run in any order.
 */
package cl.teldetor.taximetro.data.repository.sources.remote

import cl.teldetor.taximetro.data.models.appCore.AppMessageModel
import cl.teldetor.taximetro.data.models.appCore.CheckAppMessageRequestModel
import cl.teldetor.taximetro.data.models.appCore.DeviceInfoModel
import cl.teldetor.taximetro.data.models.appCore.MonitoreoPointRequestModel
import cl.teldetor.taximetro.data.models.appCore.MonitoreoResponseModel
import cl.teldetor.taximetro.data.models.appCore.ParametroModel
import cl.teldetor.taximetro.data.models.appCore.ServerPingModel
import cl.teldetor.taximetro.data.models.appCore.UpdateMapaRequestModel
import cl.teldetor.taximetro.data.models.appCore.UpdateStateModel
import cl.teldetor.taximetro.data.models.appCore.UpdateStateRequestModel
import cl.teldetor.taximetro.data.models.appCore.UpdateTokenRequestModel
import cl.teldetor.taximetro.data.repository.api.AppCoreApiService
import cl.teldetor.taximetro.data.repository.api.MonitoreoApiService
import cl.teldetor.taximetro.data.utils.VotNetworkDataResponse
import cl.teldetor.taximetro.infraestructure.network.appCoreApiService
import cl.teldetor.taximetro.infraestructure.network.monitoreoApiService

/**
 * Both services default to the top-level instances from the network package; passing others swaps
 * the endpoints with no other change.
 */
class AppCoreSource(
        private val api: AppCoreApiService = appCoreApiService,
        private val monitoreoApi: MonitoreoApiService = monitoreoApiService
) {

    /**
     * androidId is passed as a plain string, not through a request model.
     */
    suspend fun getParams(androidId: String): VotNetworkDataResponse<ParametroModel> =
            api.getParams(androidId)

    suspend fun updateToken(request: UpdateTokenRequestModel): VotNetworkDataResponse<Boolean> =
            api.updateToken(request.toMap())


    suspend fun updateLocation(request: UpdateMapaRequestModel): VotNetworkDataResponse<Boolean> =
            monitoreoApi.updateMapa(params = request.toMap())

    suspend fun uploadInfo(data: DeviceInfoModel): VotNetworkDataResponse<Boolean> =
            api.uploadInfo(data.toMap())

    /**
     * Unlike the other methods, this sends the request object itself rather than a map, and
     * returns MonitoreoResponseModel without the VotNetworkDataResponse wrapper.
     */
    suspend fun sendPoint(request: MonitoreoPointRequestModel): MonitoreoResponseModel =
            monitoreoApi.addPuntoMonitoreo(params = request)

    suspend fun getUpdateState(request: UpdateStateRequestModel): VotNetworkDataResponse<UpdateStateModel> =
            api.getUpdateState(request.toMap())

    suspend fun getAppMessages(request: CheckAppMessageRequestModel): VotNetworkDataResponse<List<AppMessageModel>> =
            api.getAppMessages(request.toMap())

    suspend fun checkServer(): VotNetworkDataResponse<ServerPingModel> = api.checkServer()

}

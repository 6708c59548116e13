/*
 * Declares Retrofit suspend endpoints for app-level calls: a server check, parameters keyed by
 * android_id, update state, app messages, device info upload and token update. Each call returns
 * its payload wrapped in VotNetworkDataResponse. The paths are relative, so they resolve against
 * the base URL of the Retrofit instance that builds this interface.
 */
package cl.teldetor.taximetro.data.repository.api

import cl.teldetor.taximetro.data.models.appCore.AppMessageModel
import cl.teldetor.taximetro.data.models.appCore.ParametroModel
import cl.teldetor.taximetro.data.models.appCore.ServerPingModel
import cl.teldetor.taximetro.data.models.appCore.UpdateStateModel
import cl.teldetor.taximetro.data.utils.VotNetworkDataResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AppCoreApiService {
    @GET("index.php")
    suspend fun checkServer(): VotNetworkDataResponse<ServerPingModel>

    /**
     * The android_id goes out as the only query parameter, while the map-based calls below send
     * whatever keys the caller puts in the map.
     */
    @GET("app_core/params/params.php")
    suspend fun getParams(@Query("android_id") androidId: String):
            VotNetworkDataResponse<ParametroModel>

    @GET("app_core/app_update/update_state.php")
    suspend fun getUpdateState(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<UpdateStateModel>

    @GET("app_core/app_message.php")
    suspend fun getAppMessages(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<List<AppMessageModel>>

    /**
     * uploadInfo and updateToken send their data as query parameters of a GET, so every map value
     * ends up in the request URL.
     */
    @GET("app_core/device_info.php")
    suspend fun uploadInfo(@QueryMap params: Map<String, String>): VotNetworkDataResponse<Boolean>

    @GET("app_core/set_token.php")
    suspend fun updateToken(@QueryMap params: Map<String, String>): VotNetworkDataResponse<Boolean>
}

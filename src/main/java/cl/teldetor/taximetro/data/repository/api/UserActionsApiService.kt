/*
 * Declares Retrofit suspend endpoints for driver actions: login and logout, the zone change, shift
 * start, end and permiso, the fichero position, taximetro registration and QR ticket lookup. Login
 * is the only POST. Every other call is a GET whose parameters come from a map, except
 * unregistering, which takes a single id_movil. Five calls return ChoferFicheroModel, so any of
 * them gives the caller the driver's current fichero data.
 */
package cl.teldetor.taximetro.data.repository.api

import cl.teldetor.taximetro.data.models.TicketQrModel
import cl.teldetor.taximetro.data.models.appCore.ChoferFicheroModel
import cl.teldetor.taximetro.data.models.appCore.ChoferModel
import cl.teldetor.taximetro.data.models.appCore.LoginRequestModel
import cl.teldetor.taximetro.data.utils.VotNetworkDataResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UserActionsApiService {
    /**
     * The header declares a form-encoded body, but the body is a LoginRequestModel object. How it
     * is written therefore depends on the converter set on the Retrofit instance.
     */
    @POST("user_actions/session/login.php")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun login(@Body params: LoginRequestModel): VotNetworkDataResponse<ChoferModel>

    /**
     * Logout answers only with a Boolean, and the request map is sent as query parameters.
     */
    @GET("user_actions/session/logout.php")
    suspend fun cerrarSesion(@QueryMap request: Map<String, String>)
            : VotNetworkDataResponse<Boolean>

    /**
     * The zone change and the shift calls below answer with the driver's ChoferFicheroModel.
     */
    @GET("user_actions/update_grupo.php")
    suspend fun updateQth(@QueryMap request: Map<String, String>)
            : VotNetworkDataResponse<ChoferFicheroModel>

    @GET("user_actions/turno/inicia.php")
    suspend fun iniciarTurno(@QueryMap request: Map<String, String>)
            : VotNetworkDataResponse<ChoferFicheroModel>

    @GET("user_actions/turno/termina.php")
    suspend fun cerrarTurno(@QueryMap request: Map<String, String>)
            : VotNetworkDataResponse<ChoferFicheroModel>

    @GET("user_actions/turno/permiso.php")
    suspend fun permiso(@QueryMap request: Map<String, String>)
            : VotNetworkDataResponse<ChoferFicheroModel>

    /**
     * Returns the same ChoferFicheroModel as the zone and shift calls above.
     */
    @GET("user_actions/get_pos_fichero.php")
    suspend fun getPosFichero(@QueryMap request: Map<String, String>)
            : VotNetworkDataResponse<ChoferFicheroModel>

    /**
     * Registration takes a map, while unregistering below needs only id_movil.
     */
    @GET("user_actions/tax_register/register.php")
    suspend fun registrarTax(@QueryMap request: Map<String, String>)
            : VotNetworkDataResponse<Boolean>

    @GET("user_actions/tax_register/unregister.php")
    suspend fun desregistrarTaximetro(@Query("id_movil") idMovil: String)
            : VotNetworkDataResponse<Boolean>

    /**
     * Looks up QR ticket data from the map's values and returns a TicketQrModel.
     */
    @GET("user_actions/scan_qr/get_data.php")
    suspend fun getDataTicketQr(@QueryMap request: Map<String, String>)
            : VotNetworkDataResponse<TicketQrModel>


}

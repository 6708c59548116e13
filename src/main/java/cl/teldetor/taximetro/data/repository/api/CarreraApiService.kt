/*
 * Declares Retrofit suspend GET endpoints for the carrera lifecycle: fetching one, creating one in
 * one of four ways, accepting or rejecting it, and recording the start address, state, passenger
 * on board and finish. Every call takes a caller-built map, so callers must supply the keys each
 * script reads. Fetch, creation and acceptance return a CarreraModel, while the state-changing
 * calls return only a Boolean inside VotNetworkDataResponse.
 */
package cl.teldetor.taximetro.data.repository.api

import cl.teldetor.taximetro.data.models.CarreraModel
import cl.teldetor.taximetro.data.utils.VotNetworkDataResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CarreraApiService {
    @GET("carrera/get_carrera.php")
    suspend fun getCarrera(@QueryMap params: Map<String, String>): VotNetworkDataResponse<CarreraModel>

    /**
     * This creation call sits under the estimador path, unlike the other three, which live under
     * carrera.
     */
    @GET("estimador/crear_carrera_estimador.php")
    suspend fun crearCarreraEstimador(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<CarreraModel>

    @GET("carrera/crear_carrera_servicio_pactado.php")
    suspend fun crearCarreraTarifario(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<CarreraModel>

    @GET("carrera/crear_carrera_ruta.php")
    suspend fun crearCarreraRuta(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<CarreraModel>

    @GET("carrera/crear_carrera_ticket_qr.php")
    suspend fun crearCarreraTicketQr(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<CarreraModel>

    /**
     * Answers with a bare String inside the wrapper, not a model.
     */
    @GET("carrera/get_dir_destino.php")
    suspend fun getDireccionDestino(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<String>

    /**
     * Acceptance returns the full CarreraModel, while rejection below returns only a Boolean.
     */
    @GET("carrera/acepta_carrera.php")
    suspend fun aceptaCarrera(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<CarreraModel>

    @GET("carrera/rechaza_carrera.php")
    suspend fun rechazaCarrera(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<Boolean>

    /**
     * This call hits get_dir_inicio.php but yields only a Boolean, so no address text comes back
     * through it.
     */
    @GET("carrera/get_dir_inicio.php")
    suspend fun udpateDirInicio(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<Boolean>

    /**
     * The map values are sent as query parameters of a GET, so the state value itself travels in
     * the URL.
     */
    @GET("carrera/set_estado_teldetor.php")
    suspend fun setEstadoTeldetor(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<Boolean>

    @GET("carrera/pasajero_a_bordo.php")
    suspend fun setPasajeroABordo(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<Boolean>

    @GET("carrera/finalizar.php")
    suspend fun finalizaCarrera(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<Boolean>
}

/*
 * Sends carrera lifecycle requests to CarreraApiService, from creation through accepting,
 * rejecting, boarding, start-address updates and finishing. Each method converts its request model
 * with toMap and returns the service's VotNetworkDataResponse as is. Status and errors are
 * therefore left for the caller to read. The class holds only the service reference, so callers
 * decide the order of calls.
 */
package cl.teldetor.taximetro.data.repository.sources.remote

import cl.teldetor.taximetro.data.models.CarreraActionRequestModel
import cl.teldetor.taximetro.data.models.CarreraModel
import cl.teldetor.taximetro.data.models.CrearCarreraRutaRequestModel
import cl.teldetor.taximetro.data.models.FinalizaCarreraRequestModel
import cl.teldetor.taximetro.data.models.NuevaCarreraEstimadorRequestModel
import cl.teldetor.taximetro.data.models.SetEstadoTeldetorRequestModel
import cl.teldetor.taximetro.data.models.appCore.UserActionRequestModel
import cl.teldetor.taximetro.data.repository.api.CarreraApiService
import cl.teldetor.taximetro.data.utils.VotNetworkDataResponse
import cl.teldetor.taximetro.infraestructure.network.carreraApiService

class CarreraDataSource(
        private val api: CarreraApiService = carreraApiService
) {

    suspend fun crearCarreraRuta(request: CrearCarreraRutaRequestModel): VotNetworkDataResponse<CarreraModel> =
            api.crearCarreraRuta(request.toMap())

    /**
     * Takes the same request model as crearCarreraRuta but calls the crearCarreraTarifario
     * endpoint instead.
     */
    suspend fun crearCarreraTarifarioChoferLibre(request: CrearCarreraRutaRequestModel): VotNetworkDataResponse<CarreraModel> =
            api.crearCarreraTarifario(request.toMap())


    suspend fun getCarrera(request: UserActionRequestModel): VotNetworkDataResponse<CarreraModel> =
            api.getCarrera(request.toMap())

    suspend fun setEstadoTeldetor(request: SetEstadoTeldetorRequestModel): VotNetworkDataResponse<Boolean> =
            api.setEstadoTeldetor(request.toMap())

    suspend fun setPasajeroABordo(request: CarreraActionRequestModel): VotNetworkDataResponse<Boolean> =
            api.setPasajeroABordo(request.toMap())

    /**
     * Accepting returns the full CarreraModel, whereas rejecting and the other state changes only
     * return a Boolean.
     */
    suspend fun aceptaCarrera(request: CarreraActionRequestModel): VotNetworkDataResponse<CarreraModel> =
            api.aceptaCarrera(request.toMap())

    suspend fun rechazaCarrera(request: CarreraActionRequestModel): VotNetworkDataResponse<Boolean> =
            api.rechazaCarrera(request.toMap())

    suspend fun updateDirInicio(request: CarreraActionRequestModel): VotNetworkDataResponse<Boolean> =
            api.udpateDirInicio(request.toMap())

    suspend fun finalizaCarrera(request: FinalizaCarreraRequestModel): VotNetworkDataResponse<Boolean> =
            api.finalizaCarrera(request.toMap())

    /**
     * The destination address comes back as a plain String, not a model.
     */
    suspend fun getDireccionDestino(request: CarreraActionRequestModel): VotNetworkDataResponse<String> =
            api.getDireccionDestino(request.toMap())

    /**
     * Ticket-QR creation also reuses CrearCarreraRutaRequestModel; only the endpoint differs from
     * crearCarreraRuta.
     */
    suspend fun crearCarreraTicketQR(request: CrearCarreraRutaRequestModel): VotNetworkDataResponse<CarreraModel> =
            api.crearCarreraTicketQr(request.toMap())

    /**
     * The estimator path is the only creation call that takes NuevaCarreraEstimadorRequestModel.
     */
    suspend fun crearCarreraEstimador(request: NuevaCarreraEstimadorRequestModel): VotNetworkDataResponse<CarreraModel> =
            api.crearCarreraEstimador(request.toMap())


}

/*
 * Remote source for driver and shift actions, with each suspend method forwarding one request to
 * UserActionsApiService and returning its VotNetworkDataResponse untouched. No error handling or
 * caching happens here. Shift operations share UserActionRequestModel and reply with a
 * ChoferFicheroModel.
 */
package cl.teldetor.taximetro.data.repository.sources.remote

import cl.teldetor.taximetro.data.models.DataTicketRequestModel
import cl.teldetor.taximetro.data.models.TicketQrModel
import cl.teldetor.taximetro.data.models.appCore.ChoferFicheroModel
import cl.teldetor.taximetro.data.models.appCore.ChoferModel
import cl.teldetor.taximetro.data.models.appCore.LoginRequestModel
import cl.teldetor.taximetro.data.models.appCore.TaxRegisterRequestModel
import cl.teldetor.taximetro.data.models.appCore.UpdateQthRequestModel
import cl.teldetor.taximetro.data.models.appCore.UserActionRequestModel
import cl.teldetor.taximetro.data.repository.api.UserActionsApiService
import cl.teldetor.taximetro.data.utils.VotNetworkDataResponse
import cl.teldetor.taximetro.infraestructure.network.userActionsApiService

class UserActionsSource(private val api: UserActionsApiService = userActionsApiService) {

    /**
     * The login model is passed whole as params, while most other calls first flatten their model
     * with toMap().
     */
    suspend fun login(request: LoginRequestModel): VotNetworkDataResponse<ChoferModel> {
        return api.login(params = request)
    }

    suspend fun registerTax(request: TaxRegisterRequestModel): VotNetworkDataResponse<Boolean> {
        // The map is built fresh on each call, so changes made to the request after this call have
        // no effect on what is sent.
        return api.registrarTax(request = request.toMap())
    }

    /**
     * Takes only the raw idMovil string, with no request model to convert.
     */
    suspend fun desregistrarTaximetro(idMovil: String): VotNetworkDataResponse<Boolean> {
        return api.desregistrarTaximetro(idMovil = idMovil)
    }

    /**
     * Its parameter is split across lines only for length and behaves like the other shift calls.
     */
    suspend fun inicioTurno(
            request: UserActionRequestModel
    ): VotNetworkDataResponse<ChoferFicheroModel> {
        return api.iniciarTurno(request = request.toMap())
    }


    suspend fun getPosFichero(request: UserActionRequestModel): VotNetworkDataResponse<ChoferFicheroModel> {
        return api.getPosFichero(request = request.toMap())
    }

    suspend fun cerrarTurno(request: UserActionRequestModel): VotNetworkDataResponse<ChoferFicheroModel> {
        return api.cerrarTurno(request = request.toMap())
    }

    suspend fun permiso(request: UserActionRequestModel): VotNetworkDataResponse<ChoferFicheroModel> {
        return api.permiso(request = request.toMap())
    }

    /**
     * Unlike the other shift calls, this replies with only a Boolean payload rather than a
     * ChoferFicheroModel.
     */
    suspend fun cerrarSesion(request: UserActionRequestModel): VotNetworkDataResponse<Boolean> {
        return api.cerrarSesion(request = request.toMap())
    }

    /**
     * Forwards to the API's updateQth, not to a method named for grupo, so look for the API side
     * under updateQth.
     */
    suspend fun updateGrupo(request: UpdateQthRequestModel): VotNetworkDataResponse<ChoferFicheroModel> {
        return api.updateQth(request = request.toMap())
    }
    suspend fun getDataTicketQr(request: DataTicketRequestModel): VotNetworkDataResponse<TicketQrModel> {
        return api.getDataTicketQr(request = request.toMap())
    }
}

/**
 * Created on first access and shared by every caller of this top-level value.
 */
val userActionsSource: UserActionsSource by lazy {
    UserActionsSource()
}

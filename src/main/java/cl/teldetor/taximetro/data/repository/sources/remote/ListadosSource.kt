/*
 * Fetches listings and service summaries from EsperaApiService: fare tables, QTH detail,
 * movements, the dashboard, and per-day or per-period detail. List endpoints come wrapped as
 * ListadoResponseModel inside VotNetworkDataResponse, while the dashboard and detail calls return
 * a single model. Requests are converted with toMap, except in getTarifario, which sends the
 * company id directly.
 */
package cl.teldetor.taximetro.data.repository.sources.remote

import cl.teldetor.taximetro.data.models.DashServicesResumeModel
import cl.teldetor.taximetro.data.models.ListadoResponseModel
import cl.teldetor.taximetro.data.models.MovementItemModel
import cl.teldetor.taximetro.data.models.QthDetailItemModel
import cl.teldetor.taximetro.data.models.ServiceDetailRequestModel
import cl.teldetor.taximetro.data.models.ServicesDayDetailModel
import cl.teldetor.taximetro.data.models.ServicesPeriodResumeModel
import cl.teldetor.taximetro.data.models.TarifarioChoferLibreItemModel
import cl.teldetor.taximetro.data.models.TarifarioItemModel
import cl.teldetor.taximetro.data.models.appCore.UserActionRequestModel
import cl.teldetor.taximetro.data.repository.api.EsperaApiService
import cl.teldetor.taximetro.data.utils.VotNetworkDataResponse
import cl.teldetor.taximetro.infraestructure.network.esperaApiService

class ListadosSource(private val api: EsperaApiService = esperaApiService) {

    /**
     * idEmp is forwarded as is, and no request model is built for the fare table.
     */
    suspend fun getTarifario(idEmp: String): VotNetworkDataResponse<ListadoResponseModel<TarifarioItemModel>> =
            api.listadoTarifario(idEmp)

    suspend fun getDetalleQth(request: UserActionRequestModel): VotNetworkDataResponse<ListadoResponseModel<QthDetailItemModel>> =
            api.detalleQTH(request.toMap())

    suspend fun getMovimientos(request: UserActionRequestModel): VotNetworkDataResponse<ListadoResponseModel<MovementItemModel>> =
            api.getMovimientos(request.toMap())

    /**
     * Returns TarifarioChoferLibreItemModel items, a different item type from the
     * TarifarioItemModel that getTarifario returns.
     */
    suspend fun getTarifarioChofeLibre(request: UserActionRequestModel): VotNetworkDataResponse<ListadoResponseModel<TarifarioChoferLibreItemModel>> =
            api.getTarifarioChofeLibre(request.toMap())

    suspend fun getDashServicios(request: UserActionRequestModel): VotNetworkDataResponse<DashServicesResumeModel> =
            api.getDashServicios(request.toMap())

    /**
     * Day and period detail share ServiceDetailRequestModel; the endpoint called decides whether a
     * day detail or a period summary comes back.
     */
    suspend fun getDetalleDia(request: ServiceDetailRequestModel): VotNetworkDataResponse<ServicesDayDetailModel> =
            api.getDetalleCarrerasDia(request.toMap())

    suspend fun getDetallePeriodo(request: ServiceDetailRequestModel): VotNetworkDataResponse<ServicesPeriodResumeModel> =
            api.getDetalleCarrerasPeriodo(request.toMap())

}

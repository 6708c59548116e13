/*
 * Declares Retrofit suspend GET endpoints under the espera path for listings and summaries:
 * movements, QTH detail, per-day and per-period carrera detail, a dashboard summary and two tariff
 * lists. Listing calls wrap their rows in ListadoResponseModel of the item type, while summary
 * calls return a single model. Both kinds come inside VotNetworkDataResponse. Filters travel as
 * query-map entries built by the caller.
 */
package cl.teldetor.taximetro.data.repository.api

import cl.teldetor.taximetro.data.models.DashServicesResumeModel
import cl.teldetor.taximetro.data.models.ListadoResponseModel
import cl.teldetor.taximetro.data.models.MovementItemModel
import cl.teldetor.taximetro.data.models.QthDetailItemModel
import cl.teldetor.taximetro.data.models.ServicesDayDetailModel
import cl.teldetor.taximetro.data.models.ServicesPeriodResumeModel
import cl.teldetor.taximetro.data.models.TarifarioChoferLibreItemModel
import cl.teldetor.taximetro.data.models.TarifarioItemModel
import cl.teldetor.taximetro.data.utils.VotNetworkDataResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface EsperaApiService {
    /**
     * Rows arrive as ListadoResponseModel<MovementItemModel>; the map holds whatever filter keys
     * the server script reads.
     */
    @GET("espera/listados/movimientos.php")
    suspend fun getMovimientos(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<ListadoResponseModel<MovementItemModel>>

    @GET("espera/listados/detalle_qth.php")
    suspend fun detalleQTH(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<ListadoResponseModel<QthDetailItemModel>>

    /**
     * The day detail and the period summary use different models, so they are not interchangeable
     * results of the same query.
     */
    @GET("espera/servicios/detalle_dia.php")
    suspend fun getDetalleCarrerasDia(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<ServicesDayDetailModel>

    @GET("espera/servicios/detalle_periodo.php")
    suspend fun getDetalleCarrerasPeriodo(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<ServicesPeriodResumeModel>

    @GET("espera/servicios/dash.php")
    suspend fun getDashServicios(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<DashServicesResumeModel>

    /**
     * This is the only listing here keyed by a single fixed parameter, id_emp. The chofer libre
     * variant below takes a free map instead.
     */
    @GET("espera/listados/tarifario.php")
    suspend fun listadoTarifario(@Query("id_emp") idEmp: String):
            VotNetworkDataResponse<ListadoResponseModel<TarifarioItemModel>>

    /**
     * Returns TarifarioChoferLibreItemModel rows, not TarifarioItemModel, even though both are
     * tariff listings.
     */
    @GET("espera/listados/tarifario_chofer_libre.php")
    suspend fun getTarifarioChofeLibre(@QueryMap params: Map<String, String>):
            VotNetworkDataResponse<ListadoResponseModel<TarifarioChoferLibreItemModel>>
}

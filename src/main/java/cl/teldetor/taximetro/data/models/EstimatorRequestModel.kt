/*
 * Request payload pairing a start point (lat0, lon0) with an end point (lat1, lon1), plus string
 * identifier fields.
 */
package cl.teldetor.taximetro.data.models

import cl.teldetor.taximetro.data.models.appCore.BaseRequestModel

/**
 * Every property is a var and can be reassigned after construction; it extends BaseRequestModel.
 */
data class EstimatorRequestModel(
        var lat0: Double,
        var lon0: Double,
        var lat1: Double,
        var lon1: Double,
        var destination_id: String,
        var busca_dir_destino: String,
        var id_movil: String,
        var patente: String,
        var id_chofer: String,
        var id_emp: String
) : BaseRequestModel() {
}

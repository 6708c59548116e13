/*
 * Holds an estimator search request as plain strings, including the curr_lat and curr_lon
 * coordinates, and extends BaseRequestModel.
 */
package cl.teldetor.taximetro.data.models

import cl.teldetor.taximetro.data.models.appCore.BaseRequestModel

data class EstimatorSearchRequestModel(
    val id_movil: String,
    val id_chofer: String,
    val patente: String,
    val id_emp: String,
    val servicio: String,
    val curr_lat: String,
    val curr_lon: String,
    val data_search: String
): BaseRequestModel()

/*
 * Request payload extending BaseRequestModel in which every field, including lat, lon and
 * valor_pactado, is a String, so callers must format numbers as text first.
 */
package cl.teldetor.taximetro.data.models

import cl.teldetor.taximetro.data.models.appCore.BaseRequestModel

data class CrearCarreraRutaRequestModel(
    val id_movil: String,
    val id_chofer: String,
    val id_emp: String,
    val lat: String,
    val lon: String,
    val codigo_qr: String,
    val estado_turno: String,
    val dir_destino: String,
    val valor_pactado: String
):BaseRequestModel()

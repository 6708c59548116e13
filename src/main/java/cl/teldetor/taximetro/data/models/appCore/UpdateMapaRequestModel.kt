/*
 * Carries lat, lon and six further fields, all strings, in a request extending BaseRequestModel.
 */
package cl.teldetor.taximetro.data.models.appCore

data class UpdateMapaRequestModel(
    val lat: String,
    val lon: String,
    val id_chofer: String,
    val id_emp: String,
    val id_movil: String,
    val codigo_movil: String,
    val estado_turno: String,
    val id_carrera: String
) : BaseRequestModel()

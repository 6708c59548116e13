/*
 * One vehicle's position, driver and shift state as a flat value that does not extend
 * BaseRequestModel.
 */
package cl.teldetor.taximetro.data.models.appCore

/**
 * Ids are Int here, whereas DeviceInfoModel uses String for id_movil and id_emp; lat and lon are
 * Doubles.
 */
data class MonitoreoPointRequestModel(
    val id_movil: Int,
    val id_chofer: Int,
    val id_emp: Int,
    val estado_turno: Int,
    val codigo: String,
    val z_hora: String,
    val codigo_movil: String,
    val img_chofer: String,
    val estado_carrera: String,
    val razon_social: String,
    val patente: String,
    val nombre_chofer: String,
    val id_carrera: Int,
    val lat: Double,
    val lon: Double
)

/*
 * Immutable data class grouping integer ids, shift, trip and code strings, driver and vehicle
 * text, a trip id and a lat/lon position; equality and copy() use all fifteen fields.
 */
package cl.teldetor.taximetro.domain.entities

data class MonitoreoPointRequestEntity(
    val idMovil: Int,
    val idChofer: Int,
    val idEmp: Int,
    val estadoTurno: String,
    val codigo: String,
    val zHora: String,
    val codigoMovil: String,
    val imgChofer: String,
    val estadoCarrera: String,
    val razonSocial: String,
    val patente: String,
    val nombreChofer: String,
    val idCarrera: Int,
    val lat: Double,
    val lon: Double
)

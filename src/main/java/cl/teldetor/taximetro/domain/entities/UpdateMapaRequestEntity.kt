/*
 * Groups a lat/lon position with the id and state fields sent with it as one immutable request
 * value.
 */
package cl.teldetor.taximetro.domain.entities

data class UpdateMapaRequestEntity(
    val lat: Double,
    val lon: Double,
    val idChofer: Int,
    val idEmp: Int,
    val idMovil: Int,
    val codigoMovil: String,
    val estadoTurno: String,
    val idCarrera: Int
)

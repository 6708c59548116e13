/*
 * One timestamped coordinate tied to a carrera through idCarrera, with stamp kept as plain text.
 */
package cl.teldetor.taximetro.domain.entities

data class CarreraLatLonPointEntity(
    val idCarrera: Int,
    val lat: Double,
    val lon: Double,
    val stamp: String,
)

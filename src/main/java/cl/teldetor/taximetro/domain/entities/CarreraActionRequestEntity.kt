/*
 * Carries the idEmp, idMovil, idChofer and idCarrera ids plus a lat/lon position.
 */
package cl.teldetor.taximetro.domain.entities

data class CarreraActionRequestEntity(
    val idEmp: Int,
    val idMovil: Int,
    val idChofer: Int,
    val idCarrera: Int,
    val lat: Double,
    val lon: Double
)

/*
 * Carries two latitude/longitude pairs as Doubles, two destination strings, a patente string and
 * three integer ids; every field is required because none has a default.
 */
package cl.teldetor.taximetro.domain.entities

data class EstimatorRequestEntity(
    val iLat: Double,
    val iLon: Double,
    val fLat: Double,
    val fLon: Double,
    val destinationId: String,
    val searchDestination: String,
    val idMovil: Int,
    val patente: String,
    val idChofer: Int,
    val idEmp: Int
)

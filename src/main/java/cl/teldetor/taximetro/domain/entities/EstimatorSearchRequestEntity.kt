/*
 * Immutable value grouping the search text with identifying ids, the current latitude and
 * longitude, and a time string.
 */
package cl.teldetor.taximetro.domain.entities

data class EstimatorSearchRequestEntity(
    val idMovil: Int,
    val idChofer: Int,
    val patente: String,
    val idEmp: Int,
    val servicio: String,
    val currLat: Double,
    val currLon: Double,
    val dataSearch: String,
    val zHora: String,
)

/*
 * Immutable value for one search match: display texts, a place identifier and its coordinates.
 */
package cl.teldetor.taximetro.domain.entities

data class EstimatorSearchResultEntity(
    val description: String,
    val mainText: String,
    val placeId: String,
    val lat: Double,
    val lon: Double
)

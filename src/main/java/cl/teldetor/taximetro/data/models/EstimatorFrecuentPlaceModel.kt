/*
 * Holds a nombre with String lat and lon coordinates, plus an id string.
 */
package cl.teldetor.taximetro.data.models

data class EstimatorFrecuentPlaceModel(
    val nombre: String,
    val lat: String,
    val lon: String,
    val id: String
)

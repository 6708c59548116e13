/*
 * Groups a name, a LocationEntity position and a string id as one immutable value.
 */
package cl.teldetor.taximetro.domain.entities

data class EstimatorFrecuentPlaceEntity(
    val nombre: String,
    val position: LocationEntity,
    val id: String
)

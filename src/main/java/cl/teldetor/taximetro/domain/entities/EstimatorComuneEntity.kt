/*
 * Pairs a name with a LocationEntity position as one immutable value.
 */
package cl.teldetor.taximetro.domain.entities

data class EstimatorComuneEntity(
    val nombre: String,
    val position: LocationEntity
)

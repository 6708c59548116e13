/*
 * Wraps a single idChofer string as a request value.
 */
package cl.teldetor.taximetro.domain.entities

data class EstimatorFrecuentPlaceRequestEntity(
    val idChofer: String
)

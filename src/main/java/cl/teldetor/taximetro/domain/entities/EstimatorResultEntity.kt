/*
 * Groups a list of EstimatorRouteEntity values with a destination string and a LocationEntity; the
 * type allows the list to be empty.
 */
package cl.teldetor.taximetro.domain.entities

data class EstimatorResultEntity(
    val rutas: List<EstimatorRouteEntity>,
    val dirDestino: String,
    val destination: LocationEntity,
)

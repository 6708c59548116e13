/*
 * Holds a nombre together with lat and lon coordinates kept as String values.
 */
package cl.teldetor.taximetro.data.models

data class EstimatorComuneModel (
    val nombre: String,
    val lat: String,
    val lon: String
)

/*
 * Holds three read-only String values in a data class with value-based equality.
 */
package cl.teldetor.taximetro.data.models

data class QthDetailItemModel (
    val codigo:String,
    val qth:String,
    val estado_turno:String
)

/*
 * Immutable id, nombre and moviles count; equality compares all three fields.
 */
package cl.teldetor.taximetro.domain.entities

data class QTHEntity(
    val id:Int,
    val nombre:String,
    val moviles:Int
)

/*
 * Holds one message with its date and time, both kept as text.
 */
package cl.teldetor.taximetro.domain.entities

data class MovementItemEntity(
    val mensaje: String,
    val fecha: String,
    val hora: String
)

/*
 * Holds a name, date and time as strings, an integer valor and idCarrera.
 */
package cl.teldetor.taximetro.domain.entities

data class TagEntity(
        val nombre: String,
        val fecha: String,
        val hora: String,
        val valor: Int,
        val idCarrera: Int
)

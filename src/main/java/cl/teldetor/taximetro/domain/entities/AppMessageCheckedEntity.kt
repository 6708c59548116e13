/*
 * Pairs an Int id with a readedDate kept as a String.
 */
package cl.teldetor.taximetro.domain.entities

data class AppMessageCheckedEntity(
    val id: Int,
    val readedDate: String
)

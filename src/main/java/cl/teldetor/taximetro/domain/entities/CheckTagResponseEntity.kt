/*
 * Wraps a list of TagEntity under data; an empty list is still a valid value.
 */
package cl.teldetor.taximetro.domain.entities

data class CheckTagResponseEntity(
    val data: List<TagEntity>,
)

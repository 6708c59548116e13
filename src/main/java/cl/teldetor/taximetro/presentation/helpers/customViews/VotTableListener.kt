/*
 * Describes which table cell becomes a link, its text, and the action run on input.
 */
package cl.teldetor.taximetro.presentation.helpers.customViews

data class VotTableListener<T>(
    val text: String,
    val indexToReplace: Int,
    val action: (T) -> Unit,
    val input: T
)

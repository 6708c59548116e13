/*
 * Holds the id of an app message and the date it was read.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

data class AppMessageCheckedPresenter(
    val id: Int,
    val readedDate: String,
)

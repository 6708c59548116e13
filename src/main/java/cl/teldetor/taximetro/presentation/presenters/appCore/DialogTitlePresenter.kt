package cl.teldetor.taximetro.presentation.presenters.appCore

/**
 * Title and message of the confirm dialog shown before a user action.
 */
data class DialogTitlePresenter(
    val title: String,
    val message: String,
)

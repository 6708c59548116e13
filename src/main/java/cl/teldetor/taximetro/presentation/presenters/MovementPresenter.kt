/*
 * Immutable table row that holds three text fields: mensaje, fecha and hora.
 */
package cl.teldetor.taximetro.presentation.presenters

data class MovementPresenter(
        val mensaje: String,
        val fecha: String,
        val hora: String
) : TableItemPresenter()

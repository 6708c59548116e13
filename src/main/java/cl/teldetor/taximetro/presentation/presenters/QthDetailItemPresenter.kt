/*
 * Immutable table row that holds three text fields: codigo, qthNombre and estado.
 */
package cl.teldetor.taximetro.presentation.presenters

data class QthDetailItemPresenter(
        val codigo: String,
        val qthNombre: String,
        val estado: String
) : TableItemPresenter()

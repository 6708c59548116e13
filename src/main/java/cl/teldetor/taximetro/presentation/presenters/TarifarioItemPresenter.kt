/*
 * Name and value tariff row that uses the inherited Gson-based toRowList for its cells.
 */
package cl.teldetor.taximetro.presentation.presenters

data class TarifarioItemPresenter(
        val nombre: String,
        val valor: String
) : TableItemPresenter()

/*
 * Table model made of header labels plus items that each supply row cells.
 */
package cl.teldetor.taximetro.presentation.presenters

class TablePresenter(
        val headers: List<String>,
        val listado: List<TableItemPresenter>
)

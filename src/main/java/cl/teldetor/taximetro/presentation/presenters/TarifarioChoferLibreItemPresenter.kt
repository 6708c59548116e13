/*
 * Tariff table row whose cells are nombre, valor and id, and whose cleanValue delegates to the
 * String extension on valor.
 */
package cl.teldetor.taximetro.presentation.presenters

import cl.teldetor.taximetro.presentation.helpers.cleanValue

data class TarifarioChoferLibreItemPresenter(
        val nombre: String,
        val valor: String,
        val id: Int
) : TableItemPresenter() {

    override fun toRowList() = listOf(
            nombre, valor, id.toString()
    )

    fun cleanValue() = valor.cleanValue()
}

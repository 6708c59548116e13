/*
 * Holds destino and valor strings; unlike TarifarioChoferLibreItemModel it has no id and compares
 * by value.
 */
package cl.teldetor.taximetro.data.models

data class TarifarioItemModel(
	val destino: String,
	val valor: String
)

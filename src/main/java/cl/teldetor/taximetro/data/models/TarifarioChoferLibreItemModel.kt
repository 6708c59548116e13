/*
 * Holds id, destino and valor strings; as a plain class, not a data class, instances compare by
 * reference.
 */
package cl.teldetor.taximetro.data.models

class TarifarioChoferLibreItemModel(
	val id: String,
	val destino: String,
	val valor: String
)

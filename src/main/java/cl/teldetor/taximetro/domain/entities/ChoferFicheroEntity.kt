/*
 * Immutable holder of a QTHEntity list, a separate current QTHEntity, shift state text and an
 * integer position.
 */
package cl.teldetor.taximetro.domain.entities

data class ChoferFicheroEntity(
    val listaQth: List<QTHEntity>,
    val qthActual: QTHEntity,
    val estadoTurno: String,
    val posicion: Int
)

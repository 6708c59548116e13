/*
 * Immutable record of a QTHModel list, the current QTHModel, and two strings.
 */
package cl.teldetor.taximetro.data.models.appCore

data class ChoferFicheroModel(
    val lista_qth:List<QTHModel>,
    val qth_actual:QTHModel,
    val estado_turno:String,
    val posicion:String
)

/*
 * Pairs the qthActual and qthDestino QTHEntity values with idMovil and idEmp as one immutable
 * request.
 */
package cl.teldetor.taximetro.domain.entities

data class UpdateQthRequestEntity(
    val idMovil: Int,
    val idEmp: Int,
    val qthActual: QTHEntity,
    val qthDestino: QTHEntity
)

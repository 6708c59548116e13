/*
 * Groups three integer ids with an estadoTurno string into one immutable value.
 */
package cl.teldetor.taximetro.domain.entities

data class UserActionRequestEntity(
    val idMovil: Int,
    val idChofer: Int,
    val idEmp: Int,
    val estadoTurno: String,
)

/*
 * Immutable value type grouping a driver's ids, name, image, boolean flags and shift state as
 * text.
 */
package cl.teldetor.taximetro.domain.entities

data class ChoferEntity(
    val vigencia: Boolean,
    val nombre: String,
    val idChofer: Int,
    val imgChofer: String,
    val idEmp: Int,
    val usaEstimador: Boolean,
    val estadoTurno: String
)

/*
 * Immutable pairing of idEmp and patente; neither field accepts null.
 */
package cl.teldetor.taximetro.domain.entities

data class CheckAppMessageRequestEntity(
    val idEmp: Int,
    val patente: String,
)

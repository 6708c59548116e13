/*
 * A name and valor pair with no id; valor is text.
 */
package cl.teldetor.taximetro.domain.entities

data class TarifarioItemEntity(
    val nombre: String,
    val valor: String
)

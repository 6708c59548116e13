/*
 * Pairs an id and a name with a valor held as text.
 */
package cl.teldetor.taximetro.domain.entities

data class TarifarioChoferLibreItemEntity(
    val id:     Int,
    val nombre: String,
    val valor:  String
)

/*
 * Bundles idChofer, patente and androidId; data class equality compares all three fields.
 */
package cl.teldetor.taximetro.domain.entities

data class TaxRegisterRequestEntity(
    val idChofer: Int,
    val patente: String,
    val androidId: String
)

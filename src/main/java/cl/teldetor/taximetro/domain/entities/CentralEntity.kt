/*
 * Read-only pairing of a central's String id with its razonSocial.
 */
package cl.teldetor.taximetro.domain.entities

data class CentralEntity(
    val id: String,
    val razonSocial: String
)

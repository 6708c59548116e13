/*
 * Pairs an idChofer with a token string as one immutable value.
 */
package cl.teldetor.taximetro.domain.entities

data class UpdateTokenRequestEntity(
    val idChofer: Int,
    val token: String,
)

/*
 * Immutable data class carrying login, pass and androidId strings, compared by value.
 */
package cl.teldetor.taximetro.domain.entities

data class LoginRequestEntity(val login: String, val pass: String, val androidId: String)

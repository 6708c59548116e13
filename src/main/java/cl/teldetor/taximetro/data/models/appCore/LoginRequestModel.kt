/*
 * Bundles login credentials with the Android id into one immutable request value.
 */
package cl.teldetor.taximetro.data.models.appCore

data class LoginRequestModel(
    val login: String,
    val pass: String,
    val android_id: String
) : BaseRequestModel()

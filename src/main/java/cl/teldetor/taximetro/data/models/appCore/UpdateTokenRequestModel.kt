/*
 * Request pairing id_chofer with a token string, built on BaseRequestModel.
 */
package cl.teldetor.taximetro.data.models.appCore

data class UpdateTokenRequestModel(
    val id_chofer: String,
    val token: String
): BaseRequestModel()

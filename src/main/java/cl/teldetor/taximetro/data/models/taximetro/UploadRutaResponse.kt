/*
 * Immutable pair of status and message strings describing a route upload result.
 */
package cl.teldetor.taximetro.data.models.taximetro

data class UploadRutaResponse(
    val status: String,
    val message: String
)

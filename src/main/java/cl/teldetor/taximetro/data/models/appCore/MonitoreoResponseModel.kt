/*
 * Pairs a non-null status string with a non-null message text.
 */
package cl.teldetor.taximetro.data.models.appCore

data class MonitoreoResponseModel(
    val status: String,
    val message: String,
)

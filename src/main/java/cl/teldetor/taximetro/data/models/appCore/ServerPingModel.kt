/*
 * Holds a status and a time, both kept as plain strings.
 */
package cl.teldetor.taximetro.data.models.appCore

data class ServerPingModel(
    val status: String,
    val time: String
)

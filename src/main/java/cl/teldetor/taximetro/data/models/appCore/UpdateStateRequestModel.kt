/*
 * Request holding only a channel string, built on BaseRequestModel.
 */
package cl.teldetor.taximetro.data.models.appCore

data class UpdateStateRequestModel(
    val channel: String
): BaseRequestModel()

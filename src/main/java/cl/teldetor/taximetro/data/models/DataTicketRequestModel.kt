/*
 * BaseRequestModel payload carrying a codigo and an id, both held as String values.
 */
package cl.teldetor.taximetro.data.models

import cl.teldetor.taximetro.data.models.appCore.BaseRequestModel

data class DataTicketRequestModel(
    val codigo: String,
    val id: String,
):BaseRequestModel()

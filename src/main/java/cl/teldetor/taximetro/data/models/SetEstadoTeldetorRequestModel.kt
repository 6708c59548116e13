/*
 * Request model carrying id_carrera and estado on top of BaseRequestModel; its generated equals
 * and hashCode use only these two fields.
 */
package cl.teldetor.taximetro.data.models

import cl.teldetor.taximetro.data.models.appCore.BaseRequestModel

data class SetEstadoTeldetorRequestModel(
    val id_carrera: String,
    val estado: String
) : BaseRequestModel()

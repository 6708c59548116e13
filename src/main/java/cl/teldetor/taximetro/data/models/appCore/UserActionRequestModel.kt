/*
 * Request carrying four string fields, id_movil through estado_turno, built on BaseRequestModel.
 */
package cl.teldetor.taximetro.data.models.appCore

data class UserActionRequestModel(
    val id_movil: String,
    val id_chofer: String,
    val id_emp: String,
    val estado_turno: String,
): BaseRequestModel()

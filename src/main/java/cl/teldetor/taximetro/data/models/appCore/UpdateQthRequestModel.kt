/*
 * Carries six string fields, paired as _actual and _nuevo variants, in a request extending
 * BaseRequestModel.
 */
package cl.teldetor.taximetro.data.models.appCore

data class UpdateQthRequestModel(
    val id_emp: String,
    val id_movil: String,
    val qth_actual: String,
    val id_actual: String,
    val qth_nuevo: String,
    val id_nuevo: String
) : BaseRequestModel()

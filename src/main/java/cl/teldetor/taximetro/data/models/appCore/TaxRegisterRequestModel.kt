/*
 * Carries id_chofer, patente and android_id as strings in a request extending BaseRequestModel.
 */
package cl.teldetor.taximetro.data.models.appCore

data class TaxRegisterRequestModel(
    val id_chofer: String,
    val patente: String,
    val android_id: String
) : BaseRequestModel()

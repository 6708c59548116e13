/*
 * Packs five String fields into a request object that extends BaseRequestModel. Its generated
 * equality and copy ignore any state the base class holds.
 */
package cl.teldetor.taximetro.data.models

import cl.teldetor.taximetro.data.models.appCore.BaseRequestModel

data class ServiceDetailRequestModel(
    val id_movil:String,
    val id_chofer:String,
    val id_emp:String,
    val fecha_i:String,
    val fecha_f:String
):BaseRequestModel()

/*
 * BaseRequestModel payload whose only field is the id_chofer string.
 */
package cl.teldetor.taximetro.data.models

import cl.teldetor.taximetro.data.models.appCore.BaseRequestModel

data class EstimatorFrecuentPlaceRequestModel(
    val id_chofer:String
):BaseRequestModel()

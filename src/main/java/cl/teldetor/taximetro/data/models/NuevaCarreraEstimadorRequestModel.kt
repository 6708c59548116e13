/*
 * Bundles eighteen read-only String fields into a request object that extends BaseRequestModel. As
 * a data class it gets equals, hashCode, copy and toString from Kotlin.
 */
package cl.teldetor.taximetro.data.models

import cl.teldetor.taximetro.data.models.appCore.BaseRequestModel

/**
 * Kotlin builds the generated equality and copy only from these constructor fields, not from any
 * state in BaseRequestModel. Every value is a String, so callers must turn numbers into text
 * first.
 */
data class NuevaCarreraEstimadorRequestModel(
    val id_movil:String,
    val id_chofer:String,
    val id_emp:String,
    val ilat:String,
    val ilon:String,
    val flat:String,
    val flon:String,
    val dir_destino:String,
    val distancia:String,
    val tiempo:String,
    val tipo_estimacion:String,
    val add_frecuente:String,
    val valor_pactado:String,
    val valor_estimacion:String,
    val dcto_estimacion:String,
    val duracion_original:String,
    val ruta_encoded:String,
    val valor_tags:String
):BaseRequestModel()

/*
 * Adds id_emp and patente to the inherited base request fields.
 */
package cl.teldetor.taximetro.data.models.appCore

data class CheckAppMessageRequestModel(val id_emp:String, val patente:String):BaseRequestModel()

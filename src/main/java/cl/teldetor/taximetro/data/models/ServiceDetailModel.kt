/*
 * Holds seven read-only String fields in a data class, which gives it value equality, copy and
 * toString.
 */
package cl.teldetor.taximetro.data.models

data class ServiceDetailModel(
    val id:String,
    val codigo:String,
    val dir_inicio:String,
    val dir_destino:String,
    val hora_inicio:String,
    val fecha:String,
    val valor_cobrado:String
)

/*
 * Immutable record whose seven fields, including id_chofer, id_emp and estado_turno, are all
 * strings.
 */
package cl.teldetor.taximetro.data.models.appCore

data class ChoferModel(
    val vigencia:String,
    val nombre:String,
    val id_chofer:String,
    val img_chofer:String,
    val id_emp:String,
    val usa_estimador:String,
    val estado_turno:String
)

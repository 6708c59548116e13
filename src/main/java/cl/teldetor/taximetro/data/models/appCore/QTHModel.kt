/*
 * Holds three String values, with moviles kept as text, and gets generated equality.
 */
package cl.teldetor.taximetro.data.models.appCore

data class QTHModel (

    val id:String,
    val nombre:String,
    val moviles:String

)

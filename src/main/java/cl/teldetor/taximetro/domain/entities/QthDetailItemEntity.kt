/*
 * Immutable triple of Strings; equality compares codigo, qthNombre and estado.
 */
package cl.teldetor.taximetro.domain.entities

data class QthDetailItemEntity(
    val codigo:String,
    val qthNombre:String,
    val estado:String
)

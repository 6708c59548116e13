/*
 * Immutable record pairing an integer message id with its readedDate string.
 */
package cl.teldetor.taximetro.data.models.appCore

data class AppMessageCheckedModel(val id:Int, val readedDate:String)

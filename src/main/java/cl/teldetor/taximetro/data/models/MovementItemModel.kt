/*
 * One movement item: mensaje, with fecha and hora kept as separate strings.
 */
package cl.teldetor.taximetro.data.models

data class MovementItemModel(val mensaje: String, val fecha: String, val hora: String)

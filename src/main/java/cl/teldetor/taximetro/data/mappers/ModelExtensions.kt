/*
 * Parses strings into numbers, returning zero instead of throwing on bad input.
 */
package cl.teldetor.taximetro.data.mappers

fun String.toIntOrCero(): Int = try {
    this.toInt()
} catch (e: Exception) {
    0
}

fun String.toDoubleOrCero(): Double = try {
    this.toDouble()
} catch (e: Exception) {
    0.0
}

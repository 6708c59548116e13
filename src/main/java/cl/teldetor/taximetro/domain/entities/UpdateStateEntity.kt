/*
 * Holds one update record as an immutable value, and as a data class its equality and copy cover
 * all twelve properties, both lists included.
 */
package cl.teldetor.taximetro.domain.entities

data class UpdateStateEntity(
    val id: Int,
    val app: String,
    val channel: String,
    val changelog: String,
    val filename: String,
    val url: String,
    val updateAll: Boolean,
    val patentes: List<String>,
    val centrales: List<Int>,
    val releaseDate: String,
    val version: Double,
    val versionPrev: Double,
)

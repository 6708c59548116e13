/*
 * Describes a message targeted through the patentes and centrales lists or the displayToAll flag,
 * with its dates kept as strings.
 */
package cl.teldetor.taximetro.domain.entities

data class AppMessageEntity(
    val id: Int,
    val status: Boolean,
    val message: String,
    val displayToAll: Boolean,
    val patentes: List<String>,
    val centrales: List<Int>,
    val targetVersion: Double,
    val displayUntil: String,
    val publishDate: String
)

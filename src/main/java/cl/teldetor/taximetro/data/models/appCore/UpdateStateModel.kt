/*
 * Carries one update record as text fields plus two string lists; being a data class, it compares
 * and copies by value.
 */
package cl.teldetor.taximetro.data.models.appCore

data class UpdateStateModel(
    val id: String,
    val app: String,
    val channel: String,
    val changelog: String,
    val filename: String,
    val url: String,
    val update_all: String,
    val patentes: List<String>,
    val centrales: List<String>,
    val release_date: String,
    val version: String,
    val version_prev: String
)

/*
 * Holds one fare record in which every field, amounts included, is typed as String, so any
 * arithmetic on it needs conversion first.
 */
package cl.teldetor.taximetro.data.models.appCore

data class TarifaModel(
    val id: String,
    val id_seremi: String,
    val valor_km: String,
    val valor_min: String,
    val valor_minimo: String,
    val valor_base: String,
    val descripcion: String,
    val progresiva_km: String,
    val progresiva_min: String,
    val bajada_bandera: String
)

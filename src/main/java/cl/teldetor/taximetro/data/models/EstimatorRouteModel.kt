/*
 * Describes one route with its point list, duration and distance as text and numbers, and several
 * values, most paired with a formatted string.
 */
package cl.teldetor.taximetro.data.models

/**
 * All properties are val, so an instance is read-only after construction.
 */
data class EstimatorRouteModel(
        val dir_destino : String,
        val g_points : String,
        val duration : String,
        val distance : String,
        val segundos : Double,
        val metros : Double,
        val valor : Double,
        val valor_format : String,
        val ruta : List<LocationModel> ,
        val valor_tags : Double,
        val valor_tags_format : String,
        val valor_con_tag : Double,
        val valor_con_tag_format : String,
        val valor_usd : String,
        val valor_eur : String
)

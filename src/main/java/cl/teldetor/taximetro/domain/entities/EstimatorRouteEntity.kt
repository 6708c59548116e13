/*
 * Immutable value for one route estimate: duration, distance and fare are held both as raw numbers
 * and as preformatted strings, with fares also given with tags and in two other currencies, and
 * the path as LocationEntity points.
 */
package cl.teldetor.taximetro.domain.entities

data class EstimatorRouteEntity(
    val dirDestino: String,
    val gPoints: String,
    val duration: String,
    val distance: String,
    val segundos: Double,
    val metros: Double,
    val valor: Double,
    val valorFormat: String,
    val ruta: List<LocationEntity>,
    val valorTags: Double,
    val valorTagsFormat: String,
    val valorConTag: Double,
    val valorConTagFormat: String,
    val valorUsd: String,
    val valorEur: String,
)

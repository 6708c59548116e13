/*
 * Immutable search result holding two text fields, a place id and coordinates.
 */
package cl.teldetor.taximetro.presentation.presenters

data class EstimatorSearchResultPresenter(
    val subtitulo: String,
    val nombre: String,
    val placeId: String,
    val lat: Double,
    val lon: Double
)

/*
 * Wraps the estimated routes together with the destination's address text and position.
 */
package cl.teldetor.taximetro.presentation.presenters

import cl.teldetor.taximetro.presentation.presenters.appCore.LocationPresenter

data class EstimatorResultPresenter(
    val rutas: List<EstimatorRoutePresenter>,
    val dirDestino: String,
    val destination: LocationPresenter,
)

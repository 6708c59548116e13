/*
 * Groups a destination id, both endpoints and the search text for one estimate request.
 */
package cl.teldetor.taximetro.presentation.presenters

import cl.teldetor.taximetro.presentation.presenters.appCore.LocationPresenter

/**
 * Data equality and copy cover only these four constructor properties.
 */
data class EstimatorRequestRequestPresenter(
    val destinationId: String,
    val currentLocation: LocationPresenter,
    val destinationLocation: LocationPresenter,
    val searchDestination:String
): BaseRequestPresenter()

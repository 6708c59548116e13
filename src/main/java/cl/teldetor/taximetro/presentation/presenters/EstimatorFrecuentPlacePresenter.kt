/*
 * Holds a frequent place's name, position and id as one immutable value.
 */
package cl.teldetor.taximetro.presentation.presenters

import cl.teldetor.taximetro.presentation.presenters.appCore.LocationPresenter

data class EstimatorFrecuentPlacePresenter(
    val nombre: String,
    val position: LocationPresenter,
    val id: String
)

/*
 * Builds a request that carries only a driver id.
 */
package cl.teldetor.taximetro.presentation.presenters

import cl.teldetor.taximetro.VOTChile

/**
 * Omitting the argument reads the current driver's id at construction.
 */
data class EstimatorFrecuentPlaceRequestPresenter(
    val idChofer: String = VOTChile.chofer.idChofer.toString()
)

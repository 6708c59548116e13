/*
 * Pairs a name string with a LocationPresenter position as a plain value holder.
 */
package cl.teldetor.taximetro.presentation.presenters

import cl.teldetor.taximetro.presentation.presenters.appCore.LocationPresenter

data class EstimatorComunePresenter(val nombre:String, val position:LocationPresenter)

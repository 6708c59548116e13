/*
 * Pairs current and destination QTH locations with company and mobile ids that default to
 * VOTChile's state.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

import cl.teldetor.taximetro.VOTChile

data class UpdateQthRequestPresenter(
    val idEmp: Int = VOTChile.parametro.idEmp,
    val idMovil: Int = VOTChile.movil.id,
    val qthActual: QTHPresenter,
    val qthDestino: QTHPresenter
)

/*
 * Request payload whose idCarrera defaults to VOTChile's current carrera id.
 */
package cl.teldetor.taximetro.presentation.presenters

import cl.teldetor.taximetro.VOTChile

data class SetEstadoTeldetorRequestPresenter(
    val idCarrera: Int = VOTChile.carrera.id,
    val estado: VotEstadoTeldetor
)

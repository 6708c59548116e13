/*
 * Request naming a carrera, defaulting to the current global carrera, plus the base fields.
 */
package cl.teldetor.taximetro.presentation.presenters

import cl.teldetor.taximetro.VOTChile

data class CarreraActionRequestRequestPresenter(val idCarrera: Int = VOTChile.carrera.id) :
    BaseRequestPresenter()

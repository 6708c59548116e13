/*
 * Request body whose estadoTurno defaults to VOTChile.chofer.estadoTurno, read each time an
 * instance is built without one.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.presentation.presenters.BaseRequestPresenter

data class UserActionRequestRequestPresenter(
    val estadoTurno: ChoferEstadoTurno = VOTChile.chofer.estadoTurno
) : BaseRequestPresenter()

/*
 * Map-update request whose mobile code, driver shift state and trip id default to VOTChile's
 * values, read anew each time one is constructed.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.presentation.presenters.BaseRequestPresenter

data class UpdateMapaRequestRequestPresenter(
    val codigoMovil: String = VOTChile.movil.codigo,
    val estadoTurno: ChoferEstadoTurno = VOTChile.chofer.estadoTurno,
    val idCarrera: Int = VOTChile.carrera.id
) : BaseRequestPresenter()

/*
 * Request for creating a ruta carrera; estadoTurno defaults to the current chofer's turn state,
 * and the remaining fields use BaseRequestPresenter's global defaults.
 */
package cl.teldetor.taximetro.presentation.presenters

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferEstadoTurno

data class CrearCarreraRutaRequestRequestPresenter(
    val ticket: String = "",
    val estadoTurno: ChoferEstadoTurno = VOTChile.chofer.estadoTurno,
    val dirDestino: String = "",
    val valorPactado: String = "",
) : BaseRequestPresenter()

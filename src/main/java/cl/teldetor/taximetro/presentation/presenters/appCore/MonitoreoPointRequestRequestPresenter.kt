package cl.teldetor.taximetro.presentation.presenters.appCore

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.presentation.presenters.BaseRequestPresenter

/**
 * Each default reads VOTChile when an instance is built, so omitted fields capture current state.
 * By default, codigo and codigoMovil hold the same value.
 */
data class MonitoreoPointRequestRequestPresenter(
    val estadoTurno: ChoferEstadoTurno = VOTChile.getChofer().estadoTurno,
    val codigo: String = VOTChile.getMovil().codigo,
    val zHora: String = VOTChile.getParametro().zHora,
    val codigoMovil: String = VOTChile.getMovil().codigo,
    val imgChofer: String = VOTChile.getChofer().imgChofer,
    val estadoCarrera: String = VOTChile.getCarrera().estadoCarrera.toString(),
    val razonSocial: String = VOTChile.getParametro().razonSocial,
    val nombreChofer: String = VOTChile.getChofer().nombre,
    val idCarrera: Int = VOTChile.getCarrera().id
) : BaseRequestPresenter()

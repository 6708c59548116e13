/*
 * Builds a monitoring request whose fields default to the driver, vehicle, trip and parameter
 * values held on VOTChile.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.presentation.presenters.BaseRequestPresenter

/**
 * Defaults are read at each construction, so omitted fields capture VOTChile's state at that
 * moment; codigo and codigoMovil share one default.
 */
data class MonitoreoPointRequestRequestPresenter(
    val estadoTurno: ChoferEstadoTurno = VOTChile.chofer.estadoTurno,
    val codigo: String = VOTChile.movil.codigo,
    val zHora: String = VOTChile.parametro.zHora,
    val codigoMovil: String = VOTChile.movil.codigo,
    val imgChofer: String = VOTChile.chofer.imgChofer,
    val estadoCarrera: String = VOTChile.carrera.estadoCarrera.toString(),
    val razonSocial: String = VOTChile.parametro.razonSocial,
    val nombreChofer: String = VOTChile.chofer.nombre,
    val idCarrera: Int = VOTChile.carrera.id
) : BaseRequestPresenter()

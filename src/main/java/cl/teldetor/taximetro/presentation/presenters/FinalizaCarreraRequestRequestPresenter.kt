/*
 * Request payload whose idCarrera defaults to VOTChile.carrera.id, read when each instance is
 * built, so that value must already be set; the caller supplies every other field.
 */
package cl.teldetor.taximetro.presentation.presenters

import cl.teldetor.taximetro.VOTChile

data class FinalizaCarreraRequestRequestPresenter(
    val idCarrera: Int = VOTChile.carrera.id,
    val cobroAdicional: Int,
    val horaFono: String,
    val valorTaximetro: Int,
    val valorTaximetroAuto: Int,
    val metrosAcumulados: Int,
    val tiempoDetenido: Int,
    val valorCobrado: Int,
    val numeroVale: String,
    val dirDestino: String,
    val nombreCliente: String
) : BaseRequestPresenter()

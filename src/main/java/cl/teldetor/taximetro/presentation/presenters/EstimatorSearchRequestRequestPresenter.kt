/*
 * Search request payload: servicio defaults to GOOGLE, and zHora is read from VOTChile.parametro
 * each time an instance is built.
 */
package cl.teldetor.taximetro.presentation.presenters

import cl.teldetor.taximetro.VOTChile

data class EstimatorSearchRequestRequestPresenter(
        val servicio: String = "GOOGLE",
        val zHora: String = VOTChile.parametro.zHora,
        val dataSearch: String
) : BaseRequestPresenter()

/*
 * Pairs a token with a driver id that defaults to VOTChile.chofer.idChofer at construction.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

import cl.teldetor.taximetro.VOTChile

data class UpdateTokenRequestPresenter(
    val idChofer: Int = VOTChile.chofer.idChofer,
    val token: String
)

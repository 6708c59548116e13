/*
 * Request built from a vehicle plate, which goes to the base request, plus an Android ID that
 * defaults to VOTChile.androidID().
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.presentation.presenters.BaseRequestPresenter

class TaxRegisterRequestRequestPresenter(
    patente: String,
    val androidId: String = VOTChile.androidID()
) : BaseRequestPresenter(patente = patente)

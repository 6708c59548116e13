/*
 * Base for request payloads carrying company, movil, chofer, plate and last location; each default
 * is read from VOTChile global state whenever a subclass instance is constructed.
 */
package cl.teldetor.taximetro.presentation.presenters

import cl.teldetor.taximetro.VOTChile

open class BaseRequestPresenter(
    val idEmp: Int = VOTChile.parametro.idEmp,
    val idMovil: Int = VOTChile.movil.id,
    val idChofer: Int = VOTChile.chofer.idChofer,
    val lat: Double = VOTChile.applicationViewModel.lastLocation.lat,
    val lon: Double = VOTChile.applicationViewModel.lastLocation.lon,
    val patente: String = VOTChile.movil.patente
)

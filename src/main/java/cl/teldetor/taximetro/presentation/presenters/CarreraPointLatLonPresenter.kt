/*
 * One timestamped coordinate recorded for the carrera with id idCarrera.
 */
package cl.teldetor.taximetro.presentation.presenters

data class CarreraPointLatLonPresenter(
    val idCarrera: Int,
    val lat: Double,
    val lon: Double,
    val stamp: String
)

/*
 * Holds a latitude and longitude pair.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

data class LocationPresenter(
    val lat: Double,
    val lon: Double,
) {
    companion object {
        /**
         * Placeholder at coordinates 0.0, 0.0.
         */
        fun empty(): LocationPresenter {
            return LocationPresenter(0.0,0.0)
        }

    }
}

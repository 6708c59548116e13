/*
 * Immutable request that extends BaseRequestPresenter. It holds four Double fields (ilat, ilon,
 * flat, flon), ten String fields and the Int valorTags. Amounts such as distancia, valorPactado
 * and valorEstimacion are carried as text rather than as numbers.
 */
package cl.teldetor.taximetro.presentation.presenters

data class NuevaCarreraEstimadorRequestRequestPresenter(
        val ilat: Double,
        val ilon: Double,
        val flat: Double,
        val flon: Double,
        val dirDestino: String,
        val distancia: String,
        val tiempo: String,
        val tipoEstimacion: String,
        val addFrecuente: String,
        val valorPactado: String,
        val valorEstimacion: String,
        val dctoEstimacion: String,
        val duracionOriginal: String,
        val rutaEncoded: String,
        val valorTags: Int
) : BaseRequestPresenter() {

    companion object {
        /**
         * Sets every Double to 0.0, every String to an empty string and valorTags to 0. Because
         * this is a data class, callers can fill in fields with copy() and compare instances by
         * value, so two empty() results are equal.
         */
        fun empty() = NuevaCarreraEstimadorRequestRequestPresenter(
                ilat = 0.0,
                ilon = 0.0,
                flat = 0.0,
                flon = 0.0,
                dirDestino = "",
                distancia = "",
                tiempo = "",
                tipoEstimacion = "",
                addFrecuente = "",
                valorPactado = "",
                valorEstimacion = "",
                dctoEstimacion = "",
                duracionOriginal = "",
                rutaEncoded = "",
                valorTags = 0
        )
    }
}

/*
 * Holds one taximeter readout as ready-to-show strings, and is Serializable so the whole snapshot
 * can be passed along at once. empty() builds the starting readout with zeroed times, distance and
 * currency totals, and printPrecision() shortens the GPS accuracy for display.
 */
package cl.teldetor.taximetro.presentation.presenters

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.presentation.helpers.formatDecimalSeparator

import java.io.Serializable

data class TaximetroInfoPresenter(
    val tDetenido: String,
    val distance: String,
    val tTotal: String,
    var valor: String,
    val gpsPresicion: Float = 0f,
    var usd: String,
    var eur: String,
    val taxState: String,
    val isValidLocation: Boolean,
    val message: String = "SEÑAL DE GPS DEBIL O NULA"
) : Serializable {

    fun printPrecision(): String {
        // Keeps at most five characters of the float's text, e.g. 12.345678 becomes "12.34", while
        // 5.0 passes unchanged.
        return if (gpsPresicion.toString().length <= 5) {
            gpsPresicion.toString()
        } else {
            gpsPresicion.toString().substring(0, 5)
        }
    }

    companion object {

        fun empty(): TaximetroInfoPresenter {
            // An agreed fare shows the agreed value through formatDecimalSeparator; otherwise
            // bajada_bandera is shown unformatted, and parseInt throws if valorPactado is not a
            // plain integer.
            val valorAcordado = if (VOTChile.carrera.carreraPactada == "SI")
                Integer.parseInt(VOTChile.carrera.valorPactado).formatDecimalSeparator()
            else
                VOTChile.parametro.tarifa.bajada_bandera.toString()


            return TaximetroInfoPresenter(
                "00:00:00",
                "0 mt",
                "00:00:00",
                valorAcordado,
                5f,
                "$0",
                "€0",
                "AVANZA",
                false,
                "Señal GPS débil o nula"
            )
        }
    }
}

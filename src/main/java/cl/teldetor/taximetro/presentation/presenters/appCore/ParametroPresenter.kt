/*
 * Holds company, mobile, driver, fare, currency-rate and search settings together as one immutable
 * value. empty() builds a placeholder whose fields are zero or blank, with nested values taken
 * from MovilPresenter.empty() and TarifaPresenter.empty(). imgChoferURL derives a displayable
 * image reference from imgChofer.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

import java.util.Date
import java.util.Locale

data class ParametroPresenter(
    val idEmp: Int,
    val razonSocial: String,
    val zHora: String,
    val movil: MovilPresenter,
    val idTarifa: Int,
    val idChofer: Int,
    val imgChofer: String,
    val vigencia: Int,
    val accionPost_20Seg: String,
    val legalRechazaCarr: String,
    val clpUsd: Double,
    val clpEur: Double,
    val clpReal: Double,
    val loadMapApiKey: String,
    val usoTax: String,
    val autorizado: String,
    val estimadorCaractMinimosBusqueda: Int,
    val estimadorSegRetrasoBusqueda: Int,
    val muestraEspacioVale: String,
    val tiempoAceptaCarrera: Int,
    val qrMovilUrl: String,
    val qrMovilImg: String,
    val tarifa: TarifaPresenter,
    val lastUpdate: Date?,
    val fromLocal: Boolean,
) {

    companion object {

        /**
         * Arguments are positional in declaration order up to tarifa. lastUpdate gets the current
         * time rather than null, so even an empty value carries a timestamp.
         */
        fun empty() = ParametroPresenter(
            0,
            "",
            "",
            MovilPresenter.empty(),
            0,
            0,
            "",
            0,
            "",
            "",
            0.0,
            0.0,
            0.0,
            "",
            "",
            "",
            0,
            0,
            "",
            0,
            "",
            "",
            TarifaPresenter.empty(),
            lastUpdate = Date(),
            fromLocal = false
        )

    }


    // Imagen del chofer en minúsculas, o un ícono genérico si no hay imagen
    val imgChoferURL: String
        get() {
            // Locale.ROOT keeps the lowercasing independent of the device language.
            val img: String = this.imgChofer.lowercase(Locale.ROOT)
            return if (img.isEmpty()) "https://img.freepik.com/free-icon/user_318-159711.jpg" else img
        }


}

/*
 * Holds one fare's per-kilometre, per-minute, base, minimum-estimate, progressive and flag-drop
 * amounts as whole numbers, plus a description.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

data class TarifaPresenter(
    val id: Int,
    val id_seremi: Int,
    val valor_km: Int,
    val valor_min: Int,
    val valor_minimo_estimador: Int,
    val valor_base: Int,
    val descripcion: String,
    val progresiva_km: Int,
    val progresiva_min: Int,
    val bajada_bandera: Int
) {

    companion object {
        fun empty(): TarifaPresenter {
            // Blank placeholder tariff in which every numeric field is zero.
            return TarifaPresenter(0, 0, 0, 0, 0, 0, "", 0, 0, 0)
        }
    }
}

/*
 * Immutable screen data that derives valorAPagar from cobroTax, pDesc and cobroTag; the update
 * methods return copies whose valorUSD or valorEUR is that amount times the given rate.
 */
package cl.teldetor.taximetro.presentation.presenters

data class FinalizaScreenDataPresenter(
    val dirDestino: String,
    val cobroTax: Int,
    val cobroTag: Int,
    val pDesc: Int,
    val valorUSD: Double,
    val valorEUR: Double,
    val numVale: String,
    val nombrePasajero: String
) {
    companion object {
        fun empty(): FinalizaScreenDataPresenter = FinalizaScreenDataPresenter(
            dirDestino = "",
            cobroTax = 0,
            cobroTag = 0,
            pDesc = 0,
            valorUSD = 0.0,
            valorEUR = 0.0,
            numVale = "",
            nombrePasajero = ""
        )
    }

    /**
     * Integer math, so the result is truncated, and pDesc discounts only cobroTax: 1000 with pDesc
     * 15 and cobroTag 200 gives 850 + 200 = 1050.
     */
    val valorAPagar: Int
        get() = cobroTax * (100 - pDesc) / 100 + cobroTag

    fun updateValorEUR(euro: Double): FinalizaScreenDataPresenter =
        copy(valorEUR = valorAPagar * euro)

    fun updateValorUSD(dolar: Double): FinalizaScreenDataPresenter =
        copy(valorUSD = valorAPagar * dolar)
}

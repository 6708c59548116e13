/*
 * Mutable snapshot of a taximeter trip's counters, with short currency strings for the fare.
 */
package cl.teldetor.taximetro.presentation.presenters

import android.location.Location
import cl.teldetor.taximetro.VOTChile

class TaximeterDbPresenter(val startedTime: Long) {
    companion object {
        /**
         * Start time is zero and the other fields keep their initial values.
         */
        fun empty(): TaximeterDbPresenter {
            return TaximeterDbPresenter(0)
        }
    }

    var cobradorDigitalActivo: Boolean = false;
    var distance: Double = 0.0
    var price: Int = 0
    var normalTime: Int = 0
    var stoppedTime: Int = 0
    var pausedTime: Int = 0
    var totalTime: Int = 0
    var lastLocation: Location = Location("")

    /**
     * These rates are read once at construction, so later changes to the parameters are not seen
     * here.
     */
    private val usdFactor = VOTChile.parametro.clpUsd
    private val eurFactor = VOTChile.parametro.clpEur

    fun priceToUSD(): String {
        var res = "$" + price * usdFactor
        // Keeps the symbol plus the next three characters, so "$1234.5" becomes "$123", with no
        // rounding.
        if (res.length > 4)
            res = res.substring(0, 4)
        return res
    }

    fun priceToEUR(): String {
        var res = "\u20ac" + price * eurFactor
        if (res.length > 4)
            res = res.substring(0, 4)
        return res
    }
}

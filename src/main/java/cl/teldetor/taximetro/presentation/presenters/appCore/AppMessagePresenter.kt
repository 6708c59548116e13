/*
 * Models an app message together with its targeting and expiry data, and decides whether the
 * current vehicle should show it.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

import cl.teldetor.taximetro.VOTChile
import java.util.Calendar
import java.util.Date

data class AppMessagePresenter(
    val id: Int,
    val status: Boolean,
    val message: String,
    val displayToAll: Boolean,
    val patentes: List<String>,
    val centrales: List<Int>,
    val targetVersion: Double,
    val displayUntil: Date?,
    val publishDate: String,
) {
    /**
     * Returns false once displayUntil has passed; otherwise true if the message targets everyone,
     * this vehicle's patente, or the idEmp of VOTChile.parametro.
     */
    fun needsToBeDisplayed(): Boolean {
        val rightNow = Calendar.getInstance().time
        // A null displayUntil never expires, and the cutoff instant itself still counts as
        // visible.
        val shouldBeDisplayed = (displayUntil == null || rightNow <= displayUntil)

        // Expiry is checked first, so an expired message stays hidden even when displayToAll is
        // set.
        return when {
            !shouldBeDisplayed -> false
            displayToAll -> shouldBeDisplayed
            patentes.contains(VOTChile.movil.patente) -> shouldBeDisplayed
            centrales.contains(VOTChile.parametro.idEmp) -> shouldBeDisplayed
            else -> false
        }
    }
}

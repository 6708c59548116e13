/*
 * Checks the two ways an offer is turned down: the reject button, and letting the offer screen's
 * countdown run out. Both return to Espera and leave the ride with estado_carrera 6 on the server.
 */
package cl.teldetor.taximetro

import cl.teldetor.taximetro.presentation.screens.AceptaCarrera
import cl.teldetor.taximetro.presentation.screens.Espera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RideRejectTest {
    @Test
    fun anOfferIsRejectedByTheButtonOrWhenTheCountdownRunsOut() {
        AppHost.onShift()
        AppHost.admin("offer")
        // A new-ride push makes Espera fetch the ride at once.
        val acepta = AppHost.push("nuevaCarrera") as AceptaCarrera
        val first = acepta.binding.aceptaCarreraCodigo.text.toString().toInt()
        AppHost.click("rechaza_carrera_button")
        assertTrue(AppHost.dialog() is Espera)
        assertEquals("6", AppHost.serverRide(first)["estado_carrera"].asString)

        AppHost.admin("offer")
        val second = (AppHost.push("nuevaCarrera") as AceptaCarrera).binding.aceptaCarreraCodigo.text.toString().toInt()
        // The offer is still open after 19 s and gone by 21 s, so the countdown must end between
        // those two times.
        assertTrue(AppHost.wait(19.0) is AceptaCarrera)
        assertTrue(AppHost.wait(2.0) is Espera)
        assertEquals("6", AppHost.serverRide(second)["estado_carrera"].asString)
    }
}

/*
 * Checks that a cancellation push brings the driver back to Espera from two points: the offer
 * screen before it is accepted, and the pickup screen after the slide accepted it. Each round
 * creates an offer through admin, then cancels it there before the push arrives.
 */
package cl.teldetor.taximetro

import cl.teldetor.taximetro.presentation.screens.AceptaCarrera
import cl.teldetor.taximetro.presentation.screens.EnCamino
import cl.teldetor.taximetro.presentation.screens.Espera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RideCancelledTest {
    @Test
    fun aCancellationPushSendsTheOfferAndThePickupBackToEspera() {
        AppHost.onShift()
        AppHost.admin("offer")
        assertTrue(AppHost.push("nuevaCarrera") is AceptaCarrera)
        AppHost.admin("cancel")
        AppHost.push("carrera_cancelada")
        assertEquals("La central canceló el servicio", AppHost.dialogText())
        assertTrue(AppHost.dialog() is Espera)

        AppHost.admin("offer")
        AppHost.push("nuevaCarrera")
        assertTrue(AppHost.slide("acepta_carrera_button") is EnCamino)
        AppHost.admin("cancel")
        AppHost.push("carrera_cancelada")
        // Only the second round, on the pickup screen, checks the cancellation sound.
        assertEquals("carrera_cancelada", AppHost.sounds.last())
        assertTrue(AppHost.dialog() is Espera)
    }
}

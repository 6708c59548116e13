package cl.teldetor.taximetro

import cl.teldetor.taximetro.presentation.screens.AceptaCarrera
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class PendingRideStartTest {
    /** A ride that get_carrera.php returns at start is opened by Splash itself, not by Espera's poll. */
    @Test
    fun aRidePendingAtStartOpensItsScreen() {
        AppHost.boot()
        // The device plays the offer's sound (AceptaCarrera): every media source is playable.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val started = mutableListOf<String>()
        AppHost.onStarted = { started += it.javaClass.simpleName }
        AppHost.launch()
        // The dispatcher offers a ride while the driver reads "Registro Completo"; then Splash starts.
        AppHost.loginAndRegisterCar { AppHost.admin("offer") }
        AppHost.settleOn(AceptaCarrera::class.java)
        // The screen after Splash is the offer itself (no Espera in between).
        assertEquals(listOf("Login", "TaxRegister", "Splash", "AceptaCarrera"), started.take(4))
    }
}

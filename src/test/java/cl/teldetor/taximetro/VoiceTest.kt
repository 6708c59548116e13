/*
 * Runs two short street rides to Finaliza and compares what the text-to-speech shadow spoke. The
 * first ride is spoken in Spanish, before any language change. The second is spoken in English,
 * after Espera's language spinner is set to VotLanguaje.ENGLISH. Both rides cost 500, so the two
 * sentences differ only by language.
 */
package cl.teldetor.taximetro

import android.widget.Spinner
import cl.teldetor.taximetro.presentation.screens.Espera
import cl.teldetor.taximetro.presentation.screens.Finaliza
import cl.teldetor.taximetro.presentation.screens.TaximetroActivity
import cl.teldetor.taximetro.presentation.votVoice.VotLanguaje
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class VoiceTest {
    /** Espera starts the reader; Finaliza's amount is spoken in the language chosen on Espera. */
    @Test
    fun aFinishedRidesAmountIsSpokenInSpanishThenInEnglishAfterTheLanguageIsChanged() {
        AppHost.onShift()
        // This is the last engine created once Espera is up; both rides' speech is read from this
        // one shadow.
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()!!)

        streetRideToFinaliza()
        assertEquals("El valor a pagar es de 500 pesos", spoken(engine))
        assertEquals(Locale("spa", "CL"), engine.currentLanguage)

        AppHost.slide("finaliza")
        assertTrue(AppHost.settleOn(Espera::class.java) is Espera)
        (AppHost.view("espera_lang_selector") as Spinner).setSelection(VotLanguaje.ENGLISH.ordinal)
        AppHost.settle()

        // Clearing the text makes spoken() wait for the second amount instead of returning the
        // first sentence at once.
        engine.clearLastSpokenText()
        streetRideToFinaliza()
        assertEquals("The value is 500 chilean pesos", spoken(engine))
        assertEquals(Locale("en", "USA"), engine.currentLanguage)
    }

    private fun streetRideToFinaliza() {
        AppHost.slide("espera_viaje_ruta_action")
        assertTrue(AppHost.settleOn(TaximetroActivity::class.java) is TaximetroActivity)
        AppHost.wait(3.0)                 // a short ride: the meter runs
        AppHost.slide("finaliza")
        assertTrue(AppHost.settleOn(Finaliza::class.java) is Finaliza)
    }

    /** What the engine spoke last, once Finaliza's amount has come in. */
    private fun spoken(engine: ShadowTextToSpeech): String? {
        // Makes up to 20 settle passes and stops once any text was spoken; if none comes it
        // returns null and the assertion fails.
        repeat(20) { if (engine.lastSpokenText == null) AppHost.settle() }
        return engine.lastSpokenText
    }
}

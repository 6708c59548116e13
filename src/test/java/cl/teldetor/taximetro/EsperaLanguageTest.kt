/*
 * Checks that choosing English in Espera's language spinner switches the voice language held by
 * VOTChile. A new ApplicationViewModel, built as on the next start, must then read English back.
 */
package cl.teldetor.taximetro

import android.widget.Spinner
import cl.teldetor.taximetro.presentation.viewmodels.ApplicationViewModel
import cl.teldetor.taximetro.presentation.votVoice.VotLanguaje
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EsperaLanguageTest {
    @Test
    fun theChosenLanguageIsSpokenAndKeptForTheNextStart() {
        AppHost.toEspera()
        EsperaFlow.startShift()
        assertSame(VotLanguaje.SPANISH.instance, VOTChile.lang())

        (AppHost.view("espera_lang_selector") as Spinner).setSelection(VotLanguaje.ENGLISH.ordinal)
        AppHost.settle()
        EsperaFlow.eventually { assertSame(VotLanguaje.ENGLISH.instance, VOTChile.lang()) }
        // the next start of the app reads the language back from its database
        val atNextStart = ApplicationViewModel()
        EsperaFlow.eventually { assertEquals(VotLanguaje.ENGLISH, atNextStart.localLang) }
    }
}

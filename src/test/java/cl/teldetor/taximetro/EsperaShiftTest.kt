/*
 * Walks a shift through its start and end on Espera. Once on shift, it checks the title, the
 * orange header, the queue position and zone, the running LocationService and the swapped slide
 * actions. Ending the shift hides the position again, and the backend's state shows a queue
 * without this car.
 */
package cl.teldetor.taximetro

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import cl.teldetor.taximetro.EsperaFlow.shown
import cl.teldetor.taximetro.EsperaFlow.text
import cl.teldetor.taximetro.presentation.services.location.LocationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EsperaShiftTest {
    @Test
    fun startingTheShiftQueuesTheCarAndEndingItTakesItOut() {
        AppHost.toEspera()
        assertEquals("FUERA DE TURNO", text("espera_titulo"))
        assertFalse(shown("espera_info_posicion_layout"))

        AppHost.slide("espera_inicio_turno_action")
        assertEquals("Se va a iniciar su turno en la app. Desea continuar?", AppHost.dialogText())
        AppHost.dialog(left = true)
        EsperaFlow.eventually { assertEquals("EN TURNO", text("espera_titulo")) }
        // The header background must be a plain ColorDrawable; a drawable of any other kind makes
        // this cast throw.
        assertEquals(Color.parseColor("#ff9800"), (AppHost.view("headerPantalla").background as ColorDrawable).color)
        // the seeded queue of Terminal Nacional holds car 21; ABCD12 (17) joins behind it
        assertEquals("2 de 2", text("espera_info_posicion_fichero"))
        assertEquals("Terminal Nacional", text("espera_info_posicion_zona"))
        assertNotNull(AppHost.service(LocationService::class.java))
        assertTrue(shown("espera_termino_turno_action"))
        assertFalse(shown("espera_inicio_turno_action"))

        AppHost.slide("espera_termino_turno_action")
        AppHost.dialog(left = true)
        EsperaFlow.eventually { assertEquals("FUERA DE TURNO", text("espera_titulo")) }
        assertFalse(shown("espera_info_posicion_layout"))
        assertTrue(shown("espera_inicio_turno_action"))
        // The backend state is matched as raw JSON text, so a change in its spacing would fail
        // this check even if the content stayed the same.
        assertTrue(AppHost.admin("state").contains("\"cola\":[\"102\"]"))
    }
}

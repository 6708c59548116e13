/*
 * Checks that choosing another zone in the spinner, once confirmed, moves the car to the end of
 * that zone's queue. The spinner must then be relabeled with the new zone.
 */
package cl.teldetor.taximetro

import cl.teldetor.taximetro.EsperaFlow.text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EsperaZoneTest {
    @Test
    fun choosingAnotherZoneMovesTheCarToTheEndOfItsQueue() {
        AppHost.toEspera()
        EsperaFlow.startShift()
        assertEquals("Terminal Nacional", text("espera_info_posicion_zona"))

        // pick matches entries by prefix, so the label need not include the count suffix the
        // spinner shows afterwards.
        EsperaFlow.pick("espera_qth_selector", "Terminal Internacional")
        assertEquals("Se cambiará de grupo, desea continuar?", AppHost.dialogText())
        AppHost.dialog(left = true)
        EsperaFlow.eventually { assertEquals("Terminal Internacional", text("espera_info_posicion_zona")) }
        // car 33 waits there already
        assertEquals("2 de 2", text("espera_info_posicion_fichero"))
        assertEquals("Terminal Internacional - 2", text("espera_qth_selector"))
    }
}

/*
 * Opens the movements list from the side menu and checks the table the backend's rows fill. It
 * then checks that the close button hides the fragment again.
 */
package cl.teldetor.taximetro

import cl.teldetor.taximetro.EsperaFlow.rows
import cl.teldetor.taximetro.EsperaFlow.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class EsperaListsTest {
    @Test
    fun theMovementsListShowsTheBackendsRowsAndCloses() {
        AppHost.toEspera()
        EsperaFlow.menu("espera_menu_lateral_movimientos")
        EsperaFlow.eventually { assertEquals(listOf("Movimiento", "Fecha", "Hora"), rows("fragment_listado_tabla").first()) }
        // Dropping the header row leaves only the data lines. The date column shows today, so the
        // expected row is built from LocalDate.now().
        val lines = rows("fragment_listado_tabla").drop(1)
        assertEquals(4, lines.size)
        assertEquals(listOf("Servicio N° 901 finalizado, \$18500", LocalDate.now().toString(), "08:10"), lines.first())

        AppHost.click("close_fragment")
        assertFalse(shown("espera_fragment_layout"))
    }
}

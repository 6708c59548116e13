/*
 * Sliding the street-ride action on Espera opens the meter at once. The server's ride for
 * VOTChile.carrera.id is then checked for tipo_carrera 2.
 */
package cl.teldetor.taximetro

import cl.teldetor.taximetro.presentation.screens.TaximetroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StreetRideTest {
    @Test
    fun theStreetRideSlideCreatesARideThatOpensTheMeter() {
        AppHost.onShift()
        assertTrue(AppHost.slide("espera_viaje_ruta_action") is TaximetroActivity)
        assertEquals("2", AppHost.serverRide(VOTChile.carrera.id)["tipo_carrera"].asString)
    }
}

/*
 * Follows one offer from Espera's poll through acceptance to the meter. The ride's estado_teldetor
 * on the server is 2 on the pickup screen and 3 once the passenger is aboard. Along the way it
 * checks that the pickup screen shows the client fields given to the offer, and that the call and
 * maps buttons send their intents out of the app. It also checks that the fare list opens inside
 * the pickup screen.
 */
package cl.teldetor.taximetro

import android.content.Intent
import android.widget.TextView
import cl.teldetor.taximetro.presentation.screens.AceptaCarrera
import cl.teldetor.taximetro.presentation.screens.EnCamino
import cl.teldetor.taximetro.presentation.screens.TaximetroActivity
import cl.teldetor.taximetro.presentation.screens.fragments.EsperaListsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RideOfferTest {
    @Test
    fun anAcceptedOfferGoesToThePickupThenTheMeter() {
        AppHost.onShift()
        // These fields return on the pickup screen: the comentario Puerta%205 arrives as "Puerta
        // 5" and is added to the start address in brackets.
        AppHost.admin("offer?telefono=912345678&nombre_referencia=Ana&empresa=Minera&comentario=Puerta%205")
        // Espera's 30 s poll of get_carrera.php finds the offer.
        val acepta = AppHost.wait(30.0) as AceptaCarrera
        assertEquals("nueva_carrera", AppHost.sounds.last())
        // The id is read from the offer screen so the server's record can be fetched after each
        // step.
        val id = acepta.binding.aceptaCarreraCodigo.text.toString().toInt()

        val camino = AppHost.slide("acepta_carrera_button") as EnCamino
        val ride = AppHost.serverRide(id)
        assertEquals("2", ride["estado_teldetor"].asString)
        fun text(name: String) = (AppHost.view(name) as TextView).text.toString()
        assertEquals("Ana", text("en_camino_cliente_nombre"))
        assertEquals("912345678", text("en_camino_cliente_fono"))
        assertEquals(ride["dir_inicio"].asString + " [Puerta 5]", text("en_camino_cliente_direccion"))
        assertEquals("Minera", text("en_camino_cliente_empresa"))
        assertEquals("$id", text("en_camino_id_carrera"))

        AppHost.click("en_camino_llamada_button")
        assertEquals(Intent.ACTION_CALL, AppHost.outsideIntents.last().action)
        assertEquals("tel:912345678", AppHost.outsideIntents.last().dataString)
        AppHost.click("en_camino_maps_button")
        assertEquals("google.navigation:q=${ride["iLat"].asString.toDouble()},${ride["iLon"].asString.toDouble()}",
            AppHost.outsideIntents.last().dataString)

        AppHost.click("en_camino_tarifario_button")
        assertTrue(camino.supportFragmentManager.findFragmentById(R.id.en_camino_fragment_fullscreen) is EsperaListsFragment)
        assertTrue(AppHost.describe().contains("Santiago Centro\n  24000"))

        assertTrue(AppHost.slide("en_camino_pasajero_a_bordo") is TaximetroActivity)
        assertEquals("3", AppHost.serverRide(id)["estado_teldetor"].asString)
    }
}

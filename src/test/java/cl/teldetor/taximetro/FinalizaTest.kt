/*
 * Runs one offered ride from acceptance to its close, with the meter driven past the airport toll.
 * The finish screen adds the toll and a 10 % discount on the tariff, and the ride cannot close
 * without a voucher. Finally the ride's stored fields are checked on the backend. The expected
 * tariff is recomputed from the same fixes and the same stopped time the meter used.
 */
package cl.teldetor.taximetro

import cl.teldetor.taximetro.presentation.screens.AceptaCarrera
import cl.teldetor.taximetro.presentation.screens.EnCamino
import cl.teldetor.taximetro.presentation.screens.Espera
import cl.teldetor.taximetro.presentation.screens.Finaliza
import cl.teldetor.taximetro.presentation.screens.TaximetroActivity
import cl.teldetor.taximetro.presentation.services.taximetro.TaximetroService
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FinalizaTest {

    /**
     * On shift, the central offers a ride whose value the driver may edit and that needs a voucher;
     * accepted, passenger aboard, it opens the meter.
     */
    private fun offeredRideOnTheMeter(): TaximetroActivity {
        AppHost.onShift()
        // The admin call sets the offer's flags before the push delivers it, so these two calls
        // must stay in this order.
        AppHost.admin("offer?vale_obligatorio=SI&valor_editable=SI")
        AppHost.push("nuevaCarrera")
        AppHost.reach<AceptaCarrera>()
        AppHost.slide("acepta_carrera_button")
        AppHost.reach<EnCamino>()
        AppHost.slide("en_camino_pasajero_a_bordo")
        return AppHost.reach()
    }

    @Test
    fun aMeteredRidePastATollIsChargedTheTariffPlusTheTollAndClosedWithItsVoucher() {
        val meter = offeredRideOnTheMeter().binding
        val rideId = meter.idCarrera.text.toString()
        // 61 fixes 25 m apart, one a second, from 750 m before the airport toll (the 31st fix is on
        // it): every 6th fix is a route point, and the 10th point sends the route.
        val toll = MeterRide.distance(MeterRide.along(0.0), -33.4042 to -70.75195)
        val path = (0..60).map { MeterRide.along(toll - 750 + it * 25.0) }
        MeterRide.drive(path, 1)
        AppHost.wait(1.0)
        val driven = path.zipWithNext { a, b -> MeterRide.distance(a, b) }.sum().toInt()
        // Integer division rounds down. For example, 1 510 m driven gives 7 x 200 = 1 400, and 65
        // s stopped gives 1 x 200, for a total of 500 + 1 400 + 200 = 2 100.
        val tariff = 500 + driven / 200 * 200 + MeterRide.seconds(meter.detenido.text) / 60 * 200
        // The meter shows dots as thousands separators, so they are removed before the text is
        // compared as a number.
        assertEquals(tariff, meter.valorTaximetro.text.toString().replace(".", "").toInt())

        AppHost.slide("finaliza")
        val screen = AppHost.reach<Finaliza>().binding
        AppHost.wait(1.0)
        // Once the ride is finished, the meter service must no longer be running.
        assertNull(AppHost.service(TaximetroService::class.java))
        assertEquals("1.250", screen.cobroTag.text.toString())
        assertEquals(price(tariff + 1250), screen.valorAPagar.text.toString())
        assertEquals("El valor a pagar es de ${tariff + 1250} pesos", AppHost.spoken().last())

        AppHost.click("desc_2")
        // desc_2 takes 10 % off the tariff only. For example, a tariff of 2 100 gives 1 890 + 1
        // 250 = 3 140.
        val toPay = tariff * 90 / 100 + 1250
        assertEquals(price(toPay), screen.valorAPagar.text.toString())

        AppHost.slide("finaliza")
        // Without a voucher number, finishing is refused with a dialog and the screen stays on
        // Finaliza.
        assertEquals("Debes ingresar un numero de vale para terminar este servicio", AppHost.dialogText())
        AppHost.dialog()
        assertTrue(AppHost.current is Finaliza)

        AppHost.click("num_vale")
        AppHost.type("fragment_input_dialog_input", "4711")
        AppHost.dialog()
        AppHost.slide("finaliza")
        AppHost.reach<Espera>()

        val ride = JsonParser.parseString(AppHost.admin("state")).asJsonObject.getAsJsonArray("carreras")
            .map { it.asJsonObject }.single { it.get("id").asString == rideId }
        assertEquals("3", ride.get("estado_carrera").asString)
        assertEquals("$toPay", ride.get("valor_cobrado").asString)
        assertEquals("$tariff", ride.get("valor_taximetro").asString)
        assertEquals("1250", ride.get("cobro_adicional").asString)
        assertEquals("$driven", ride.get("metros_acumulados").asString)
        assertEquals("4711", ride.get("numero_vale").asString)
        assertEquals("1250", ride.get("valor_tags").asString)
    }

    /**
     * The German locale groups thousands with dots, as the screen does, so 3140 becomes $3.140.
     */
    private fun price(value: Int) = "$" + "%,d".format(Locale.GERMANY, value)
}

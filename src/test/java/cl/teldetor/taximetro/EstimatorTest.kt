/*
 * Drives the fare estimator during a shift: a place search with a minimum query length, then the
 * estimate with its route drawn on the map. A discount is applied to the taxi fare only, and
 * confirming opens the meter and records the ride on the backend. All expected amounts follow from
 * the fixed airport position set before the screen opens.
 */
package cl.teldetor.taximetro

import android.widget.TextView
import cl.teldetor.taximetro.presentation.helpers.customViews.AutoCompleteSearchInput
import cl.teldetor.taximetro.presentation.presenters.EstimatorSearchResultPresenter
import cl.teldetor.taximetro.presentation.screens.Estimador
import cl.teldetor.taximetro.presentation.screens.TaximetroActivity
import com.google.gson.JsonParser
import com.mapbox.maps.ResourceOptionsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EstimatorTest {
    private fun text(id: String) = (AppHost.view(id) as TextView).text.toString()

    @Test
    fun searchEstimateDiscountAndConfirmCreateTheRide() {
        AppHost.onShift()
        AppHost.gps(-33.3930, -70.7858)                 // at the airport

        val screen = AppHost.slide("espera_estimator_action") as Estimador
        // The token is read from Mapbox's default resource options for the estimator screen's
        // context.
        assertEquals("standin-map-token", ResourceOptionsManager.getDefault(screen, null).resourceOptions.accessToken)
        val search = AppHost.view("estimator_search_input") as AutoCompleteSearchInput

        // Two letters are fewer than the parameters' minimum (3): nothing is asked, nothing listed.
        AppHost.type("estimator_search_input", "Pl")
        // The two-second wait gives the search time to answer before the popup and its adapter are
        // checked.
        AppHost.wait(2.0)
        assertFalse(search.isPopupShowing)
        assertEquals(0, search.adapter.count)

        AppHost.type("estimator_search_input", "Plaza")
        AppHost.wait(2.0)
        assertTrue(search.isPopupShowing)
        assertEquals("Plaza de Armas", (search.adapter.getItem(0) as EstimatorSearchResultPresenter).nombre)
        // Setting the selection to row 0 and calling performCompletion picks the first result as a
        // tap would, which sets the destination for the estimate.
        search.listSelection = 0
        search.performCompletion()
        AppHost.settle()
        AppHost.wait(0.5)
        // Airport to Plaza de Armas: 13.5 km straight, 17.6 km by road (x1.3), 35 min. The tariff:
        // bajada 500 + 87 x 200 (per 200 m) + 5 stopped min x 200 = 18 900, plus the airport toll 1 250.
        assertEquals("17.6 km", text("estimator_trip_distance"))
        assertEquals("$18.900", text("valor_taxi"))
        assertEquals("$1.250", text("valor_tag"))
        // The total is the taxi fare plus the toll: 18 900 + 1 250 = 20 150, shown with a dot as
        // the thousands separator.
        assertEquals("$20.150", text("valor_servicio"))
        val map = screen.binding.mapView
        assertEquals(1, map.polylineAnnotations.size)
        assertEquals(listOf(-70.6504, -33.4378), map.pointAnnotations.single().point.coordinates())

        // 10 % off the taxi fare only: 17 010 + 1 250.
        AppHost.click("estimator_price_discount_10")
        assertEquals("$17.010", text("valor_taxi"))
        assertEquals("$18.260", text("valor_servicio"))

        AppHost.click("estimator_confirm_service")
        assertTrue(AppHost.dialog() is TaximetroActivity)
        // The last entry of the backend's carreras array is taken to be the ride just confirmed.
        val ride = JsonParser.parseString(AppHost.admin("state")).asJsonObject
            .getAsJsonArray("carreras").last().asJsonObject
        assertEquals("Plaza de Armas, Santiago", ride["dir_destino"].asString)
        assertEquals("18260", ride["valor_pactado"].asString)
        assertEquals("10", ride["p_desc"].asString)
        val spoken = AppHost.spoken()
        // The second spoken line must carry the undiscounted total, and some line the confirmation
        // with the agreed value. The whole list serves as the failure message.
        assertTrue(spoken.toString(), spoken[1].contains("20150") && spoken.any { it.startsWith("Servicio confirmado") && it.contains("18260") })
    }
}

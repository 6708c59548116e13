package cl.teldetor.taximetro

import android.location.Location
import android.os.Looper
import cl.teldetor.taximetro.domain.usecases.routesUsecase
import cl.teldetor.taximetro.presentation.screens.Espera
import cl.teldetor.taximetro.presentation.screens.TaximetroActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.net.ServerSocket
import java.time.Duration

/** Driving on the meter: the airport → Plaza de Armas line, GPS fixes along it, what the meter shows and says. */
internal object MeterRide {
    private val airport = -33.3930 to -70.7858
    private val plaza = -33.4378 to -70.6504

    /** A point [meters] from the airport on the straight line to Plaza de Armas (the airport toll is on it). */
    fun along(meters: Double): Pair<Double, Double> {
        val f = meters / distance(airport, plaza)
        return (airport.first + (plaza.first - airport.first) * f) to (airport.second + (plaza.second - airport.second) * f)
    }

    fun distance(a: Pair<Double, Double>, b: Pair<Double, Double>): Double =
        FloatArray(1).also { Location.distanceBetween(a.first, a.second, b.first, b.second, it) }[0].toDouble()

    /** The device reports a GPS fix at each point, [seconds] after the one before, while the app runs. */
    fun drive(path: List<Pair<Double, Double>>, seconds: Long) = path.forEach {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        AppHost.gps(it.first, it.second)
    }

    /** On shift, a street ride opens the meter. */
    fun streetRideOnTheMeter(): TaximetroActivity {
        AppHost.onShift()
        AppHost.slide("espera_viaje_ruta_action")
        return AppHost.reach()
    }

    /** Seconds of a meter time, "00:01:05" → 65. */
    fun seconds(text: CharSequence): Int = text.split(':').fold(0) { acc, part -> acc * 60 + part.toInt() }
}

@RunWith(RobolectricTestRunner::class)
class MeterTest {

    @Test
    fun theMeterChargesTheTariffForTheFixesAlongThePathAndPausingStopsTheDistance() {
        val screen = MeterRide.streetRideOnTheMeter().binding
        assertTrue(AppHost.spoken().contains("Taxímetro iniciado"))
        // Driving at 72 km/h, then stopped for more than a minute (the fix drifts 2 m in 3 s).
        val path = (0..15).map { MeterRide.along(it * 40.0) }
        MeterRide.drive(path, 2)
        val stop = MeterRide.along(15 * 40.0 + 2)
        MeterRide.drive(listOf(stop), 3)
        AppHost.wait(62.0)

        val driven = path.zipWithNext { a, b -> MeterRide.distance(a, b) }.sum().toInt()
        val stopped = MeterRide.seconds(screen.detenido.text)
        assertTrue("stopped ${screen.detenido.text}", stopped >= 60)
        assertEquals("$driven mt", screen.distanciaTaximetro.text.toString())
        val price = 500 + driven / 200 * 200 + stopped / 60 * 200
        assertEquals(price, screen.valorTaximetro.text.toString().replace(".", "").toInt())

        // The monitor got the car's position while it stood there, with the ride.
        val position = JsonParser.parseString(AppHost.admin("state")).asJsonObject
            .getAsJsonObject("posiciones").getAsJsonObject("movil/add").getAsJsonObject("101")
        assertEquals(stop.first, position.get("lat").asDouble, 1e-6)
        assertEquals(stop.second, position.get("lon").asDouble, 1e-6)
        assertEquals(screen.idCarrera.text.toString(), position.get("id_carrera").asString)

        // Paused, the car moves on 120 m, but the meter adds neither distance nor stopped time.
        AppHost.click("pausa")
        AppHost.dialog()
        MeterRide.drive((16..18).map { MeterRide.along(it * 40.0) }, 2)
        AppHost.wait(2.0)
        assertEquals("PAUSADO", screen.estadoTaximetro.text.toString())
        assertEquals("$driven mt", screen.distanciaTaximetro.text.toString())
        assertEquals(stopped, MeterRide.seconds(screen.detenido.text))
        assertEquals(price, screen.valorTaximetro.text.toString().replace(".", "").toInt())
    }
}

@RunWith(RobolectricTestRunner::class)
class MeterRestartTest {
    @Test
    fun aTripResumedAfterARestartLeavesOutAFarJumpOfItsFirstFix() {
        MeterRide.streetRideOnTheMeter()
        MeterRide.drive((0..5).map { MeterRide.along(it * 40.0) }, 2)
        AppHost.wait(1.0)
        AppHost.restart()
        AppHost.wait(1.5)
        val resumed = AppHost.reach<TaximetroActivity>().binding
        val driven = resumed.distanciaTaximetro.text.toString()
        assertTrue(driven, driven != "0 mt")
        // The first fix after the restart lies 15 km on: a jump, not a drive.
        MeterRide.drive(listOf(MeterRide.along(15_000.0)), 2)
        AppHost.wait(2.0)
        assertEquals(driven, resumed.distanciaTaximetro.text.toString())
    }
}

@RunWith(RobolectricTestRunner::class)
class MeterRouteUploadTest {
    @Test
    fun routePointsWhoseUploadFailsStayOnTheDevice() {
        AppHost.boot()
        val closed = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }   // the route service doesn't answer
        VOTChile.baseEndpoints = VOTChile.baseEndpoints.copy(rutasTag = closed)
        AppHost.launch()
        AppHost.loginAndRegisterCar()
        AppHost.reach<Espera>()
        AppHost.slide("espera_inicio_turno_action")
        AppHost.dialog()
        AppHost.slide("espera_viaje_ruta_action")
        AppHost.reach<TaximetroActivity>()
        // 61 fixes, every 6th a route point: the 10th point sends the route, which fails.
        MeterRide.drive((0..60).map { MeterRide.along(it * 25.0) }, 1)
        AppHost.wait(1.0)
        val kept = runBlocking(Dispatchers.IO) { routesUsecase.getCarreraRoute() }
        assertTrue("${kept.size} points kept", kept.size >= 10)
    }
}

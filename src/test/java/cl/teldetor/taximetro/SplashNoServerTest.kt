/*
 * Points every base endpoint at a local port with no listener, so Splash's first request fails. It
 * then checks that Splash stays up and shows the connection error dialog.
 */
package cl.teldetor.taximetro

import cl.teldetor.taximetro.presentation.presenters.firebase.BaseEndpointsPresenter
import cl.teldetor.taximetro.presentation.screens.Splash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

/** Splash stops with its own dialog when index.php doesn't answer. */
@RunWith(RobolectricTestRunner::class)
class SplashNoServerTest {
    @Test
    fun aServerThatDoesNotAnswerShowsTheNoServerError() {
        AppHost.boot()
        // ServerSocket(0) takes a free port and use closes it at once, so connections to it are
        // refused.
        val closed = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }   // a port nobody listens on
        VOTChile.baseEndpoints = BaseEndpointsPresenter(closed, closed, closed, closed, "CLOSED")
        AppHost.launch()
        assertTrue(AppHost.settle() is Splash)
        assertEquals(
            "No es posible conectarse con el servidor. Revisa tu conexión a internet e intenta nuevamente.",
            AppHost.awaitDialog()
        )
    }
}

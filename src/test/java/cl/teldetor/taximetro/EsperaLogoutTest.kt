/*
 * Checks that sliding the logout action and confirming its dialog with the left button takes the
 * driver back to Login. The check is retried until it passes or times out.
 */
package cl.teldetor.taximetro

import cl.teldetor.taximetro.presentation.screens.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EsperaLogoutTest {
    @Test
    fun loggingOutGoesBackToLogin() {
        AppHost.toEspera()
        AppHost.slide("espera_cerrar_sesion_action")
        assertEquals("Confirma que desea cerrar su sesión?", AppHost.dialogText())
        AppHost.dialog(left = true)
        EsperaFlow.eventually { assertTrue(AppHost.current is Login) }
    }
}

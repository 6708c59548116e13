/*
 * Checks that a refused login leaves the app on Login and shows the server's error message in a
 * dialog.
 */
package cl.teldetor.taximetro

import cl.teldetor.taximetro.presentation.screens.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginErrorTest {
    /** login.php refuses the password; its message is shown and the driver stays on Login. */
    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        AppHost.boot()
        AppHost.launch()
        assertTrue(AppHost.settleOn(Login::class.java) is Login)
        AppHost.type("login_username", "chofer1")
        AppHost.type("login_password", "4321")
        // click returns the screen in front after the tap, and with a wrong password that must
        // still be Login.
        assertTrue(AppHost.click("login_button") is Login)
        assertEquals("Usuario o contraseña incorrectos", AppHost.awaitDialog())
    }
}

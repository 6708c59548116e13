/*
 * Takes a first run from no granted permissions to the waiting screen, awaiting each screen with
 * settleOn before using it. The driver's name from the login is checked on TaxRegister, and again
 * on Espera together with the plate typed in between.
 */
package cl.teldetor.taximetro

import android.widget.TextView
import cl.teldetor.taximetro.presentation.screens.Espera
import cl.teldetor.taximetro.presentation.screens.Login
import cl.teldetor.taximetro.presentation.screens.PermissionRequest
import cl.teldetor.taximetro.presentation.screens.TaxRegister
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FreshInstallTest {
    /**
     * The permission steps, login (driver to Room: the next Splash finds it), car registration,
     * then Splash goes on to Espera (the stand-in's update is the app's own version).
     */
    @Test
    fun aNewDriverGrantsPermissionsLogsInRegistersTheCarAndWaitsOnEspera() {
        // Booting without granting permissions makes the launch stop on PermissionRequest, so the
        // test taps both permission buttons itself.
        AppHost.boot(grantPermissions = false)
        AppHost.launch()
        assertTrue(AppHost.settleOn(PermissionRequest::class.java) is PermissionRequest)
        AppHost.click("permission_general")
        AppHost.click("permission_segundo_plano")
        AppHost.click("permission_continue")
        assertTrue(AppHost.settleOn(Login::class.java) is Login)

        AppHost.type("login_username", "chofer1")
        AppHost.type("login_password", "1234")
        AppHost.click("login_button")
        assertTrue(AppHost.settleOn(TaxRegister::class.java) is TaxRegister)
        // The name shown here comes from the login's answer, before any car is registered.
        assertEquals("Juan Pérez", (AppHost.view("tax_register_nombre_chofer") as TextView).text.toString())

        AppHost.type("tax_register_patente", "ABCD12")
        AppHost.click("tax_register_confirm_button")
        // awaitDialog waits for the registration's confirmation and returns its text; dismissing
        // that dialog lets the app move on.
        assertEquals("Movil registrado Correctamente", AppHost.awaitDialog())
        AppHost.dialog()
        assertTrue(AppHost.settleOn(Espera::class.java) is Espera)
        assertEquals("Juan Pérez", (AppHost.view("espera_info_nombre_chofer") as TextView).text.toString())
        assertEquals("ABCD12", (AppHost.view("espera_info_patente") as TextView).text.toString())
    }
}

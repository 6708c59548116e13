/*
 * Checks that unlinking the phone from its car, chosen from Espera's side menu and confirmed, also
 * ends the session, and that the next login leads to car registration instead of back to Espera.
 */
package cl.teldetor.taximetro

import cl.teldetor.taximetro.presentation.screens.Login
import cl.teldetor.taximetro.presentation.screens.TaxRegister
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EsperaDisconnectTest {
    @Test
    fun disconnectingThePhoneFromTheCarAsksForTheCarAfterTheNextLogin() {
        AppHost.toEspera()
        EsperaFlow.menu("espera_menu_lateral_desconectar_taximetro")
        assertEquals("Se desvinculará este telefono de su taxi. Continuar?", AppHost.dialogText())
        AppHost.dialog(left = true)
        // the session is closed too, so Splash asks for the login, then for the car
        EsperaFlow.eventually { assertTrue(AppHost.current is Login) }
        // Before any credentials are typed, Login's screen must already say that no car is
        // registered on this device.
        assertTrue(AppHost.describe().contains("Móvil no registrado en este equipo"))
        AppHost.type("login_username", "chofer1")
        AppHost.type("login_password", "1234")
        AppHost.click("login_button")
        EsperaFlow.eventually { assertTrue(AppHost.current is TaxRegister) }
    }
}

/*
 * Each test changes one device setting through a Robolectric shadow after boot and before launch,
 * so the first screen finds it when shown. With GPS off the dialog says the app cannot run; with
 * battery saver on it warns that the saver must be turned off. In both cases Login is still the
 * screen reached.
 */
package cl.teldetor.taximetro

import android.content.Context
import android.location.LocationManager
import android.os.PowerManager
import cl.teldetor.taximetro.presentation.screens.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The checks every BaseActivity screen makes when it is shown (here the first one, Login). */
@RunWith(RobolectricTestRunner::class)
class ScreenChecksTest {
    @Test
    fun withGpsOffTheScreenSaysTheAppCannotRun() {
        AppHost.boot()
        // Set before launch, so the check made as Login is shown already sees GPS off.
        shadowOf(AppHost.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        AppHost.launch()
        assertTrue(AppHost.settleOn(Login::class.java) is Login)
        assertEquals("El GPS se encuentra deshabilitado. La app no se puede ejecutar.", AppHost.dialogText())
    }

    @Test
    fun withBatterySaverOnTheScreenWarnsAndGoesOn() {
        AppHost.boot()
        shadowOf(AppHost.app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIsPowerSaveMode(true)
        AppHost.launch()
        assertTrue(AppHost.settleOn(Login::class.java) is Login)
        assertEquals(
            "El modo ahorro de energia está activo.\nEs necesario que lo desactives para que VOT funcione correctamente",
            AppHost.dialogText()
        )
    }
}

/*
 * Empties the device's ANDROID_ID before launch. It checks that Splash stays up with the start
 * error followed by the message about the missing identifier.
 */
package cl.teldetor.taximetro

import android.provider.Settings
import cl.teldetor.taximetro.presentation.screens.Splash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** params.php refusing the device stops Splash with the error dialog and the server's message. */
@RunWith(RobolectricTestRunner::class)
class SplashParamsErrorTest {
    @Test
    fun paramsThatFailShowTheErrorDialog() {
        AppHost.boot()
        Settings.Secure.putString(AppHost.app.contentResolver, Settings.Secure.ANDROID_ID, "")
        AppHost.launch()
        assertTrue(AppHost.settle() is Splash)
        assertEquals("No es posible iniciar la app.\n\nFalta el identificador del equipo", AppHost.awaitDialog())
    }
}

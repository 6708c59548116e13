/*
 * With permissions not granted at boot, Splash first shows the running version through the
 * app_version string. It then moves on to PermissionRequest.
 */
package cl.teldetor.taximetro

import cl.teldetor.taximetro.presentation.screens.PermissionRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashShowsTheVersionThenAsksForPermissionsOnAFreshInstall() {
        AppHost.boot(grantPermissions = false)
        val splash = AppHost.launch()
        assertEquals(
            splash.getString(R.string.app_version, VOTChile.currentVersion.versionName()),
            splash.binding.versionApp.text.toString()
        )
        assertTrue(AppHost.settle() is PermissionRequest)
    }
}

package cl.teldetor.taximetro

import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import cl.teldetor.taximetro.presentation.screens.AppUpdate
import cl.teldetor.taximetro.presentation.screens.Espera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    private fun text(id: String) = (AppHost.view(id) as TextView).text.toString()

    /**
     * A newer version for everyone opens AppUpdate from Splash; "download" hands the URL to the
     * browser and is remembered, so the next start shows the downloaded state. (The same version
     * goes straight to Espera: FreshInstallTest.)
     */
    @Test
    fun aNewerVersionOpensAppUpdateAndItsDownloadIsRemembered() {
        val url = "https://updates.example/driver-150.06.apk"
        AppHost.boot()
        AppHost.launch()
        AppHost.loginAndRegisterCar {
            AppHost.admin("update?version=150.06&update_all=true&changelog=Mejoras&url=$url")
        }
        assertTrue(AppHost.settleOn(AppUpdate::class.java) is AppUpdate)
        assertEquals("VOT-v150.05", text("update_current_version_name"))
        assertEquals("VOT-v150.06", text("update_version_name"))
        assertEquals("2024-03-01", text("update_version_launch"))
        assertEquals("Mejoras", text("update_version_changes"))
        assertEquals("AEROPUERTO", text("update_version_channel"))

        AppHost.click("download_btn")
        assertEquals(Intent.ACTION_VIEW, AppHost.outsideIntents.last().action)
        assertEquals(url, AppHost.outsideIntents.last().dataString)
        assertTrue(AppHost.click("download_later") is Espera)

        // The driver starts the app again: the update is still pending and already downloaded.
        AppHost.launch()
        assertTrue(AppHost.settleOn(AppUpdate::class.java) is AppUpdate)
        assertEquals(View.VISIBLE, AppHost.view("app_update_download_done").visibility)
        AppHost.click("open_downloads_btn")
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, AppHost.outsideIntents.last().action)
    }
}

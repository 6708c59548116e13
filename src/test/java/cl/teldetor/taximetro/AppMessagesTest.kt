/*
 * Checks on the Espera screen that unread app messages animate the notification bell and that
 * reading them stops it, also after the app is started again. The bell is sampled by moving the
 * main looper's clock in steps and recording which drawable resource it shows.
 */
package cl.teldetor.taximetro

import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cl.teldetor.taximetro.presentation.screens.Espera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppMessagesTest {
    /** The bell's pictures over 1.6 s of the device's clock. */
    private fun bellFrames(): Set<Int> {
        val bell = AppHost.view("espera_notification_button") as ImageView
        // Sixteen 100 ms steps cover 1.6 s; a result set with one id means the bell picture never
        // changed.
        return (1..16).map {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(bell.drawable).createdFromResId
        }.toSet()
    }

    @Test
    fun unreadMessagesRingTheBellUntilTheyAreRead() {
        AppHost.toEspera()
        EsperaFlow.eventually { assertTrue(R.drawable.campana_active in bellFrames()) }

        AppHost.click("espera_notification_button")
        val list = AppHost.view("fragment_app_messages_list") as RecyclerView
        // Waits until the message list has laid out two rows.
        EsperaFlow.eventually { assertEquals(2, list.childCount) }
        assertTrue(AppHost.describe().contains("Tu móvil tiene revisión técnica pendiente."))
        AppHost.click("fragment_app_messages_close_button")
        // Once the messages are read, only the still bell is shown over the whole sample.
        assertEquals(setOf(R.drawable.campana), bellFrames())

        // closed and opened again, the app remembers them as read
        AppHost.back()
        // The back press on Espera opens a confirm dialog, and its positive button is taken to
        // leave the app before it is launched again.
        AppHost.dialog(left = true)
        AppHost.launch()
        EsperaFlow.eventually { assertTrue(AppHost.current is Espera) }
        AppHost.settle()
        assertEquals(setOf(R.drawable.campana), bellFrames())
    }
}

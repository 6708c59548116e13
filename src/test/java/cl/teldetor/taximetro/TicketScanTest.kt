/*
 * Drives the ticket scan screen opened from Espera. The camera permission is denied first, so the
 * scanner has to ask for it. One ticket is then read through the scanner and two are typed in. A
 * used ticket and an unknown one each show the server's message in a dialog, and the used one
 * leaves the create button hidden. A valid one fills in its destination, time, distance, payment
 * and value. Creating the service from it opens the meter, and the server ride keeps the ticket's
 * destination.
 */
package cl.teldetor.taximetro

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.widget.TextView
import cl.teldetor.taximetro.presentation.screens.TaximetroActivity
import cl.teldetor.taximetro.presentation.screens.TicketScan
import cl.teldetor.taximetro.presentation.screens.fragments.QRScanFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TicketScanTest {
    /** The camera read a QR: the scanner view hands its result to the handler set on it, once. */
    private fun scan(text: String) {
        val view = AppHost.on<TicketScan>().scanner.requireView() as ZXingScannerView
        // The field is private, so it is reached by reflection. It is cleared before the handler
        // runs, so a later scan works only if the screen sets a handler again; otherwise the get
        // returns null and the cast fails.
        val field = ZXingScannerView::class.java.getDeclaredField("mResultHandler").apply { isAccessible = true }
        val handler = field.get(view) as ZXingScannerView.ResultHandler
        field.set(view, null)
        handler.handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
        AppHost.settle()
    }

    private fun qrFragment() = AppHost.on<TicketScan>().supportFragmentManager.findFragmentById(R.id.ticket_scan_qr_fragment)

    @Test
    fun aValidTicketCreatesItsRideAndAUsedOrUnknownOneShowsTheServersMessage() {
        AppHost.onShift()
        shadowOf(AppHost.app as Application).denyPermissions(Manifest.permission.CAMERA)
        AppHost.slide("espera_scan_ticket_action")
        assertTrue(qrFragment() is QRScanFragment)
        // The scanner asked for the camera (the host answers "allow").
        assertEquals(PackageManager.PERMISSION_GRANTED, AppHost.app.checkSelfPermission(Manifest.permission.CAMERA))

        scan("https://tickets.example/ticket_qr_aero/TQ-5002-NAC")
        assertEquals("Este ticket ya fue utilizado", AppHost.dialogText())
        assertFalse(AppHost.view("ticket_scan_crear_servicio").isShown)
        AppHost.dialog()
        // After the dialog is dismissed the QR fragment is still in place, so scanning can go on.
        assertTrue(qrFragment() is QRScanFragment)

        AppHost.type("ticket_scan_input_manual", "TQ-0000-XXX")
        AppHost.click("ticket_scan_check_manual")
        assertEquals("Ticket no encontrado", AppHost.dialogText())
        AppHost.dialog()

        AppHost.type("ticket_scan_input_manual", "TQ-5001-NAC")
        AppHost.click("ticket_scan_check_manual")
        fun text(name: String) = (AppHost.view(name) as TextView).text.toString()
        assertEquals("TICKET VALIDO", text("ticket_scan_estado_uso"))
        assertEquals("Av. Providencia 1990, Providencia", text("ticket_scan_dir_destino"))
        assertEquals("0:31:0", text("ticket_scan_dir_tiempo"))
        assertEquals("21 km", text("ticket_scan_dir_distancia"))
        assertEquals("TARJETA", text("ticket_scan_forma_pago"))
        assertEquals("22000", text("ticket_scan_valor"))
        // Only a valid ticket reaches this button; the meter opens after the dialog that follows.
        AppHost.click("ticket_scan_crear_servicio")
        assertTrue(AppHost.dialog() is TaximetroActivity)
        assertEquals("Av. Providencia 1990, Providencia", AppHost.serverRide(VOTChile.carrera.id)["dir_destino"].asString)
    }
}

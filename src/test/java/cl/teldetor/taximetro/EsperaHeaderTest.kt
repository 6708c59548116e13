/*
 * Checks Espera's header against the seeded central, driver, car and tariff values. It also
 * decodes the QR code from the bitmap the ImageView shows, and drives the battery readout by
 * setting a level and a plug state through AppHost.
 */
package cl.teldetor.taximetro

import android.graphics.drawable.BitmapDrawable
import android.os.BatteryManager
import android.widget.ImageView
import cl.teldetor.taximetro.EsperaFlow.shown
import cl.teldetor.taximetro.EsperaFlow.text
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EsperaHeaderTest {
    @Test
    fun theHeaderShowsTheCentralDriverCarTariffQrAndBattery() {
        AppHost.toEspera()
        assertEquals("Central Aeropuerto Demo", text("espera_info_nombre_central"))
        assertEquals("Juan Pérez", text("espera_info_nombre_chofer"))
        assertEquals("ABCD12", text("espera_info_patente"))
        assertEquals("Toyota Corolla", text("esperainfo_modelo"))
        assertEquals("17", text("espera_info_tarifa_codigo_movil"))
        assertEquals("500", text("espera_info_tarifa_valor_minuto"))
        assertEquals("200", text("espera_info_tarifa_valor_km"))

        val qr = ((AppHost.view("espera_pictures_qr_code") as ImageView).drawable as BitmapDrawable).bitmap
        // The bitmap's ARGB pixels are copied with a row stride equal to its width, so ZXing's
        // luminance source reads the same image the ImageView draws.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))))
        assertEquals("movil:3:17:ABCD12", read.text)

        // A level of 80 on AC power must show both the bracketed percentage and the charging icon.
        AppHost.battery(80, BatteryManager.BATTERY_PLUGGED_AC)
        assertEquals("[BAT: 80%]", text("espera_battery_info"))
        assertTrue(shown("espera_battery_charging_icon"))
    }
}

/*
 * Checks the ride reports reached from Espera's side menu. It reads the dashboard's day and week
 * totals and its seven-column chart, then opens one day from the table, then picks another day
 * through the date dialog. Every expected number follows from the finished rides listed in the
 * comment below, so each assertion changes with that data.
 */
package cl.teldetor.taximetro

import android.app.DatePickerDialog
import android.content.DialogInterface
import cl.teldetor.taximetro.EsperaFlow.rows
import cl.teldetor.taximetro.EsperaFlow.text
import com.anychart.AnyChartView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    @Test
    fun theDashboardCountsTheSeededRidesAndADayShowsItsRides() {
        AppHost.toEspera()
        EsperaFlow.menu("espera_menu_lateral_lista_carreras")
        // seeded finished rides: 901 today, 902 and 903 yesterday, 904 three days ago
        EsperaFlow.eventually { assertEquals("1", text("dash_services_cantidad_dia")) }
        assertEquals("18500", text("dash_services_recaudacion_dia"))
        assertEquals("4", text("dash_services_cantidad_semana"))
        // The week holds all four rides, so its 80000 is today's 18500 plus yesterday's 40200 plus
        // 21300 for the ride of three days ago.
        assertEquals("80000", text("dash_services_recaudacion_semana"))
        val columns = (AppHost.view("dash_services_grafico") as AnyChartView).chart.series[0].data
        // The columns run oldest to newest and end with today: 1 today, 2 yesterday, 0 two days
        // ago and 1 three days ago.
        assertEquals(listOf(0, 0, 0, 1, 0, 2, 1), columns.map { it.getValue("value") })

        val yesterday = LocalDate.now().minusDays(1)
        // The row is matched by its dd/MM label, so this needs the table to list yesterday by day
        // and month.
        EsperaFlow.cell("dash_services_table", yesterday.format(DateTimeFormatter.ofPattern("dd/MM")), "Ver Detalle").performClick()
        EsperaFlow.eventually { assertEquals("2", text("detalle_dia_cantidad")) }
        assertEquals("40200", text("detalle_dia_recaudacion"))
        // The table's first row is left out, and the first cell of each remaining row is compared.
        assertEquals(listOf("902", "903"), rows("detalle_dia_tabla").drop(1).map { it[0] })
        AppHost.click("detalle_dia_back_button")

        val threeDaysAgo = LocalDate.now().minusDays(3)
        AppHost.click("dash_services_cambiar_fecha_button")
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The dialog counts months from zero, hence monthValue - 1.
        picker.updateDate(threeDaysAgo.year, threeDaysAgo.monthValue - 1, threeDaysAgo.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle()
        EsperaFlow.eventually { assertEquals(listOf("904"), rows("detalle_dia_tabla").drop(1).map { it[0] }) }
    }
}

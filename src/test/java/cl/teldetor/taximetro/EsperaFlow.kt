package cl.teldetor.taximetro

import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import cl.teldetor.taximetro.presentation.screens.Espera
import com.jaredrummler.materialspinner.MaterialSpinner

/** The driver's way to the waiting screen and what the tests of Espera read from it. */
internal object EsperaFlow {
    /**
     * Runs [check] until it passes, letting the app run between tries (its backend calls answer in
     * the background, later on a busy machine); after 20 s the last failure is thrown.
     */
    fun eventually(check: () -> Unit) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            try {
                check(); return
            } catch (e: Throwable) {
                if (System.currentTimeMillis() > end) throw e
                AppHost.settle(quietMs = 200)
            }
        }
    }

    /** Starts the shift with the slide and its confirm dialog; the car joins its zone's queue. */
    fun startShift() {
        AppHost.slide("espera_inicio_turno_action")
        AppHost.dialog(left = true)
        eventually { check(text("espera_titulo") == "EN TURNO") }
    }

    fun text(idName: String): String = (AppHost.view(idName) as TextView).text.toString()

    fun shown(idName: String): Boolean = AppHost.view(idName).isShown

    /** Opens the side menu and taps one of its entries. */
    fun menu(idName: String) {
        AppHost.click("espera_menu_button")
        AppHost.click(idName)
    }

    /** Taps the MaterialSpinner open and picks the entry whose text starts with [label]. */
    fun pick(idName: String, label: String) {
        val spinner = AppHost.view(idName) as MaterialSpinner
        spinner.expand()
        val list = spinner.listView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().startsWith(label) }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        AppHost.settle()
    }

    /** The table's rows (headers first), each as its cells' texts. */
    fun rows(tableIdName: String): List<List<String>> {
        val table = AppHost.view(tableIdName) as TableLayout
        return (0 until table.childCount).map { table.getChildAt(it) as TableRow }.map { row ->
            (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() }
        }
    }

    /** The cell of the table showing [text] in the row whose first cell is [rowKey]. */
    fun cell(tableIdName: String, rowKey: String, text: String): View {
        val table = AppHost.view(tableIdName) as TableLayout
        val row = (0 until table.childCount).map { table.getChildAt(it) as TableRow }
            .first { (it.getChildAt(0) as TextView).text.toString() == rowKey }
        return (0 until row.childCount).map { row.getChildAt(it) }.first { (it as TextView).text.toString() == text }
    }
}

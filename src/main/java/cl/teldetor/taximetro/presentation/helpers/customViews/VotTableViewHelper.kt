/*
 * Builds table rows of text cells inside a given TableLayout. init() adds a header row of centered
 * white cells on headerColor or a default blue, and addRow() appends body rows whose cells are
 * start-aligned on a drawable background. Both go through createCell(), which can turn one cell
 * into a clickable link described by a VotTableListener.
 */
package cl.teldetor.taximetro.presentation.helpers.customViews

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.presentation.helpers.onClick

class VotTableViewHelper(
    private val ctx:Context,
    private val table: TableLayout,
    private val headerColor:Int? =null
) {

    fun init(titles: List<String>) {
        table.addView(createHeaders(titles),TableLayout.LayoutParams(
            0, TableLayout.LayoutParams.WRAP_CONTENT))
    }

    /**
     * A null textColor falls back to black inside createCell, and background defaults to the
     * shared border drawable.
     */
    fun <T> addRow(
        elems: List<String>,
        action: VotTableListener<T>? = null,
        background: Int = R.drawable.borde,
        textColor: Int? = null,
        ) {
        val row = TableRow(ctx)
        row.textAlignment = View.TEXT_ALIGNMENT_CENTER
        row.layoutParams = TableLayout.LayoutParams(
            0, TableLayout.LayoutParams.WRAP_CONTENT)
        elems.forEachIndexed { index, elem ->
            row.addView(createCell(index, elem, action, background, textColor, false))
        }
        table.addView(row, TableLayout.LayoutParams(
            0, TableLayout.LayoutParams.WRAP_CONTENT))
    }

    private fun createHeaders(items: List<String>): View {
        val row = TableRow(ctx)
        row.textAlignment = View.TEXT_ALIGNMENT_CENTER
        row.setBackgroundColor(headerColor?:Color.parseColor("#1565C0"))
        row.layoutParams = TableLayout.LayoutParams(
            0, TableLayout.LayoutParams.WRAP_CONTENT)
        for (j in items.indices) {
            // Header cells get no listener or background, so the row's color shows through; Any?
            // only fills the unused type parameter.
            row.addView(createCell<Any?>(j, items[j], null, null, Color.WHITE, true))
        }
        return row
    }

    private fun <T> createCell(
        index: Int,
        text: String,
        action: VotTableListener<T>?,
        background: Int?,
        textColor: Int?,
        centerAlign: Boolean
    ): View {
        val tv = TextView(ctx)
        tv.text = text
        tv.setTextColor(textColor ?: Color.BLACK)
        tv.textAlignment =
            if (centerAlign) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START
        tv.setPadding(15, 15, 15, 15)
        if (background != null) {
            tv.setBackgroundResource(background)
        }
        // The cell at the listener's index becomes a clickable link with the listener's text
        if (action != null) {
            if (action.indexToReplace == index) {
                tv.onClick { action.action(action.input) }
                tv.text = action.text
                tv.setTextColor(Color.BLUE)
            }
        }
        return tv
    }
}

/*
 * Configures a column chart for the given entries and attaches it to the supplied chart view. The
 * chart object is created once per helper, and init() sets its styling, axis titles, tooltips and
 * data series before handing it to the view.
 */
package cl.teldetor.taximetro.presentation.helpers.customViews

import com.anychart.AnyChart
import com.anychart.AnyChartView
import com.anychart.chart.common.dataentry.ValueDataEntry
import com.anychart.enums.Anchor
import com.anychart.enums.HoverMode
import com.anychart.enums.Position
import com.anychart.enums.TooltipPositionMode

class VotGraphicHelper(private val chartView: AnyChartView) {

    private val cartesian = AnyChart.column()

    fun init(data: List<ValueDataEntry>) {
        cartesian.animation(true)
        cartesian.title().fontColor("#000")
        cartesian.yScale().minimum(0)
        // Axis labels show values with zero decimals.
        cartesian.yAxis(0).labels().format("{%Value}{decimalsCount:0}")
        cartesian.tooltip().positionMode(TooltipPositionMode.POINT)
        cartesian.interactivity().hoverMode(HoverMode.BY_X)
        cartesian.xAxis(0).title("DIA")
        cartesian.yAxis(0).title("CANTIDAD")
        cartesian.title("Servicios ")
        // Each call adds a column series from data to the same chart; its tooltip is titled with
        // the x value and anchored at the column's bottom centre, 5 units lower.
        cartesian.column(data).tooltip()
            .titleFormat("{%X}")
            .position(Position.CENTER_BOTTOM)
            .anchor(Anchor.CENTER_BOTTOM)
            .offsetX(0.0)
            .offsetY(5.0)
            .format("{%Value}{groupsSeparator: }")
        chartView.setChart(cartesian)
    }
}

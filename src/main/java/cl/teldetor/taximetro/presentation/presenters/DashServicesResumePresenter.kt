/*
 * Holds day and week service summaries, plus chart entries and header labels, for a dashboard.
 */
package cl.teldetor.taximetro.presentation.presenters

import com.anychart.chart.common.dataentry.ValueDataEntry

data class DashServicesResumePresenter(val day: ServicesResumePresenter,
                                       val week: ServicesResumePresenter,
                                       val graph: List<ServicesResumePresenter>,
                                       val headers: List<String>)
{
    /**
     * Turns each graph entry into a chart point, using its text as the label and its quantity as
     * the value.
     */
    fun toChartData() = graph.map { ValueDataEntry(it.text, it.quantity) }
}

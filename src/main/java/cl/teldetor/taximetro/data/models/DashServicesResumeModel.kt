/*
 * Groups day and week ServicesResumeModel summaries with a graph list and a mutable headers list.
 */
package cl.teldetor.taximetro.data.models

data class DashServicesResumeModel(
    val day: ServicesResumeModel,
    val week: ServicesResumeModel,
    val graph: List<ServicesResumeModel>,
    val headers: MutableList<String>
) {
}

/*
 * Bundles day and week ServicesResumeEntity values, a graph list of that same type and string
 * headers.
 */
package cl.teldetor.taximetro.domain.entities

data class DashServicesResumeEntity(
    val day: ServicesResumeEntity,
    val week: ServicesResumeEntity,
    val graph: List<ServicesResumeEntity>,
    val headers: List<String>,
)

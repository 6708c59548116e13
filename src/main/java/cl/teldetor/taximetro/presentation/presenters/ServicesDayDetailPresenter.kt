/*
 * Bundles a day's service details, headers, formatted total and count.
 */
package cl.teldetor.taximetro.presentation.presenters

data class ServicesDayDetailPresenter(
        val headers: List<String>,
        val total: String,
        val cant: Int,
        val listado: List<ServiceDetailPresenter>
)

/*
 * Bundles per-period service summaries with a formatted total and count.
 */
package cl.teldetor.taximetro.presentation.presenters

data class ServicesPeriodResumePresenter(
        val total: String,
        val cant: Int,
        val listado: List<ServicesResumePresenter>
)

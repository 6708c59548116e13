/*
 * Pairs string total and cant with a listado of ServicesResumeModel rows.
 */
package cl.teldetor.taximetro.data.models

data class ServicesPeriodResumeModel(
    val total: String,
    val cant: String,
    val listado: List<ServicesResumeModel>,
)

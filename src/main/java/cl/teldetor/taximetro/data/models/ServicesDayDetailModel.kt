/*
 * Groups string headers, total and cant with a listado of ServiceDetailModel entries.
 */
package cl.teldetor.taximetro.data.models

data class ServicesDayDetailModel(
    val headers: List<String>,
    val total: String,
    val cant: String,
    val listado: List<ServiceDetailModel>,
)

/*
 * Groups a ServiceDetailEntity list with headers, a text total and a count.
 */
package cl.teldetor.taximetro.domain.entities

data class ServicesDayDetailEntity(
        val headers: List<String>,
        val total: String,
        val cant: Int,
        val listado: List<ServiceDetailEntity>
)

/*
 * Pairs a ServicesResumeEntity list with a total string and an integer count.
 */
package cl.teldetor.taximetro.domain.entities

data class ServicesPeriodResumeEntity(
        val total: String,
        val cant: Int,
        val listado: List<ServicesResumeEntity>
)

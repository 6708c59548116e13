/*
 * Carries vehicle, driver and company ids plus a date range as strings.
 */
package cl.teldetor.taximetro.domain.entities

data class ServiceDetailRequestEntity(
        val idMovil: Int,
        val idChofer: Int,
        val idEmp: Int,
        val fechaI: String,
        val fechaF: String
)

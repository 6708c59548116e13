/*
 * Immutable record of one service, with its code, start and destination addresses, start time,
 * date and charged value all kept as strings.
 */
package cl.teldetor.taximetro.domain.entities

data class ServiceDetailEntity(
        val id: Int,
        val codigo: String,
        val dirInicio: String,
        val dirDestino: String,
        val horaInicio: String,
        val fecha: String,
        val valorCobrado: String
)

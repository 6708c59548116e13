package cl.teldetor.taximetro.domain.entities

/**
 * Pairs an idCarrera with an integer estado, with no range check here.
 */
data class SetEstadoTeldetorRequestEntity(
        val idCarrera: Int,
        val estado: Int
)

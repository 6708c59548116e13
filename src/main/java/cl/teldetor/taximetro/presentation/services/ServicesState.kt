package cl.teldetor.taximetro.presentation.services

/**
 * Sent to the services as a Serializable Intent extra; INITIALIZED is only the services' own
 * starting state.
 */
enum class ServicesState {
    INITIALIZED, START, PAUSED, STOP;
}

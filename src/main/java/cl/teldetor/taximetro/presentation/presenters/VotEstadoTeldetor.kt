/*
 * Trip states, from acceptance and passenger on board to finished or cancelled.
 */
package cl.teldetor.taximetro.presentation.presenters

enum class VotEstadoTeldetor {
    ACEPTADA,
    PASAJERO_A_BORDO,
    TERMINADA,
    CANCELADA
}

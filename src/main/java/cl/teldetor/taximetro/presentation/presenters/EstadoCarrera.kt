/*
 * Gives each trip state a fixed integer code from 1 to 8.
 */
package cl.teldetor.taximetro.presentation.presenters

enum class EstadoCarrera(val valor: Int) {
    ENRUTA(1), ENVIADA(2),TERMINADA(3), CANCELADA(4), RESERVA(5), PENDIENTE(6), PASAJERO_AUSENTE(7), BLOQUEADA(8)
}

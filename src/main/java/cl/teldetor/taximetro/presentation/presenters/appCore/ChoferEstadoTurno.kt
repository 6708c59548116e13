/*
 * Lists the shift states a driver can be in.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

enum class ChoferEstadoTurno {
    DISPONIBLE, OCUPADO, PERMISO, FUERA;
}

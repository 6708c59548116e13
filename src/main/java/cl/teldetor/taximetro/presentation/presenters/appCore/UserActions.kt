/*
 * Lists the user actions that UserActionsDialogTitlesPresenter maps to confirmation dialog texts.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

enum class UserActions {
    INICIA_TURNO, TERMINA_TURNO, CERRAR_SESION, UPDATE_FICHERO, DESCONECTAR_TAX, UPDATE_QTH, PERMISO
}

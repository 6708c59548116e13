/*
 * Maps each UserActions value to the Spanish title and message of its confirmation dialog, holding
 * no state, so one instance can serve any caller.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

class UserActionsDialogTitlesPresenter {
    fun getTitles(action: UserActions): DialogTitlePresenter {
        // The when is used as an expression over the enum, so adding a UserActions value stops
        // compilation until a branch is added here.
        return when (action) {
            UserActions.INICIA_TURNO -> DialogTitlePresenter(
                title = "Inicio de Turno",
                message = "Se va a iniciar su turno en la app. Desea continuar?"
            )

            UserActions.TERMINA_TURNO -> DialogTitlePresenter(
                title = "Termino de Turno",
                message = "Va finalizar su turno en la app. Desea continuar?"
            )

            UserActions.CERRAR_SESION -> DialogTitlePresenter(
                title = "Cerrar Sesion",
                message = "Confirma que desea cerrar su sesión?"
            )

            UserActions.DESCONECTAR_TAX -> DialogTitlePresenter(
                title = "Desconectar Taximetro",
                message = "Se desvinculará este telefono de su taxi. Continuar?"
            )

            // Same title and message as UPDATE_FICHERO below, so both actions appear to the user
            // as a group change.
            UserActions.UPDATE_QTH -> DialogTitlePresenter(
                title = "Cambio de Grupo",
                message = "Se cambiará de grupo, desea continuar?"
            )

            UserActions.UPDATE_FICHERO -> DialogTitlePresenter(
                title = "Cambio de Grupo",
                message = "Se cambiará de grupo, desea continuar?"
            )
            // One text covers both starting and ending a permit, so the dialog does not say which
            // of the two happens.
            UserActions.PERMISO -> DialogTitlePresenter(
                title = "Permiso",
                message = "Iniciar / Terminar el permiso?"
            )
        }
    }
}

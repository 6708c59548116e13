package cl.teldetor.taximetro.presentation.helpers.customViews

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import cl.teldetor.taximetro.R

import kotlin.system.exitProcess

/**
 * Every dialog is built and shown at once, and none can be cancelled with back or an outside tap.
 */
class VotBaseDialog(private val ctx: Context) {

    fun infoDialog(message: String) {
        oneButtonDialog("Información", message, null)
    }

    fun errorDialog(message: String) {
        oneButtonDialog("Error", message, null)
    }

    /**
     * The left listener goes on the "Aceptar" button; a null right listener leaves the dialog with
     * that button only.
     */
    fun actionDialog(
        title: String,
        message: String,
        onLeftButtonListener: DialogInterface.OnClickListener,
        onRightButtonListener: DialogInterface.OnClickListener?
    ) {
        val builder = baseBuilder(title, message)
            .setPositiveButton("Aceptar", onLeftButtonListener)
        if (onRightButtonListener != null)
            builder.setNegativeButton("Cancelar", onRightButtonListener)
        builder.show()
    }

    fun closeAppDialog(message: String) {
        oneButtonDialog("Error", message) { _, _ -> closeApp() }
    }

    fun showNoGooglePlayError() {
        closeAppDialog("Los servicios de Google Play no están disponibles en este equipo. La app no se puede ejecutar.")
    }

    fun showNoServerError() {
        closeAppDialog("No es posible conectarse con el servidor. Revisa tu conexión a internet e intenta nuevamente.")
    }

    private fun oneButtonDialog(title: String, message: String, listener: DialogInterface.OnClickListener?) {
        baseBuilder(title, message)
            .setPositiveButton("Aceptar", listener)
            .show()
    }

    private fun baseBuilder(title: String, message: String): AlertDialog.Builder {
        return AlertDialog.Builder(ctx)
            .setIcon(R.drawable.vot_chile)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
    }

    private fun closeApp() {
        (ctx as? Activity)?.finishAffinity()
        // Same exit as the screens use: this ends the whole process, not just the activities.
        exitProcess(0)
    }
}

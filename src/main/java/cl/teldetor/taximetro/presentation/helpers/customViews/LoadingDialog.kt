/*
 * Builds a non-cancelable loading dialog from one of two layouts, then shows or dismisses it.
 * create() must run first, since showDialog() and hideDialog() both read the lateinit dialog it
 * assigns.
 */
package cl.teldetor.taximetro.presentation.helpers.customViews

import android.content.Context

import androidx.appcompat.app.AlertDialog

import cl.teldetor.taximetro.R

class LoadingDialog(
    private val ctx: Context,
    val text: String = ""
) {
    private lateinit var dialog: AlertDialog

    fun create() {

        val alertDialog = AlertDialog.Builder(ctx)
        alertDialog.setCancelable(false)
        // A non-empty text adds the icon and uses the text as the title; an empty one uses the
        // other layout with neither.
        if (text != ""){
            alertDialog.setIcon(R.drawable.vot_chile)
            alertDialog.setTitle(text)
            alertDialog.setView(R.layout.dialog_loading_dialog_no_text)
        } else {
            alertDialog.setView(R.layout.dialog_loading_dialog)

        }
        dialog = alertDialog.create()

    }

    fun showDialog() {
        try {
            dialog.show()
        }catch (e: Exception){
            // Errors while showing the dialog are ignored
        }
    }

    fun hideDialog() {
        dialog.dismiss()
    }
}

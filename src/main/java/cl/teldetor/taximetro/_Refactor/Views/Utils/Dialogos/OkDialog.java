/*
 * Builds a non-cancelable alert with a title, a message, a positive button and an optional
 * negative button. The texts come from the constructor or the public fields. They are written to
 * the saved-state bundle and read back in onCreateDialog, so they survive recreation. The click
 * listeners are held only in fields and are not saved.
 */
package cl.teldetor.taximetro._Refactor.Views.Utils.Dialogos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import cl.teldetor.taximetro.R;

public class OkDialog extends DialogFragment {
    //Declaración de Objetos:
    public DialogInterface.OnClickListener listener = null;
    public void setListener(DialogInterface.OnClickListener listener) {this.listener = listener;}
    /**
     * This field has no setter, so assign it directly before the dialog is created.
     */
    public DialogInterface.OnClickListener listenerNegative = null;
    public String  buttonText, titulo, mensaje,
            buttonNegativeText=null;

    /**
     * The public no-argument constructor lets the fragment manager re-create the dialog; the text
     * then comes from the saved bundle.
     */
    public OkDialog() {
    }

    public OkDialog(String titulo, String mensaje, String buttonText) {
        this.titulo = titulo;
        this.mensaje = mensaje;
        this.buttonText = buttonText;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("titulo", titulo);
        outState.putString("mensaje", mensaje);
        outState.putString("buttonText", buttonText);
        outState.putString("buttonNegativeText", buttonNegativeText);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // These keys must match the ones written in onSaveInstanceState. A recreated dialog has
        // null listeners, so its buttons only dismiss it.
        if (savedInstanceState != null) {
            titulo = savedInstanceState.getString("titulo");
            mensaje = savedInstanceState.getString("mensaje");
            buttonText = savedInstanceState.getString("buttonText");
            buttonNegativeText = savedInstanceState.getString("buttonNegativeText");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(mensaje)
                .setIcon(R.drawable.appicon_2)
                .setTitle(titulo)
                .setCancelable(false)
                .setPositiveButton(buttonText, listener);
        // A null or empty label adds no negative button, which leaves only the positive one.
        if(buttonNegativeText!=null && !buttonNegativeText.equals(""))
            builder.setNegativeButton(buttonNegativeText, listenerNegative);
        return builder.create();
    }
}

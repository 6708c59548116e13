/*
 * Shows a non-cancelable loading dialog built from a custom layout, optionally replacing its title
 * and message text. Callers set titulo and mensaje and then call show. onCreateDialog reads both
 * fields once, when the dialog is built, so later changes do not reach a dialog already on screen.
 */
package cl.teldetor.taximetro._Refactor.Views.Utils.Dialogos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cl.teldetor.taximetro.R;

public class LoadingDialog extends DialogFragment {
    public String titulo = null, mensaje = null;
    public void setTitulo(String titulo) {this.titulo = titulo;}
    public void setMensaje(String mensaje) {this.mensaje = mensaje;}

    //El context debe de ser una instancia del FragmentActivity: getSupportFragmentManager()
    @Override
    public void show(final FragmentManager fragmentManager, final String tag) {
        // Skips the call when this fragment is already added to a manager, so calling show again
        // on a visible instance does not start a second transaction.
        if (!this.isAdded()) super.show(fragmentManager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // The view is inflated without a parent because the builder, not a container, places it
        // inside the dialog.
        View view = inflater.inflate(R.layout.dialog_loading_dialog, null);
        builder.setView(view);
        builder
                .setIcon(R.drawable.appicon_2)
                .setCancelable(false);
        // Null or empty text leaves the title view with whatever text the layout defines; the
        // message below follows the same rule.
        if(titulo!=null && !titulo.equals("")) {
            TextView tv = view.findViewById(R.id.progress_dialog_titulo);
            tv.setText(titulo);
        }
        if(mensaje!=null && !mensaje.equals("")) {
            TextView tv = view.findViewById(R.id.progress_dialog_mensaje);
            tv.setText(mensaje);
        }
        return builder.create();
    }
}

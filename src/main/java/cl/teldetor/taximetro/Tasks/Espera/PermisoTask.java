/*
 * Starts or ends a driver's permiso on the server, choosing which from the driver's current state.
 * On a true reply it flips the stored state and refreshes the waiting screen. The caller passes
 * login, password and state in that order. Any reply other than true is shown word for word in an
 * error dialog, and network failures offer a retry built from the driver record.
 */
package cl.teldetor.taximetro.Tasks.Espera;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import cl.teldetor.taximetro.Espera;
import cl.teldetor.taximetro.R;
import cl.teldetor.taximetro.VotApplication;

import java.net.URLEncoder;
import java.util.ArrayList;

public class PermisoTask extends AsyncTask<ArrayList<String>, Void, Void> {
    public Context context;
    public ProgressDialog masterDialog;
    public String DATA = "";

    /**
     * Set in doInBackground and read in onPostExecute, so the UI step knows which state to store.
     */
    public String accion = "";
    public boolean NO_INTERNET = false;

    public PermisoTask(Context context) {
        this.context = context;
        this.masterDialog = new ProgressDialog(context);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        masterDialog.setMessage("Actualizando");
        masterDialog.setCancelable(true);
        masterDialog.show();
    }

    @Override
    public Void doInBackground(ArrayList<String>... arg0) {

        ArrayList<String> datos = arg0[0];
        WebRequestEspera webreq = new WebRequestEspera();
        // State 1 asks to start and any other value asks to end. For example, state 1 sends
        // accion=inicia and a true reply stores 3; the next call then sends termina, and a true
        // reply stores 1 again.
        if (datos.get(2).equals("1")) {
            this.accion = "inicia";
        } else {
            this.accion = "termina";
        }

        try {
            String URL = "/movimientos/permiso.php?login=" + URLEncoder.encode(datos.get(0), "UTF-8")
                    + "&pass=" + URLEncoder.encode(datos.get(1), "UTF-8") + "&accion=" + this.accion;

            DATA = webreq.makeWebServiceCall(URL, WebRequestEspera.GET);
        } catch (Exception er) {
            NO_INTERNET = true;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        if (!NO_INTERNET) {
            try {
                masterDialog.dismiss();
            } catch (Exception e) {
            }
            // The match is exact. WebRequestEspera joins reply lines without separators, so a body
            // of true followed by a newline still matches.
            if (DATA.equals("true")) {

                if (this.accion.equals("inicia")) {
                    VotApplication.chofer.setEstado("3");
                } else {
                    VotApplication.chofer.setEstado("1");
                }

                Espera.selfInstance.setDatosChofer();
                // If the menu was open, it is shown again after the panel refresh.
                if (Espera.selfInstance.flag_menu_abierto)
                    Espera.selfInstance.showMenu();

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Error");
                builder.setIcon(R.drawable.appicon_2);
                builder.setMessage(DATA);
                builder.setPositiveButton("Ok", null);
                builder.create().show();
            }
        } else {
            try {
                masterDialog.dismiss();
            } catch (Exception e) {
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Error de Conexion");
            builder.setCancelable(false);
            builder.setIcon(R.drawable.appicon_2);
            builder.setMessage("No se puede conectar a internet. Intente Nuevamente");
            builder.setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ArrayList<String> datos = new ArrayList<String>();
                    datos.add(VotApplication.chofer.getLogin());
                    datos.add(VotApplication.chofer.getPass());
                    // A failed call leaves the stored state unchanged, so the retry asks for the
                    // same action.
                    datos.add(VotApplication.chofer.getEstado());

                    new PermisoTask(context).execute(datos);
                }
            });
            builder.create().show();
        }
    }

}

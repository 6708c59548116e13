/*
 * Registers a new trip on the server from the last stored location and the phone's clock, then has
 * the current trip reloaded. It reuses the progress dialog owned by the Espera screen, so
 * Espera.selfInstance must exist when the task is built. Any failure, including one while building
 * the request, dismisses that dialog and starts a new task at once, with no prompt, delay or retry
 * limit.
 */
package cl.teldetor.taximetro.Tasks.Espera;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import cl.teldetor.taximetro.ClasesApp.LatLon;
import cl.teldetor.taximetro.ClassesMain.AdminSQLiteOpenHelper;
import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.Espera;
import cl.teldetor.taximetro.R;
import cl.teldetor.taximetro.VotApplication;

public class NuevaCarreraRutaTask extends AsyncTask<Void, Void, Void> {
    public Context context;
    public String DATA = "";
    public ProgressDialog masterDialog;
    public boolean NO_INTERNET = false;
    public int versionCode;

    public NuevaCarreraRutaTask(Context context) {
        this.context = context;
        this.masterDialog = Espera.selfInstance.masterDialog;

        // This value is sent as version_app, and WebRequestEspera appends the same number again as
        // version_aplicacion.
        versionCode = 143;

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        masterDialog.setTitle("Creando Registro");
        masterDialog.setIcon(R.drawable.appicon_2);
        masterDialog.setCancelable(false);
        masterDialog.setMessage("Creando Registro");
        // The shared dialog may already be visible from an earlier step or a retry, so it is shown
        // only when hidden.
        if (!masterDialog.isShowing()) {
            try { masterDialog.show(); } catch (Exception e) {e.printStackTrace(); }
        }
    }

    @Override
    public Void doInBackground(Void... arg0) {
        try {
            WebRequestEspera webreq = new WebRequestEspera();
            // A null location would throw inside this try and be handled like a network failure,
            // which triggers the automatic retry.
            LatLon inicio = AdminSQLiteOpenHelper.getLastLocation(context);

            String URL = "/carreras/nueva_carrera_ruta.php?id_chofer=" + VotApplication.chofer.getId_chofer() + "&id_movil=" + VotApplication.chofer.getMovil()
                    + "&id_emp=" + VotApplication.chofer.getId_emp()
                    + "&hora_fono=" + Utils.getHoraTelefono()
                    + "&lat=" + inicio.lt +"&lon=" +inicio.ln
                    + "&version_app="+versionCode;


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
                // The reply body is not read. The dialog is dismissed only if
                // getCarreraActual(true) returns normally.
                VotApplication.carrera.getCarreraActual(true);
                masterDialog.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            masterDialog.setMessage("Error de Internet, reintentando ...");
            masterDialog.dismiss();
            new NuevaCarreraRutaTask(context).execute();
        }
    }

}

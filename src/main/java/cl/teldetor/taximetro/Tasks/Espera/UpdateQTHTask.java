/*
 * Sends the group or zone held in Espera.GRUPO_ACTUAL for the driver's vehicle and company, with a
 * cancelable progress dialog. The reply text decides the outcome. false means the change failed,
 * no_permission means the central refuses it, and any other text counts as success and starts
 * GetPosicionFicheroTask to refresh the queue position. Network failures show a blocking dialog
 * whose retry starts a new task, which reads the group again at that time.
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

public class UpdateQTHTask extends AsyncTask<Void, Void, Void> {
    public Context context;
    public ProgressDialog masterDialog;

    public boolean NO_INTERNET = false;
    /**
     * Replaced by the reply whenever the request returns; on failure the NO_INTERNET branch runs
     * and this value is not read.
     */
    public String DATA = "false";

    public UpdateQTHTask(Context context) {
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
    public Void doInBackground(Void... arg0) {

        WebRequestEspera webreq = new WebRequestEspera();
        // Spaces are removed from the group name before it goes into the query; for example, Zona
        // 3 is sent as Zona3.
        String URL = "/movimientos/updateGrupo.php?id_emp=" + VotApplication.chofer.getId_emp()
                + "&id_movil=" + VotApplication.chofer.getMovil() + "&grupo=" + Espera.selfInstance.GRUPO_ACTUAL.replace(" ", "");

        try {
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
                // dismiss is wrapped so that a failure to close the dialog does not stop the reply
                // handling below.
                masterDialog.dismiss();
            } catch (Exception e) {}

            if (DATA.equals("false")) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Error");
                builder.setIcon(R.drawable.appicon_2);
                builder.setMessage("Ocurri\u00f3 un error al cambiar de Grupo o Zona. Intentelo nuevamente.");
                builder.setPositiveButton("Ok", null);
                builder.create().show();
            }
            else if (DATA.equals("no_permission")) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Error");
                builder.setIcon(R.drawable.appicon_2);
                builder.setMessage("La central no admite el cambio de Grupo o Zona.");
                builder.setPositiveButton("SI", null);
                builder.create().show();


            }
            else {
                // Any reply other than the two error words, including an empty body, is treated as
                // a successful change.
                new GetPosicionFicheroTask().execute();
            }
        } else {
            try {
                masterDialog.dismiss();
            } catch (Exception e) {}

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Error de Conexion");
            builder.setCancelable(false);
            builder.setIcon(R.drawable.appicon_2);
            builder.setMessage("No se puede conectar a internet. Intente Nuevamente");
            builder.setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    new UpdateQTHTask(context).execute();
                }
            });
            builder.create().show();
        }
    }

}

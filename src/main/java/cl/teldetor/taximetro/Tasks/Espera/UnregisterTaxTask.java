/*
 * Deregisters the vehicle on the server using the MOVIL_ID parameter. On success it chains a
 * CloseSessionTask to log the driver out and clears the stored parameters. The reply body is not
 * checked; only a thrown exception counts as failure, and it shows a blocking dialog whose retry
 * starts a new task.
 */
package cl.teldetor.taximetro.Tasks.Espera;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import cl.teldetor.taximetro.R;
import cl.teldetor.taximetro.VotApplication;

import java.util.ArrayList;

public class UnregisterTaxTask extends AsyncTask<Void, Void, Void> {
    public Context context;
    public String DATA = "";

    public boolean NO_INTERNET = false;

    public UnregisterTaxTask(Context context) {
        this.context = context;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(Void... arg0) {

        WebRequestEspera webreq = new WebRequestEspera();
        String URL = "/login/desregistrar_taximetro.php?id_movil=" + VotApplication.parametro.get("MOVIL_ID");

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


            // The credential list is filled from the driver record before parametro is cleared.
            // CloseSessionTask reads only its first two entries.
            ArrayList<String> datos = new ArrayList<String>();
            datos.add(VotApplication.chofer.getLogin());
            datos.add(VotApplication.chofer.getPass());
            datos.add(VotApplication.chofer.getEstado());
            new CloseSessionTask(context).execute(datos);

            // This clear runs right after the logout task is queued. CloseSessionTask clears
            // parametro again when its own request succeeds.
            VotApplication.parametro.deleteAll();

        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Error de Conexion");
            builder.setCancelable(false);
            builder.setIcon(R.drawable.appicon_2);
            builder.setMessage("No se puede conectar a internet. Intente Nuevamente");
            builder.setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    new UnregisterTaxTask(context).execute();
                }
            });
            builder.create().show();
        }
    }

}

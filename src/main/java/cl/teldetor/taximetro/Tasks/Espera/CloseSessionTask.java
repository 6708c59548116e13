/*
 * Logs the driver out on the server. On success it wipes the stored parameters and driver data,
 * reopens Splash and closes the waiting screen. The caller passes a list whose first two entries
 * are login and password. doInBackground only sets DATA or the NO_INTERNET flag, and onPostExecute
 * on the UI thread chooses the outcome from that flag. Any failure, including a non-200 reply,
 * shows a blocking dialog whose retry starts a fresh task with credentials re-read from the driver
 * record.
 */
package cl.teldetor.taximetro.Tasks.Espera;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import cl.teldetor.taximetro.Espera;
import cl.teldetor.taximetro.R;
import cl.teldetor.taximetro.Splash;
import cl.teldetor.taximetro.VotApplication;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CloseSessionTask extends AsyncTask<ArrayList<String>, Void, Void> {
    public Context context;
    public String DATA = "";

    public boolean NO_INTERNET = false;

    public CloseSessionTask(Context context) {
        this.context = context;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(ArrayList<String>... arg0) {

        // Only indexes 0 and 1 are read; callers also add the state as a third entry, which this
        // request does not use.
        ArrayList<String> datos = arg0[0];
        WebRequestEspera webreq = new WebRequestEspera();
        try {
            String URL = "/movimientos/turno.php?login=" + URLEncoder.encode(datos.get(0), "UTF-8")
                    + "&pass=" + URLEncoder.encode(datos.get(1), "UTF-8") + "&action=cierra_sesion";

            DATA = webreq.makeWebServiceCall(URL, WebRequestEspera.GET);
        } catch (Exception er) {
            NO_INTERNET = true;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        super.onPostExecute(unused);

        // The reply text in DATA is not inspected, so any request that completes counts as a
        // successful logout.
        if (!NO_INTERNET) {


            EventBus.getDefault().post("CIERRA_SERVICIO");

            VotApplication.parametro.deleteAll();
            VotApplication.chofer.deleteChofer();
            // NEW_TASK lets startActivity work when context is not an Activity, and CLEAR_TOP
            // removes screens above Splash from the stack.
            Intent intent = new Intent(context, Splash.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);

            // The periodic refresh is stopped before Espera is unregistered and finished, so no
            // queued update runs against the closing screen.
            Espera.selfInstance.autoUpdateHandler.removeCallbacks(Espera.selfInstance.autoUpdateRunnable);
            EventBus.getDefault().unregister(Espera.selfInstance);
            Espera.selfInstance.finish();
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Error de Conexion");
            builder.setCancelable(false);
            builder.setIcon(R.drawable.appicon_2);
            builder.setMessage("No se puede conectar a internet. Intente Nuevamente");
            builder.setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ArrayList<String> datos =new ArrayList<String>();
                    datos.add(VotApplication.chofer.getLogin());
                    datos.add(VotApplication.chofer.getPass());
                    datos.add(VotApplication.chofer.getEstado());

                    new CloseSessionTask(context).execute(datos);
                }
            });
            builder.create().show();
        }
    }

}

/*
 * Starts a shift for the vehicle and driver held in the app's parameters and shows a cancelable
 * progress dialog while the request runs. The reply must be a JSON object with a result field. A
 * result of no-data shows the server's error text. Any other value reopens Splash, closes the
 * waiting screen and copies the vehicle id and code from the parameters into the driver record.
 * Replies that are not JSON or lack a needed field get a generic message, and network failures
 * offer a retry that starts a new task.
 */
package cl.teldetor.taximetro.Tasks.Espera;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.Espera;
import cl.teldetor.taximetro.R;
import cl.teldetor.taximetro.Splash;
import cl.teldetor.taximetro.VotApplication;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InicioTurnoTask extends AsyncTask<Void, Void, Void> {
    public Context context;
    public String DATA = "";
    public ProgressDialog masterDialog;
    public boolean NO_INTERNET = false;

    public InicioTurnoTask(Context context) {
        this.context = context;
        // Each task owns its own dialog, so a retry builds a new task and with it a new dialog.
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

        String URL = "/movimientos/inicio_turno.php?id_movil=" + VotApplication.parametro.get("MOVIL_ID") +"&id_emp="
                + VotApplication.parametro.get("ID_EMP") +"&modelo_android=" + Espera.selfInstance.modelo +"&id_chofer=" + VotApplication.chofer.getId_chofer();

        // The whole URL, including the phone model value, is passed through Utils.removeEspUrl2
        // before it is sent.
        URL = Utils.removeEspUrl2(URL);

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
                // The dialog is dismissed before parsing so the spinner closes whatever the JSON
                // outcome.
                masterDialog.dismiss();

                JSONObject json = new JSONObject(DATA);
                // getString throws JSONException when the key is missing. For example, a reply of
                // {"ok":1} ends in the generic unexpected-reply dialog, as does a no-data reply
                // without an error field.
                String result = json.getString("result");

                if(result.equals("no-data")) {
                    String mensaje = json.getString("error");
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Problema al iniciar el Taxi");
                    builder.setCancelable(false);
                    builder.setIcon(R.drawable.appicon_2);
                    builder.setMessage(mensaje);
                    builder.setPositiveButton("Ok", null);
                    builder.create().show();
                }
                else {

                    Intent intent = new Intent(context, Splash.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);


                    EventBus.getDefault().unregister(Espera.selfInstance);

                    Espera.selfInstance.autoUpdateHandler.removeCallbacks(Espera.selfInstance.autoUpdateRunnable);
                    Espera.selfInstance.finish();

                    // The vehicle id and code are copied after finish() is requested; finish only
                    // schedules the close, so these lines still run.
                    VotApplication.chofer.setMovil(VotApplication.parametro.get("MOVIL_ID"));
                    VotApplication.chofer.setCodigoMovil(VotApplication.parametro.get("MOVIL_CODIGO"));
                }

            } catch (JSONException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Problema al iniciar el Taxi");
                builder.setCancelable(false);
                builder.setIcon(R.drawable.appicon_2);
                builder.setMessage("Respuesta inesperada del servidor. Intente Nuevamente");
                builder.setPositiveButton("Ok", null);
                builder.create().show();
            } catch (Exception e) {}
        } else {
            masterDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Error de Conexion");
            builder.setCancelable(false);
            builder.setIcon(R.drawable.appicon_2);
            builder.setMessage("No se puede conectar a internet. Intente Nuevamente");
            builder.setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  // The retry rebuilds the URL from the current parameters instead of reusing the
                  // failed one.
                  new InicioTurnoTask(context).execute();
                }
            });
            builder.create().show();
        }
    }

}

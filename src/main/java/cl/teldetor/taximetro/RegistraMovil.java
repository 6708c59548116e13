/*
 * Registers this device as a vehicle, or cancels and closes the driver's session. On creation it
 * fills the company and driver names from VotApplication.chofer and wires two buttons. The
 * register button stores the typed plate and the device identifiers in fields and starts
 * UpdateTaximetro, which calls registra_taximetro.php in the background. The exact reply "success"
 * leads to a restart through Splash with the driver data deleted, and any other reply is shown as
 * an error. The cancel button asks for confirmation and starts CerrarSesion, which calls turno.php
 * to close the session, then deletes the driver data and returns to Splash. A failed call in
 * either task offers a retry that runs a fresh task instance.
 */
package cl.teldetor.taximetro;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.ClassesMain.WebRequest;
import cl.teldetor.taximetro.presentation.screens.Splash;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RegistraMovil extends AppCompatActivity {

    public String TAG = "Develop_REGISTRA_MOVIL";
    public String macAddress;
    public String Android_id = "";
    public String alt_id = "";
    public String str_patente;

    public EditText patente;
    public Button registro;
    public Button cerrar_sesion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Android requires window features to be requested before setContentView; the flags also
        // make the window full screen, hiding the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_registra_movil);


        // get action bar
        ActionBar actionBar = getSupportActionBar();
        // Hide the action bar
        actionBar.hide();

        // VotApplication.chofer must be set before this screen opens, as both labels and both
        // tasks read from it.
        TextView nombre_central = (TextView) findViewById(R.id.nombreCentral);
        nombre_central.setText(VotApplication.chofer.getNombreEmp());

        TextView nombre_chofer = (TextView) findViewById(R.id.nombreChofer);
        nombre_chofer.setText(VotApplication.chofer.getNombre());

        patente = (EditText) findViewById(R.id.patente);
        cerrar_sesion = (Button) findViewById(R.id.cerrar_sesion);

        registro = (Button) findViewById(R.id.registro);
        registro.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Identifiers are read at click time and kept in fields because the background
                // step of UpdateTaximetro builds its URL from them; Android_id and alt_id receive
                // the same ANDROID_ID value.
                str_patente = patente.getText().toString();
                alt_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                Android_id = alt_id;
                macAddress = Settings.Secure.getString(getContentResolver(), "bluetooth_address");
                // A new task is created per click, since an AsyncTask instance can run only once.
                new UpdateTaximetro().execute();
            }

        });



        // Cancelling registration logs the driver out on the server rather than simply going back.
        cerrar_sesion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(
                        RegistraMovil.this);
                alertDialog2.setTitle("Cancelar Registro");
                alertDialog2.setIcon(R.drawable.appicon_2);
                alertDialog2.setMessage("¿Desea cancelar el registro?");
                alertDialog2.setPositiveButton("SI",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // CerrarSesion reads index 0 as login and index 1 as password; the
                                // state is added as the third entry.
                                ArrayList<String> param = new ArrayList<String>();
                                param.add(VotApplication.chofer.getLogin());
                                param.add(VotApplication.chofer.getPass());
                                param.add(VotApplication.chofer.getEstado());
                                new CerrarSesion().execute(param);
                            }
                        });

                // NO only closes the dialog and leaves the form as it was.
                alertDialog2.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                alertDialog2.create().show();
            }

        });

    }

    /**
     * Same encoder as in Login: null becomes "null", and "a b&c" becomes "a+b%26c". The UTF-8
     * exception is rethrown unchecked, since every Java platform supports that charset.
     */
    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Closes the driver's session on the server. It shows no progress dialog, so the registration
     * screen stays usable while the request runs.
     */
    public class CerrarSesion extends AsyncTask<ArrayList<String>, Void, Void> {
        public String DATA = "";
        public boolean NO_INTERNET = false;

        private CerrarSesion() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(ArrayList<String>... params) {
            ArrayList<String> param = params[0];
            WebRequest webreq = new WebRequest(RegistraMovil.this);

            // Credentials are URL-encoded; the action parameter tells turno.php to close the
            // session.
            String post_url_cerrar = "/movimientos/turno.php?login=" + urlEncode(param.get(0)) + "&pass=" + urlEncode(param.get(1))+"&action=cierra_sesion";

            try {
                // The reply is stored but not inspected: only a thrown exception counts as a
                // failure in onPostExecute.
                DATA = webreq.makeWebServiceCall(post_url_cerrar, 1);
            } catch (Exception e) {
                NO_INTERNET = true;
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (!NO_INTERNET) {

                // Local driver data is deleted only after the server call returned, and before
                // Splash starts.
                VotApplication.chofer.deleteChofer();


                Intent i = new Intent(RegistraMovil.this, Splash.class);
                startActivity(i);
                EventBus.getDefault().unregister(RegistraMovil.this);
                finish();

            } else {
                AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(
                        RegistraMovil.this);
                alertDialog2.setTitle("Error de Conexion");
                alertDialog2.setCancelable(false);
                alertDialog2.setIcon(R.drawable.appicon_2);
                alertDialog2
                        .setMessage("No se puede conectar a internet. Intente Nuevamente");

                alertDialog2.setPositiveButton("Reintentar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Retry rebuilds the parameters from VotApplication.chofer in the
                                // same order instead of reusing the earlier list.
                                ArrayList<String> param = new ArrayList<String>();
                                param.add(VotApplication.chofer.getLogin());
                                param.add(VotApplication.chofer.getPass());
                                param.add(VotApplication.chofer.getEstado());
                                new CerrarSesion().execute(param);
                            }
                        });
                alertDialog2.create().show();
            }
        }
    }




    /**
     * Sends the plate and device identifiers for the logged-in driver to the server and reports
     * the outcome; DATA holds the raw reply text.
     */
    public class UpdateTaximetro extends AsyncTask<Void, Void, Void> {

        public ProgressDialog pDialog;
        public boolean NO_INTERNET = false;
        public String DATA;

        private UpdateTaximetro() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(RegistraMovil.this);
            pDialog.setTitle("Actualizando Datos");
            pDialog.setIcon(R.drawable.appicon_2);
            pDialog.setCancelable(false);
            pDialog.setMessage("Por favor espere");
            try {
                pDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        @Override
        public Void doInBackground(Void... voids) {
            WebRequest webreq = new WebRequest(RegistraMovil.this);
            // Plate and identifiers are appended without URL encoding; the whole string goes
            // through Utils.removeEspUrl before it is logged and sent.
            String post_url_update = "registra_taximetro.php?" +
                    "&bluetooth_mac=" + macAddress +
                    "&android_id="    + Android_id+
                    "&alt_id="+alt_id+
                    "&id_chofer=" +VotApplication.chofer.getId_chofer()+
                    "&patente="+str_patente;
            post_url_update = Utils.removeEspUrl(post_url_update);
            Log.d(TAG, post_url_update);
            try {
                // DATA stays null when the call throws, but NO_INTERNET is then set, and
                // onPostExecute reads DATA only in the other branch.
                DATA = webreq.makeWebServiceCall(post_url_update, 1);
            } catch (Exception e) {
                NO_INTERNET = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(NO_INTERNET) {
                // The isShowing check guards the dismiss, because a failed show in onPreExecute is
                // only printed.
                if(pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                new AlertDialog.Builder(RegistraMovil.this)
                        .setTitle("Error de Conexion")
                        .setCancelable(false)
                        .setIcon(R.drawable.appicon_2)
                        .setMessage("No se puede conectar a internet. Intente Nuevamente")
                        .setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Retry starts a fresh task that reuses the plate and identifiers
                                // already stored in the fields.
                                new UpdateTaximetro().execute();
                            }
                        })
                        .create()
                        .show();
            } else {
                if(pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // Only the exact text "success" counts as registered; "Success" or a reply with
                // surrounding whitespace falls through to the error dialog.
                if(DATA.equals("success")) {
                    new AlertDialog.Builder(RegistraMovil.this)
                            .setTitle("Dispositivo Agregado")
                            .setCancelable(false)
                            .setIcon(R.drawable.appicon_2)
                            .setMessage("Se reiniciara la app para que hagan efecto los cambios.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Restarts through Splash and finishes this screen, then
                                    // deletes the driver data held by VotApplication.chofer.
                                    Intent i = new Intent(RegistraMovil.this, Splash.class);
                                    startActivity(i);
                                    finish();
                                    VotApplication.chofer.deleteChofer();
                                }
                            })
                            .create()
                            .show();

                } else {
                    // Any other reply text is shown verbatim; OK only closes the dialog, leaving
                    // the plate in the field for another try.
                    new AlertDialog.Builder(RegistraMovil.this)
                            .setTitle("Ocurrio un problema")
                            .setCancelable(false)
                            .setIcon(R.drawable.appicon_2)
                            .setMessage(DATA)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create()
                            .show();
                }
            }

        }
    }
}

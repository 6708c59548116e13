/*
 * Signs a driver in against the central server and routes them onward. On creation it clears the
 * stored ChoferParams, prefills the last used login and shows the vehicle plate read from
 * VotApplication.parametro. ValidateLogin reads the two fields into email and pass and starts
 * getLogin. The background step of getLogin calls login_param.php and hands the reply to
 * parseChoferParam, which writes each KEY/VALUE pair into the ChoferParams table. Back on the main
 * thread, getLogin reads RESULT from choferParams to pick success, a retry dialog or an error
 * dialog, and login_success sends the user to RegistraMovil or Splash depending on MOVIL_ID. The
 * config icon opens a dialog whose WebView loads a QR page built from this device's identifiers.
 */
package cl.teldetor.taximetro;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cl.teldetor.taximetro.ClasesApp.ChoferParams;
import cl.teldetor.taximetro.ClasesApp.KeyValData;
import cl.teldetor.taximetro.ClasesApp.MessageEvent;
import cl.teldetor.taximetro.ClassesMain.AdminSQLiteOpenHelper;
import cl.teldetor.taximetro.ClassesMain.UtilsClasesBD;
import cl.teldetor.taximetro.ClassesMain.WebRequest;

import eu.amirs.JSON;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class Login extends AppCompatActivity {

    public static String TAG = "DEVELOP_LOGIN";

    public EditText login, password;
    public String email, pass;
    public ChoferParams choferParams;

    public ImageView config;
    public Dialog settingsDialog;

    public TextView patente;

    public String Android_id = "";
    public String alt_id = "";

    /**
     * Path of a photo file that eliminar_foto deletes when the activity is destroyed; it starts
     * empty.
     */
    private String mCurrentPhotoPath = "";
    private static final int REQUEST_TAKE_PHOTO = 1;

    @Override
    public void onCreate(final Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


        Log.d(TAG, "------------------ ON CREATE EN LOGIN.JAVA ------------------");

        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();
        choferParams = new ChoferParams(Login.this);
        // Runs each time this screen is created, before any login attempt; the rejected-login
        // dialog calls the same method again.
        choferParams.borrarChoferParam(Login.this);

        // The secure ANDROID_ID is copied into both Android_id and alt_id, so the login request
        // and the QR URL send the same value twice.
        alt_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Android_id = alt_id;

        login      = findViewById(R.id.nombre_usuario);
        // Prefills the user field with the login that updateLastLogin saved on the previous
        // successful sign-in.
        String last = AdminSQLiteOpenHelper.getLastLogin(Login.this);
        login.setText(last);



        config = (ImageView) findViewById(R.id.config);

        config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopUpQTH();
            }
        });

        patente = findViewById(R.id.patente);
        String text = "";
        // An empty MOVIL_PATENTE shows the not-registered label; otherwise plate ABC123 with code
        // 7 is shown as "ABC123 (MOVIL 7)".
        if(VotApplication.parametro.get("MOVIL_PATENTE").equals("")){
            text = "MOVIL NO REGISTRADO";

        } else{
            text = VotApplication.parametro.get("MOVIL_PATENTE")+" (MOVIL "+VotApplication.parametro.get("MOVIL_CODIGO")+")";
        }
        patente.setText(text);
    }

    /**
     * Opens a dialog holding a WebView with the device's QR page; its close button starts Splash
     * and finishes this activity instead of just returning to the login form.
     */
    public void showPopUpQTH() {
        settingsDialog = new Dialog(this);
        settingsDialog.getWindow().requestFeature(1);
        View view         = getLayoutInflater().inflate(R.layout.dialog_qth, null);
        settingsDialog.setContentView(view);
        Button close_qth  = (Button) settingsDialog.findViewById(R.id.volver_qth);
        close_qth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                settingsDialog.dismiss();
                startActivity(new Intent(Login.this, Splash.class));
                finish();
            }
        });
        // The dialog takes 80% of the screen width and 90% of its height, truncated to whole
        // pixels: on a 1280x800 screen that is 1024x720.
        int width         = (int)((double)getResources().getDisplayMetrics().widthPixels  * 0.8D);
        int height        = (int)((double)getResources().getDisplayMetrics().heightPixels * 0.9D);
        settingsDialog.getWindow().setLayout(width, height);

        // Bluetooth address read from secure settings under the "bluetooth_address" key; it goes
        // into the URL without encoding.
        String macAddress = Settings.Secure.getString(getContentResolver(), "bluetooth_address");
        WebView webView = (WebView) settingsDialog.findViewById(R.id.webview);
        // Without READ_PHONE_STATE granted the method returns here, so the dialog is built and
        // sized but nothing is loaded or shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) { return;
        } else {
            String url = "http://develop.qr-host.example/centraltaxi/app/createQR.php?android_id=" + this.Android_id + "&bluetooth_mac=" + macAddress + "&alt_id=" + this.alt_id;
            Log.d(TAG, "http://develop.qr-host.example/centraltaxi/app/createQR.php?android_id=" + this.Android_id + "&bluetooth_mac=" + macAddress + "&alt_id=" + this.alt_id);
            webView.loadUrl(url);
            settingsDialog.show();
        }
    }




    /**
     * Its View parameter gives it the shape of a layout onClick handler. The typed values are kept
     * in the email and pass fields because the retry dialog in getLogin resends them from there.
     */
    public void ValidateLogin(View v) {
        login = (EditText) findViewById(R.id.nombre_usuario);
        email = login.getText().toString();

        password = (EditText) findViewById(R.id.password);
        pass = password.getText().toString();
        // Order matters: doInBackground reads index 0 as the login and index 1 as the password.
        ArrayList<String> login_param = new ArrayList<String>();
        login_param.add(email);
        login_param.add(pass);
        new getLogin().execute(login_param);
    }


    @Override
    public void onDestroy() {
        // The photo file is removed before the superclass teardown; with an empty path the file
        // does not exist and nothing is deleted.
        eliminar_foto();
        super.onDestroy();
    }


    private void eliminar_foto(){
        Log.d(TAG, "onDestroy");
        File file = new File(mCurrentPhotoPath);
        Log.d(TAG, "file: "+file);
        if(file.exists()){
            boolean eliminada = file.delete();
            Log.d(TAG, "file existe, eliminando... " + eliminada);
        }
    }

    /**
     * String.valueOf turns a null into the text "null" before encoding. A space becomes + and an
     * ampersand becomes %26, so "a b&c" becomes "a+b%26c". Every Java platform must support UTF-8,
     * so the checked exception is rethrown unchecked.
     */
    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Saves the typed login as the last one for the next prefill, then routes by MOVIL_ID. An
     * empty value goes to RegistraMovil with a short notice, and anything else goes to Splash with
     * a welcome toast.
     */
    private void login_success() {
        AdminSQLiteOpenHelper.updateLastLogin(email,Login.this);
        if(VotApplication.parametro.get("MOVIL_ID").equals("")){
            Toast.makeText(Login.this, "Movil no registrado", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, RegistraMovil.class);
            startActivity(intent);
            finish();
        }
        else {
            Intent intent = new Intent(this, Splash.class);
            startActivity(intent);
            finish();
            // The toast uses the application context and is raised after finish, so it stays
            // visible while the next screen opens; the name comes from the NOMBRE key parsed from
            // the login reply.
            Toast.makeText(getApplicationContext(), "¡Bienvenido " + choferParams.get("NOMBRE") + "!", Toast.LENGTH_LONG).show();
        }
    }




    /**
     * Expects DATA to be a JSON collection whose elements each carry KEY and VALUE, and writes
     * each pair through UtilsClasesBD.insertValue into the ChoferParams table. It is called from
     * doInBackground, so the writes and the event post run off the main thread. An empty
     * collection writes nothing and posts no event.
     */
    public void parseChoferParam(String DATA) throws JSONException {
        Log.d(TAG, "parseChoferParam: "+DATA);
        ArrayList<KeyValData> kvds = new ArrayList<KeyValData>();
        JSON json = new JSON(DATA);
        if (json.count() > 0) {
            for (int i = 0; i < json.count(); i++) {
                JSON jsonChild = json.index(i);
                Log.d(TAG, "CHOFER1>>>PARSE CHOFER>>> : JSON (i): " + jsonChild.key("KEY") + " => " + jsonChild.key("VALUE"));


                KeyValData kvd = new KeyValData(jsonChild.key("KEY").toString(), jsonChild.key("VALUE").toString());
                kvds.add(kvd);

                String k = jsonChild.key("KEY").toString();
                String v = jsonChild.key("VALUE").toString();
                UtilsClasesBD.insertValue(k, v, "ChoferParams", Login.this);

            }
            // Posted once, after all pairs are stored, so a subscriber reacting to it finds the
            // full set saved.
            EventBus.getDefault().post(new MessageEvent("", " CHOFER_LOADED"));
        }
    }


    /**
     * Runs one login request: onPreExecute shows a blocking progress dialog, doInBackground calls
     * the server and stores the reply, and onPostExecute decides where to go. An AsyncTask
     * instance can be executed only once, which is why every retry builds a new one.
     */
    public class getLogin extends AsyncTask<ArrayList<String>, Void, Void> {
        public boolean NO_INTERNET = false;
        public ProgressDialog pDialog;

        private getLogin() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Login.this);
            pDialog.setMessage("Iniciando Sesión ... ");
            // Not cancelable, so the user cannot touch the form until onPostExecute dismisses it
            // in one of its branches.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public Void doInBackground(ArrayList<String>... data) {
            ArrayList<String> params = data[0];
            WebRequest webreq = new WebRequest(getApplicationContext());
            String DATA = "";



            // Login and password are URL-encoded because they are user input; the two device
            // identifiers are appended unencoded.
            String post_url_login = "/login/login_param.php?login=" + urlEncode(params.get(0)) + "&pass=" + urlEncode(params.get(1))+"&android_id="+Android_id+"&alt_id="+alt_id;

            // Logged without the password
            Log.d(TAG, "/login/login_param.php?login=" + params.get(0) + "&android_id=" + Android_id + "&alt_id=" + alt_id);
            try {
                // Any exception marks NO_INTERNET and leaves DATA as the empty string, which is
                // still handed to parseChoferParam below.
                DATA = webreq.makeWebServiceCall(post_url_login, 1);
            } catch (Exception e) {
                e.printStackTrace();
                NO_INTERNET = true;
            }

            try {
                // A parse failure is only printed; the task still completes, and onPostExecute
                // judges the outcome from what choferParams holds.
                parseChoferParam(DATA);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.d(TAG, "onPostExecute: CHOFERPARAMS: "+choferParams.toString());
            // Branch order matters: any RESULT other than NO-DATA is handled before the
            // NO_INTERNET flag is looked at. The connection dialog therefore appears only when
            // RESULT is NO-DATA and the request threw.
            if (!choferParams.get("RESULT").equals("NO-DATA")) {
                try {
                    pDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                login_success();

            } else if (NO_INTERNET) {
                pDialog.dismiss();

                AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(
                        Login.this);
                alertDialog2.setTitle("Error de Conexion");
                alertDialog2.setCancelable(false);
                alertDialog2.setIcon(R.drawable.appicon_2);
                alertDialog2
                        .setMessage("No se puede conectar a internet. Intente Nuevamente");

                alertDialog2.setPositiveButton("Reintentar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ArrayList<String> loginparam=new ArrayList<String>();
                                loginparam.add(email);
                                loginparam.add(pass);
                                // Resends the email and pass saved by ValidateLogin, not the
                                // current field contents.
                                new getLogin().execute(loginparam);
                            }
                        });
                alertDialog2.create().show();
            } else {

                try {
                    pDialog.dismiss();
                    // Shows the server's MENSAJE text as the reason for the failure; OK clears
                    // choferParams before the next attempt.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            Login.this);
                    // Setting Dialog Title
                    alertDialog.setTitle("Error al Inicio de Sesion");
                    alertDialog.setCancelable(false);
                    alertDialog.setIcon(R.drawable.appicon_2);
                    // Setting Dialog Message
                    alertDialog.setMessage(choferParams.get("MENSAJE"));
                    // Setting OK button
                    alertDialog.setPositiveButton(getString(android.R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    choferParams.borrarChoferParam(Login.this);
                                }
                            });
                    // Showing Alert Dialog
                    alertDialog.create().show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}

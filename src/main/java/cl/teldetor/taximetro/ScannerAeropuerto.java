/*
 * Scans QR codes with the camera and turns an airport ticket code into a new trip. handleResult
 * takes the ticket code from the scanned text. It shows a dialog whose web view loads a server
 * page for that code and the vehicle plate, and the ACEPTAR button runs CrearServicioTicket to
 * register the trip. The task only sends the request and asks the carrera model to refresh. The
 * screen then waits for a NUEVA_CARRERA event on EventBus, closes its dialogs and moves on to
 * TaximetroActivity. codigo_ticket, WindowDialog and pDialog are fields so that the dialog, the
 * background task and the event handler can all reach them.
 */
package cl.teldetor.taximetro;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cl.teldetor.taximetro.ClasesApp.MessageEvent;
import cl.teldetor.taximetro.ClassesMain.AdminSQLiteOpenHelper;
import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.ClassesMain.WebRequest;
import cl.teldetor.taximetro.presentation.screens.Espera;
import cl.teldetor.taximetro.presentation.screens.TaximetroActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScannerAeropuerto extends Activity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView mScannerView;
    public static String TAG = "DEVELOP_SCAN_TAXIMETRO";
    public Dialog WindowDialog;
    /**
     * Set by handleResult from the scanned text and read later by CrearServicioTicket on its
     * background thread; it stays empty until a ticket text is accepted.
     */
    public String codigo_ticket = "";
    /**
     * Replaced by each CrearServicioTicket run and closed either on a connection failure or by
     * onMessageEvent once the trip is confirmed.
     */
    public ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle state) {
        Log.d(TAG,"------------------ ON CREATE EN SCANMOVIL.JAVA ------------------");
        super.onCreate(state);
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
        Log.d(TAG,"onCreate: PARAMETRO:ID: "+VotApplication.parametro.get("MOVIL_ID"));
        // Registering here and unregistering in onDestroy lets onMessageEvent receive the
        // NUEVA_CARRERA event while this screen exists.
        EventBus.getDefault().register(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before startCamera so each decoded code reaches handleResult; the
        // camera starts on every resume and is stopped in onPause, so it is released whenever the
        // screen is hidden.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        // Guarded because the Continuar path in onMessageEvent may already have unregistered
        // before the activity is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the Espera screen explicitly and closes this one instead of relying on the
        // back stack.
        Utils.log("iniciando Espera.class");
        startActivity(new Intent(this,Espera.class));
        finish();
    }

    @Override
    public void handleResult(com.google.zxing.Result result) {

        try {

            String texto_result = result.getText();
            // Only texts containing ticket_qr_aero/ are accepted; anything else throws, so the
            // shared catch shows the invalid-code alert.
            if(texto_result.contains("ticket_qr_aero/")) {
                // Takes the piece after the first "aero/": for ".../ticket_qr_aero/AB12" the code
                // is "AB12". A text ending in "aero/" splits into a single element, so index 1
                // throws and also lands in the catch.
                codigo_ticket = texto_result.split("aero/")[1];

                String p1 = "https://qr-server.example/app/data_qr_app.php?patente="+VotApplication.parametro.get("MOVIL_PATENTE")+"&qr=";

                String url_qr = p1+codigo_ticket;

                WindowDialog = new Dialog(this);
                // requestFeature has to run before setContentView, or the window rejects it.
                WindowDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                WindowDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_scan_qr, null));

                // Despite its name this is the full screen width; with the height below, a
                // 720x1280 display gives a dialog of 720 by 1216 pixels.
                int curHeightOfScreen = 1 * getResources().getDisplayMetrics().widthPixels;

                // Set To 95% of total height.
                int newHeightOfScreen = (int) (( 0.95) * getResources().getDisplayMetrics().heightPixels);

                WindowDialog.getWindow().setLayout(curHeightOfScreen, newHeightOfScreen);
                Button volver = (Button) WindowDialog.findViewById(R.id.volver_qth);
                volver.setText("Cancelar");


                volver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel leaves the ticket unregistered and returns to Espera, like the
                        // back button.
                        WindowDialog.dismiss();
                        Utils.log("iniciando Espera.class");
                        startActivity(new Intent(ScannerAeropuerto.this,Espera.class));
                        finish();
                    }
                });

                Button registrar = (Button) WindowDialog.findViewById(R.id.registrar);
                registrar.setText("ACEPTAR");
                registrar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each press starts a new task; the ticket dialog stays open while it
                        // runs, so a failed request can be sent again with the same codigo_ticket.
                        new CrearServicioTicket().execute();
                    }
                });


                WebView mWebView = (WebView) WindowDialog.findViewById(R.id.webview);
                Log.d(TAG,url_qr);
                mWebView.loadUrl(url_qr);
                WindowDialog.show();

            } else {
                throw new IllegalArgumentException("No es un ticket de aeropuerto: " + texto_result);
            }

        } catch (Exception e) {
            // Any failure in the block above, including a bad split or a missing view, is reported
            // to the driver as an invalid scan.
            e.printStackTrace();
            AlertDialog.Builder mensaje = new AlertDialog.Builder(this);
            mensaje.setTitle("Informacion");
            mensaje.setMessage("El codigo escaneado no es valido. Intente nuevamente.");
            mensaje.setIcon(R.drawable.appicon_2);
            mensaje.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The scanner view delivers no further results until its preview is resumed,
                    // so closing the alert re-arms scanning.
                    resumeScan();
                }
            });
            mensaje.create().show();
        }


    }

    public void resumeScan(){
        mScannerView.resumeCameraPreview(this);
    }


    public class CrearServicioTicket extends AsyncTask<Void, Void, Void> {
        public String DATA;
        public boolean NO_INTERNET = false;

        private CrearServicioTicket() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Closes a dialog left by an earlier press before the field is replaced, so only one
            // progress dialog is on screen.
            if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
            pDialog = new ProgressDialog(ScannerAeropuerto.this);
            pDialog.setTitle("Generando Servicio");
            pDialog.setIcon(R.drawable.appicon_2);
            pDialog.setCancelable(false);
            pDialog.setMessage("Por favor espere mientras se general el registro");
            try {
                pDialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public Void doInBackground(Void... arg0) {

            WebRequest web = new WebRequest(getApplicationContext());
            // The vehicle and driver ids come from the stored parameters, and the position comes
            // from the last location saved in the local database; getLastLocation is read twice,
            // once for lt and once for ln.
            String url = "carreras/crear_carrera_ticket_aeropuerto.php?&id_movil="+
                    VotApplication.parametro.get("MOVIL_ID")+"&id_chofer="+
                    VotApplication.parametro.get("CHOFER_ID")+"&lat="+
                    AdminSQLiteOpenHelper.getLastLocation(ScannerAeropuerto.this).lt+"&lon="+
                    AdminSQLiteOpenHelper.getLastLocation(ScannerAeropuerto.this).ln+"&ticket="+codigo_ticket;
            url = Utils.removeEspUrl(url);
            Log.d(TAG,url);
            try{
                //Para obtener la respuesta del servidor web en caso de éxito
                DATA = web.makeWebServiceCall(url, 1);

            }catch (Exception e){
                // Any exception from the call counts as a connection failure; on success the
                // content of DATA is not examined.
                NO_INTERNET = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            if(NO_INTERNET){
                // The ticket dialog stays open, so ACEPTAR sends the ticket again.
                pDialog.dismiss();
                Toast.makeText(ScannerAeropuerto.this, "Error de Internet, intente nuevamente", Toast.LENGTH_LONG).show();
            }else{
                // On success both dialogs are left open; they are closed only by onMessageEvent
                // when a NUEVA_CARRERA event arrives.
                VotApplication.carrera.getCarreraActual(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){

        // Other event types are ignored; this one closes whichever dialogs are still showing
        // before the confirmation appears.
        if(event.tipo.equals("NUEVA_CARRERA")){

            if(pDialog != null && pDialog.isShowing()){
                pDialog.dismiss();
            }

            if(WindowDialog != null && WindowDialog.isShowing()){
                WindowDialog.dismiss();
            }

            // Not cancelable, so the driver has to press Continuar to reach the taximeter screen.
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setTitle("Servicio Ingresado")
                    .setCancelable(false)
                    .setIcon(R.drawable.appicon_2)
                    .setMessage("Se ha aceptado el ingreso del ticket.")
                    .setPositiveButton("Continuar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            Intent intent = new Intent(ScannerAeropuerto.this, TaximetroActivity.class);
                            intent.putExtra("ERROR_INTERNET",false);
                            // Passes the current trip ID from the carrera model; CLEAR_TOP removes
                            // screens above an existing TaximetroActivity in the task.
                            intent.putExtra("id_carrera",VotApplication.carrera.get("ID"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            EventBus.getDefault().unregister(ScannerAeropuerto.this);
                            finish();
                        }

                    });

            AlertDialog alert = ad.create();
            alert.show();


        }
    }


}

/*
 * Scans a QR code shown by a tablet and links that tablet to this vehicle on the server. On
 * creation it installs a ZXingScannerView as the whole layout, reads MOVIL_ID from
 * VotApplication.parametro and asks for camera permission; onResume and onPause start and stop the
 * camera. handleResult splits the scanned text into an identifier and a Bluetooth MAC, stores them
 * in fields and asks for confirmation. After confirmation, UpdateCabecera sends both values with
 * the vehicle id to update_cabecera.php. A "success" reply restarts through Splash; a refusal, an
 * error reply, an invalid code or a cancelled retry returns to scanning through resumeScan. Back
 * leads to the Espera screen.
 */
package cl.teldetor.taximetro;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.ClassesMain.WebRequest;
import cl.teldetor.taximetro.presentation.screens.Espera;
import cl.teldetor.taximetro.presentation.screens.Splash;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanTaximetro extends Activity implements ZXingScannerView.ResultHandler {

    public static String TAG = "DEVELOP_SCAN_TAXIMETRO";
    private ZXingScannerView mScannerView;
    /**
     * Vehicle id read in onCreate and sent as the id parameter by UpdateCabecera.
     */
    public String id_movil;
    /**
     * This field and android_id_cabecera are set by handleResult before the confirmation dialog,
     * which is the only path that starts UpdateCabecera.
     */
    public String mac_tablet;
    public String android_id_cabecera;

    @Override
    public void onCreate(Bundle state) {
        Log.d(TAG, "------------------ ON CREATE EN SCANMOVIL.JAVA ------------------");
        super.onCreate(state);
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
        Log.d(TAG, "onCreate: PARAMETRO:ID: "+VotApplication.parametro.get("MOVIL_ID"));
        id_movil = VotApplication.parametro.get("MOVIL_ID");

        String[] PERMISSIONS = {
                Manifest.permission.CAMERA
        };
        // The request is asynchronous; onResume starts the camera without waiting for the user's
        // answer. 999 is the request code.
        ActivityCompat.requestPermissions(this, PERMISSIONS, 999);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before the camera starts, so decoded results reach handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground; onResume reopens it.
        mScannerView.stopCamera();
    }

    @Override
    public void onBackPressed(){
        Utils.log("iniciando Espera.class");
        Intent intent = new Intent(ScanTaximetro.this, Espera.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void handleResult(com.google.zxing.Result rawResult) {
        Log.d(TAG, "handleResult: rawResult: " + rawResult.toString());
        try{

            // The expected text has two parts joined by ">>", each made of a prefix, "_" and a
            // value. For "A_abc>>B_def", codigo becomes "abc" and mac becomes "def". Only the
            // piece after the first underscore is kept, so "B_de_f" yields "de".
            String mac = rawResult.getText();
            // Text without ">>", or a part without "_", makes an index go out of range; the catch
            // below turns that into the invalid-code dialog.
            String[] arrOfStr = mac.split(">>");
            String[] tmp1 = arrOfStr[1].split("_");
            mac = tmp1[1];

            String codigo = arrOfStr[0];
            String[] tmp2 = codigo.split("_");
            codigo = tmp2[1];
            Log.d(TAG, "handleResult: codigo:"+codigo);
            Log.d(TAG, "handleResult: mac:"+mac);
            mac_tablet = mac;
            android_id_cabecera = codigo;
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Registrar Tablet");
            alertDialog.setMessage("Tablet escaneada correctamente.\nEstas seguro de registrar?");

            alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // After a result the scanner stops delivering codes; resumeCameraPreview
                    // re-arms it so the user can scan again.
                    resumeScan();
                }
            });
            alertDialog.setIcon(R.drawable.appicon_2);

            alertDialog.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    new UpdateCabecera().execute();
                }
            });
            alertDialog.create().show();

        }catch(Exception e){
            e.printStackTrace();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Informacion");
            builder.setMessage("El codigo escaneado no es valido. Intente nuevamente.");
            builder.setIcon(R.drawable.appicon_2);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    resumeScan();
                }
            });
            builder.create().show();
        }

    }

    public void resumeScan(){
        mScannerView.resumeCameraPreview(this);
    }

    /**
     * Sends the scanned tablet identifiers with the vehicle id to the server; DATA holds the raw
     * reply and stays null if the call throws.
     */
    public class UpdateCabecera extends AsyncTask<Void, Void, Void> {

        public ProgressDialog pDialog;
        public boolean NO_INTERNET = false;
        public String DATA;

        private UpdateCabecera() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ScanTaximetro.this);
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
            WebRequest webreq = new WebRequest(getApplicationContext());
            // Values are appended without URL encoding, and the string passes through
            // Utils.removeEspUrl before it is logged and sent.
            String post_url_update = "update_cabecera.php?" +
                    "&bluetooth_mac=" + mac_tablet +
                    "&android_id="    + android_id_cabecera+
                    "&id=" +id_movil;
            post_url_update = Utils.removeEspUrl(post_url_update);
            Log.d(TAG, post_url_update);
            try {
                // On an exception DATA stays null, but NO_INTERNET is set, and DATA is read only
                // when that flag is false.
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
                // The isShowing check guards the dismiss in case show failed in onPreExecute.
                if(pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                new AlertDialog.Builder(ScanTaximetro.this)
                        .setTitle("Informacion")
                        .setCancelable(false)
                        .setIcon(R.drawable.appicon_2)
                        .setMessage("Error de Internet.")
                        .setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Retry uses a new task instance, since an AsyncTask runs only
                                // once; Cancel goes back to scanning and leaves the stored values
                                // as they are.
                                new UpdateCabecera().execute();
                            }
                        })
                        .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                resumeScan();
                            }
                        })
                        .create()
                        .show();
            } else {
                if(pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // Only "success" means the server added the device; any other reply is its message.
                if(DATA.equals("success")) {
                    new AlertDialog.Builder(ScanTaximetro.this)
                            .setTitle("Dispositivo Agregado")
                            .setCancelable(false)
                            .setIcon(R.drawable.appicon_2)
                            .setMessage("Se reiniciara la app para que hagan efecto los cambios.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent i = new Intent(ScanTaximetro.this, Splash.class);
                                    startActivity(i);
                                    // Starts Splash and finishes this screen, so Back does not
                                    // return to the scanner.
                                    finish();

                                }
                            })
                            .create()
                            .show();
                } else {
                    // Any other reply is shown as is; OK resumes scanning for another attempt.
                    new AlertDialog.Builder(ScanTaximetro.this)
                            .setTitle("Ocurrio un problema")
                            .setCancelable(false)
                            .setIcon(R.drawable.appicon_2)
                            .setMessage(DATA)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    resumeScan();
                                }
                            })
                            .create()
                            .show();
                }
            }
        }
        }
    }

/*
 * Scans QR codes with the camera, keeps only codes that contain the configured airport QR base,
 * and shows a dialog with the server's detail page for the code. Scanning runs between onResume
 * and onPause. handleResult resumes the preview only when a code is rejected; an accepted code
 * leaves it paused until the dialog's back button is pressed. Pressing register runs
 * RegistraQrCarrera in the background, which sends the code with the current trip id and, when the
 * call completes, closes the dialog and posts "CODIGO_QR_REGISTRADO" on the EventBus.
 */
package cl.teldetor.taximetro.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cl.teldetor.taximetro.ClassesMain.WebRequest;
import cl.teldetor.taximetro.R;
import cl.teldetor.taximetro.VotApplication;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.greenrobot.eventbus.EventBus;

public class ScanQrTaximetro extends Fragment implements ZXingScannerView.ResultHandler{
    private ZXingScannerView mScannerView;
    public String TAG = "DEVELOP_FRAGMENT";
    public String codigo_qr = "", baseQr;
    public Dialog WindowDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mScannerView = new ZXingScannerView(getActivity());   // Programmatically initialize the scanner view

        // The view is returned with the camera off; onResume registers the handler and starts the
        // camera, so it runs only while the fragment is resumed.
        mScannerView.stopCamera();
        Log.d(TAG, "onCreateView: SCANNER CREADO");

        baseQr = VotApplication.parametro.get("BASE_URL_QR_AEROPUERTO");

        return mScannerView;
    }


    public void startScanner(){
        mScannerView.startCamera();
    }

    public class RegistraQrCarrera extends AsyncTask<Void,Void,Void> {

        public ProgressDialog pDialog;
        public boolean NO_INTERNET = false;
        public String jsonStr = "";

        private RegistraQrCarrera() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            pDialog =new ProgressDialog(getContext());
            pDialog.setMessage("Iniciando Sesión ... ");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public Void doInBackground(Void... arg0) {

            WebRequest wr = new WebRequest(getContext());

            // Uses the codigo_qr field from the last accepted scan, read when the task runs rather
            // than when the button was bound.
            String url = "/scannerQr/add_qr_aeropuerto.php?codigo_qr="+codigo_qr+"&id_carrera="+VotApplication.carrera.get("ID");
            Log.d(TAG, url);

            try {
                jsonStr = wr.makeWebServiceCall(url, 1);
            } catch (Exception e){
                e.printStackTrace();
                // Any exception, not only a network failure, marks the call as failed and leaves
                // jsonStr empty.
                NO_INTERNET = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.d(TAG, "onPostExecute: RESULT: "+ jsonStr);
            pDialog.dismiss();

            // On failure the dialog stays open so register can be pressed again; the toast below
            // shows the server reply, or an empty text after a failure.
            if (!NO_INTERNET) {
                WindowDialog.dismiss();
                EventBus.getDefault().post("CODIGO_QR_REGISTRADO");
            }

            Toast.makeText(getContext(), jsonStr, Toast.LENGTH_SHORT).show();
        }
    }

    public void showPopUpQTH(String codigo_qr) {

        // Each accepted scan builds a new Dialog and replaces the WindowDialog field, which the
        // back button and the registration task later dismiss.
        WindowDialog = new Dialog(getContext());
        WindowDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_scan_qr, null));        //calculate proportions
        // Sizes the dialog to 90% of the screen in each direction; for example, a 1080 px wide
        // display gives 972 px.
        int width  = (int) (getResources().getDisplayMetrics().widthPixels*0.90);
        int height = (int) (getResources().getDisplayMetrics().heightPixels*0.90);
        WindowDialog.getWindow().setLayout(width, height);


        Button btnVolver = (Button) WindowDialog.findViewById(R.id.volver_qth);
        btnVolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowDialog.dismiss();
                // Closing the dialog resumes scanning with this fragment as the handler again.
                mScannerView.resumeCameraPreview(ScanQrTaximetro.this);
            }
        });

        Button btnRegistrar = (Button) WindowDialog.findViewById(R.id.registrar);
        btnRegistrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // REGISTRA QR
                new RegistraQrCarrera().execute();
            }
        });


        WebView wb = (WebView) WindowDialog.findViewById(R.id.webview);
        String url = VotApplication.urlServer+"/scannerQr/detalle_qr_aeropuerto.php?codigo_qr=" + codigo_qr;
        Log.d(TAG, url);
        wb.loadUrl(url);
        WindowDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void handleResult(Result rawResult) {
        String q = rawResult.getText();
        codigo_qr = "";
        // Any scan not containing baseQr is rejected. replace drops every occurrence of baseQr,
        // not only a leading one: with a base of "B", the text "B42" becomes "42". A text equal to
        // baseQr leaves an empty code and is rejected like a foreign one.
        if(q.contains(baseQr)){
            codigo_qr = q.replace(baseQr, "");
            Log.d(TAG, "handleResult: CODIGO QR: "+codigo_qr);
        }
        if(!codigo_qr.equals("")){
            showPopUpQTH(codigo_qr);
        } else {
            mScannerView.resumeCameraPreview(this);
            Toast.makeText(getContext(), "CODIGO ESCANEADO NO ES VALIDO.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }
}

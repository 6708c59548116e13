/*
 * Closes a trip whose end was recorded while the device had no internet. onCreate marks the trip
 * as state 5 and fills the screen from the stored TerminoOffline record. It also stops and resets
 * the taximeter and keeps a JSON snapshot of the record. The finalizar button runs
 * FinalizaCarrera2, which sends the stored values to the server. Only a response body of exactly
 * true clears the offline record, the trip and the parameters and opens the Splash screen from
 * presentation.screens; any other outcome keeps the data so the driver can retry.
 */
package cl.teldetor.taximetro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cl.teldetor.taximetro.ClasesApp.LatLon;
import cl.teldetor.taximetro.ClasesApp.TerminoOffline;
import cl.teldetor.taximetro.ClassesMain.AdminSQLiteOpenHelper;
import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.ClassesMain.UtilsClasesBD;
import cl.teldetor.taximetro.ClassesMain.WebRequest;
import cl.teldetor.taximetro.Services.Location.DataBDTax;
import cl.teldetor.taximetro.presentation.screens.Splash;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TerminoSinInternet extends AppCompatActivity {

    public String TAG = "DEVELOP_TERM_SIN_INTERNET";

    public TextView dir_inicio;
    public TextView id_carrera;

    public TerminoOffline terminoOffline;
    public TextView valor_cobrado;
    public LinearLayout data_vale;
    public EditText n_vale;
    public Button finalizar;

    public LatLon latLon;

    public ProgressDialog progressDialog;
    public TextView titulo;

    public String hora_termino = "";
    public String lat_termino = "";
    public String lon_termino = "";
    /**
     * The 1000 default is replaced in onCreate by the stored VALOR_TAXIMETRO.
     */
    public String valor_taximetro = "1000";

    public String json_taximetro = "";
    /**
     * JSON copy of the whole offline record, taken once in onCreate and sent with every attempt.
     */
    public String backupData = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termino_sin_internet);
        getSupportActionBar().hide();

        // State 5 is written locally first and then pushed to the server by
        // updateEstadoLocaltoRemote.
        VotApplication.carrera.updateValue("ESTADO_CARRERA","5");
        VotApplication.carrera.updateEstadoLocaltoRemote();

        terminoOffline = new TerminoOffline(this);

        valor_cobrado = (TextView) findViewById(R.id.valor_cobrado);
        data_vale = (LinearLayout) findViewById(R.id.data_vale);

        // The vale field is shown only when the trip requires one; the same flag gates the check
        // in the button handler below.
        if(VotApplication.carrera.get("VALE_OBLIGATORIO").equals("SI")) {
            data_vale.setVisibility(View.VISIBLE);
        }

        n_vale = (EditText) findViewById(R.id.n_vale);

        // Prefilled from the stored record, so the value survives a reopening of this screen.
        n_vale.setText(terminoOffline.get("NUMERO_VALE"));

        dir_inicio = (TextView) findViewById(R.id.dir_inicio);
        id_carrera = (TextView) findViewById(R.id.id_carrera);

        titulo = (TextView) findViewById(R.id.titulo);

        valor_cobrado.setText(terminoOffline.get("VALOR_COBRADO"));
        valor_taximetro = terminoOffline.get("VALOR_TAXIMETRO");
        hora_termino = terminoOffline.get("HORA_TERMINO");
        lat_termino = terminoOffline.get("LAT_TERMINO");
        lon_termino = terminoOffline.get("LON_TERMINO");
        json_taximetro = terminoOffline.get("JSON_TAXIMETRO");

        id_carrera.setText(VotApplication.carrera.get("ID"));
        String dir = VotApplication.carrera.get("DIRECCION_INICIO_MOSTRAR");

        // The stored label CARR. RUTA APP is shown as SERVICIO EN RUTA; any other address is shown
        // unchanged.
        if(dir.equals("CARR. RUTA APP")){
            dir = "SERVICIO EN RUTA";
        }


        dir_inicio.setText(dir);

        backupData = terminoOffline.toJson();

        finalizar = (Button) findViewById(R.id.finalizar);
        finalizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When a vale is required, an empty field blocks the request with a toast;
                // otherwise the request runs with whatever was typed, even nothing.
                if(VotApplication.carrera.get("VALE_OBLIGATORIO").equals("SI")){
                    if(!n_vale.getText().toString().equals("")){
                        new FinalizaCarrera2().execute();
                    }else{
                        Toast.makeText(TerminoSinInternet.this, "Debes ingresar un numero de vale", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    new FinalizaCarrera2().execute();
                }

            }
        });

        latLon = AdminSQLiteOpenHelper.getLastLocation(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Reintentando");

        // Posts the plain string STOP_TAXIMETRO on EventBus for any subscriber to String events.
        EventBus.getDefault().post("STOP_TAXIMETRO");

        // RESETEA LOS DATOS DEL TAXIMETRO EN LA BASE DE DATOS
        DataBDTax t = new DataBDTax(this);
        // The stored values are loaded first, then cleared in memory, then written back, so the
        // taximeter data in the database ends up reset.
        t.fromDB();
        t.reset();
        t.updateDB();

    }

    private String encodeParam(String s) {
        // Encodes a value as UTF-8 for a query string; for example, "12 34&5" becomes "12+34%265".
        // A null input returns null, which the URL concatenation writes as the text null; UTF-8 is
        // a standard charset, so the raw fallback is not reached in practice.
        if (s == null) return null;
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public class FinalizaCarrera2 extends AsyncTask<Void, Void, Void> {
        public String DATA;
        public boolean NO_INTERNET = false;

        private FinalizaCarrera2() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The button stays disabled while the request runs so it cannot be sent twice;
            // onPostExecute re-enables it only on failure.
            finalizar.setEnabled(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... arg0) {

            WebRequest web = new WebRequest(getApplicationContext());

            // Only num_vale, jsonTaximetro and backupData are encoded; the other values are
            // appended as stored. valor_taximetro fills both valor_carrera and valor_taximetro,
            // and calificacion is always 5.
            String url = Utils.removeEspUrl("/carreras/finalizar_no_internet.php"+
                    "?id_chofer="+VotApplication.chofer.getId_chofer()+
                    "&id_movil="+VotApplication.chofer.getMovil()+
                    "&id_emp="+VotApplication.chofer.getId_emp()+
                    "&id_carrera="+VotApplication.carrera.get("ID_CARRERA")+
                    "&calificacion=5&valor_carrera="+valor_taximetro+
                    "&lat="+lat_termino+
                    "&lon="+lon_termino+
                    "&hora_fono="+terminoOffline.get("HORA_FONO")+
                    "&hora_termino_no_internet="+hora_termino+
                    "&num_vale="+encodeParam(n_vale.getText().toString())+
                    "&valor_taximetro="+valor_taximetro+
                    "&forma_cobro="+terminoOffline.get("FORMA_COBRO")+
                    "&valor_taximetro_auto="+terminoOffline.get("VALOR_TAXIMETRO_AUTO")+
                    "&metros_acumulados="+terminoOffline.get("METROS_ACUMULADOS")+
                    "&tiempo_detenido="+terminoOffline.get("TIEMPO_DETENIDO")+
                    "&jsonTaximetro="+encodeParam(json_taximetro)+
                    "&efectivo="+terminoOffline.get("EFECTIVO")+
                    "&backupData="+encodeParam(backupData));

            try{
                //Para obtener la respuesta del servidor web en caso de éxito
                DATA = web.makeWebServiceCall(url, 1);
                Log.d(TAG,url);
            }catch (Exception e){
                // Any exception counts as lost connectivity; the URL above is logged only after a
                // call that returned.
                NO_INTERNET = true;
                Log.d(TAG,"Finaliza: NO INTERNET");
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Only the body "true" means the server recorded the trip; anything else keeps the data.
            if(NO_INTERNET || !"true".equals(DATA)){

                // The stored record is left untouched, so the next press sends the same data
                // again.
                titulo.setText("SIGUE EL PROBLEMA, CONECTATE NUEVAMENTE");

                progressDialog.dismiss();
                finalizar.setEnabled(true);
                AlertDialog.Builder ad = new AlertDialog.Builder(TerminoSinInternet.this);

                ad.setTitle("Continuas sin conexion.")
                        .setMessage("Continuas sin conexion, intenta mas tarde.")
                        .setCancelable(false)
                        .setPositiveButton("Ok",null);
                ad.show();

            }else{



                // The new screen is created only after this callback returns on the main thread,
                // so the calls below run before it.
                Intent intent = new Intent(TerminoSinInternet.this,Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                EventBus.getDefault().unregister(TerminoSinInternet.this);

                // Removes the offline record, every tag_carrera row, the trip and the parameters,
                // and blanks the driver's taximeter value, so no pending termination remains.
                terminoOffline.delete();
                UtilsClasesBD.deleteAll("tag_carrera",TerminoSinInternet.this);

                VotApplication.carrera.deleteAll();
                VotApplication.parametro.deleteAll();
                VotApplication.chofer.setValor_taximetro("");

                progressDialog.dismiss();
                finish();

            }
        }
    }


}

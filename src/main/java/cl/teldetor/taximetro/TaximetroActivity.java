/*
 * Runs the in-ride meter screen. onCreate copies the current ride and the app parameters from
 * VotApplication into fields, then builds the view through inicializa_vista and showData. After
 * that the screen reacts to EventBus events, chiefly UpdateTaximetro, which refreshes the fare,
 * distance, time, GPS signal and currency values. Start and end data for the ride are collected in
 * terminoOffline, begun in onCreate and completed by the slide-to-finish control before Finaliza
 * opens. Pause state lives in row 1 of the pausa_tax table. Two AsyncTasks send the boarding
 * notice and the start location, retrying after a failure.
 */
package cl.teldetor.taximetro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentTransaction;

import cl.teldetor.taximetro.ClasesApp.BatteryInfo;
import cl.teldetor.taximetro.ClasesApp.CircleTransform;
import cl.teldetor.taximetro.ClasesApp.LatLon;
import cl.teldetor.taximetro.ClasesApp.MessageEvent;
import cl.teldetor.taximetro.ClasesApp.Paquete;
import cl.teldetor.taximetro.ClasesApp.TerminoOffline;
import cl.teldetor.taximetro.ClasesApp.UpdateTaximetro;
import cl.teldetor.taximetro.ClassesMain.AdminSQLiteOpenHelper;
import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.ClassesMain.WebRequest;
import cl.teldetor.taximetro.ClassesWeb.UpdateEstadoTeldetor;
import cl.teldetor.taximetro.Fragments.ScanQrTaximetro;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ncorti.slidetoact.SlideToActView;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The activity is registered on the default EventBus from onCreate until a finish path or
 * onDestroy unregisters it. Many public fields are filled in onCreate and read later by listeners
 * built in inicializa_vista and showData, so the order of steps in onCreate matters.
 */
public class TaximetroActivity extends AppCompatActivity{
    public static String TAG="DEVELOP_TAX_DIG_ACTIV";
    private Window window;
    private KeyguardManager.KeyguardLock kl;
    public ProgressDialog pDialog;
    public String REFER="";

    /**
     * Holds the meter value, accumulated distance and stopped time, copied from each
     * UpdateTaximetro event in onUpdateTaximetro.
     */
    public String str_valor_taximetro ="";
    public String tiempo_detenido="";
    public String metros_acumulados="";
    /**
     * Phone time taken once in onCreate; both server requests send it as hora_fono, so they report
     * the same start time.
     */
    public String hora_registro_inicio;
    public String USUARIO;
    /**
     * Set once a start-location request returns without throwing; enviaUbicacionInicioTaximetro
     * checks it first, so any run after that returns without sending.
     */
    public boolean ubicacion_enviada=false;
    public Bundle mainBundle;
    /**
     * Starts empty and is replaced whenever a Paquete of type JsonTaximetro arrives in onPaquete.
     */
    public   JSONObject jsonTaximetro;
    /**
     * Random id picked in onCreate; see the range worked out there.
     */
    public int NOTIFICATION_ID;
    public String CARRERA_PACTADA;
    public RelativeLayout layout_scanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainBundle = savedInstanceState;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        window= getWindow();
        // With these window flags the screen turns on, stays on and shows over the lock screen
        // while this activity is in front. The keyguard call below goes with them.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final KeyguardManager km = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
        // The keyguard is disabled here and re-enabled in onDestroy through the same kl lock, so
        // kl must stay the one created here.
        kl = km.newKeyguardLock("abc"); kl.disableKeyguard();

                setContentView(R.layout.activity_taximetro_land);
        // Registering before the posts below means this activity also receives its own
        // INICIA_TAXIMETRO and TAXIMETRO_CORRIENDO strings; onString matches neither of them.
        EventBus.getDefault().register(this);
        ActionBar actionBar;
        actionBar = getSupportActionBar();
        actionBar.hide();
        // Replaces the (0,0) default of InicioTaximetro before inicializa_vista starts
        // enviaUbicacionInicioTaximetro, which sends these values.
        InicioTaximetro= AdminSQLiteOpenHelper.getLastLocation(getApplicationContext());
        VotApplication.carrera.updateValue("ESTADO_CARRERA","4");
        // These ride fields must be read before inicializa_vista and showData run, because those
        // methods call equals on ID_EMP, CARRERA_PACTADA, DIR_DESTINO, NOMBRE_REFERENCIA, USUARIO
        // and FLAT.
        ID=VotApplication.carrera.get("ID");
        ID_CARRERA=VotApplication.carrera.get("ID_CARRERA");
        ID_EMP=VotApplication.carrera.get("ID_EMP");
        DIR_DESTINO=VotApplication.carrera.get("DIR_DESTINO");
        VALOR_PACTADO=VotApplication.carrera.get("VALOR_PACTADO");
        FLAT=VotApplication.carrera.get("FLAT");
        FLON=VotApplication.carrera.get("FLON");
        NOMBRE_REFERENCIA=VotApplication.carrera.get("NOMBRE_REFERENCIA");
        USUARIO=VotApplication.carrera.get("USUARIO");
        CARRERA_PACTADA=VotApplication.carrera.get("CARRERA_PACTADA");
        // When a parameter is empty its exchange factor stays 0, so the matching currency label
        // shows 0.00. A non-numeric value makes parseFloat throw during onCreate.
        if(!VotApplication.parametro.get("CLP_USD").equals("")){
            factor_usd=Float.parseFloat(VotApplication.parametro.get("CLP_USD"));
        }
        if(!VotApplication.parametro.get("CLP_EUR").equals("")){
            factor_eur=Float.parseFloat(VotApplication.parametro.get("CLP_EUR"));
        }
        // Kept as a string and parsed with Integer.parseInt on every UpdateTaximetro, so it must
        // hold an integer.
        PRESICION_GPS_TAXIMETRO=VotApplication.parametro.get("PRESICION_GPS_TAXIMETRO");
        hora_registro_inicio = Utils.getHoraTelefono();
        jsonTaximetro =new JSONObject();
        Log.d(TAG, "----------------------------- TAXIMETRO ----------------------------- ");
        // Math.random() returns a value in [0,1), so the cast gives 0..9997 and the id ends up in
        // 1..9998.
        NOTIFICATION_ID=(int) (Math.random() * 9998) + 1;
        VotApplication.chofer.setEstado("3");
        // inicializa_vista finds its own views; the layout fields below are looked up after it and
        // are used only by the scanner methods.
        inicializa_vista();
        layout_scanner=(RelativeLayout)findViewById(R.id.layout_scanner);
        datos_servicio=(LinearLayout) findViewById(R.id.datos_servicio);
        datos_conductor=(LinearLayout)findViewById(R.id.datos_conductor);
        layout_taximetro=(LinearLayout) findViewById(R.id.layout_taximetro);
        layout_botones=(LinearLayout) findViewById(R.id.layout_botones);
        layout_escanner_qr_taximetro=(LinearLayout) findViewById(R.id.layout_escanner_qr_taximetro);

        // The row with the QR scanner button appears only when this parameter is exactly SI.
        if (VotApplication.parametro.get("MUESTRA_ESCANER_QR_TAXIMETRO").equals("SI")) {
            layout_escanner_qr_taximetro.setVisibility(View.VISIBLE);
        }
        // When a driver image URL is set, Picasso loads the lower-cased URL into fotoChofer
        // through CircleTransform.
        if (!VotApplication.parametro.get("IMG_CHOFER").equals("")) {
            fotoChofer= (ImageView) findViewById(R.id.fotoChofer);
            Picasso.with(this)
                    .load(VotApplication.parametro.get("IMG_CHOFER").toLowerCase())
                    .transform(new CircleTransform())
                    .into(fotoChofer);
            fotoChofer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });}
        // An empty USO_TAX counts as SI. Any value other than SI later shows asterisks instead of
        // the fare and currency values.
        uso_taximetro =VotApplication.parametro.get("USO_TAX");
        if(uso_taximetro.equals(""))uso_taximetro="SI";

        try{
        pDialog = new ProgressDialog(TaximetroActivity.this);
        pDialog.setTitle("Actualizando");
        pDialog.setMessage("Por favor espere.");
        pDialog.setIcon(R.drawable.appicon_2);
        pDialog.setCancelable(false);
        pDialog.show();
        }catch(Exception e){
            Log.d(TAG,"onCreate: "+e.getMessage().toString());
        }
        id_carrera=(TextView)findViewById(R.id.id_carrera);
        pDialog.dismiss();
        // showData needs the views found by inicializa_vista and the ride fields read above.
        showData();
        id_carrera.setText(ID);
        EventBus.getDefault().post("INICIA_TAXIMETRO");
        pDialog.dismiss();
            estado_taximetro_texto=(TextView) findViewById(R.id.estado_taximetro);


            // The label's starting state comes from Utils.taximetroIsPaused; after that,
            // gestionaPausaTaximetro and dialogoTaximetroPausado update it.
            if(Utils.taximetroIsPaused(TaximetroActivity.this)) {
                estado_taximetro_texto.setText("PAUSA");
                estado_taximetro_texto.setTextColor(Color.parseColor("#FF0000"));//RED
            }else {
                estado_taximetro_texto.setText("AVANZA");
                estado_taximetro_texto.setTextColor(Color.parseColor("#000000"));//BLACK
            }



        // Tells the server the passenger is on board. The task starts a new copy of itself after a
        // failed call.
        new PasajeroABordo().execute();

        // The start time and last stored location go into terminoOffline now. The finish slider
        // adds the end fields before Finaliza opens.
        final LatLon U = AdminSQLiteOpenHelper.getLastLocation(TaximetroActivity.this);
        terminoOffline.insert("HORA_INICIO",Utils.getHoraTelefono());
        terminoOffline.insert("LAT_INICIO",U.lt);
        terminoOffline.insert("LON_INICIO",U.ln);

        manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
        // When the GPS provider is off, the user must either open the location settings or leave
        // the screen.
        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            showGPSDisabledAlertToUser();
        }

        EventBus.getDefault().post("TAXIMETRO_CORRIENDO");
        // The start message goes out as a reader Paquete, in Spanish when the stored language is
        // ESP and in English for any other value.
        if(AdminSQLiteOpenHelper.getIdioma(TaximetroActivity.this).equals("ESP")) {
            EventBus.getDefault().post(new Paquete("reader", "Su Servicio ha iniciado"));
        }else{
            EventBus.getDefault().post(new Paquete("reader", "Your trip has been started"));
        }

        AudioManager audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        Log.d("Develop", "Logica del taximetro cargada");
     }
    public LocationManager manager;
    /**
     * Builds a dialog that cannot be cancelled. The positive button opens the system location
     * settings and leaves this activity running. The negative button unregisters from EventBus and
     * finishes the activity.
     */
    private void showGPSDisabledAlertToUser()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( this );
        alertDialogBuilder.setMessage("El GPS de este dispositivo está deshabilitado. ¿Desea habilitarlo?")
                .setCancelable(false).setIcon(R.drawable.appicon_2)
                .setPositiveButton("Ir a Configuración para activar el GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                                startActivity( callGPSSettingIntent );
                            }
                        } );

        alertDialogBuilder.setNegativeButton( "Cancelar y Salir.",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        EventBus.getDefault().unregister(TaximetroActivity.this);
                        finish();
                    }
                } );

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }



    /**
     * Returns the estado column of row 1 of pausa_tax as stored, or "1" when that row does not
     * exist. gestionaPausaTaximetro treats "1" as running and any other value as paused.
     */
    public String getEstadoPausaTaximetro(){
        String estado="1";
        Cursor cursor = VotApplication.getDB().rawQuery("select estado from pausa_tax where id=1 limit 1", null);
        if (cursor.moveToFirst()) {
            estado=cursor.getString(0);
        }
        cursor.close();

        return estado;
    }

    public String NOMBRE_REFERENCIA;
    /**
     * Background task that calls pasajeroABordo.php once per instance and starts a fresh instance
     * after a failure.
     */
    public class PasajeroABordo extends AsyncTask<Void, Void, Void> {

        public String DATA="";
        public boolean NO_INTERNET=false;

        private PasajeroABordo() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... arg0) {
            WebRequest webreq = new WebRequest(getApplicationContext());
            // The ride id is read from VotApplication.carrera at run time rather than from the
            // ID_CARRERA field.
            String url ="/carreras/pasajeroABordo.php?id_carrera="+VotApplication.carrera.get("ID_CARRERA")+"&hora_fono="+hora_registro_inicio;
            Log.d(TAG,url);
            try{
            // Any exception from the call sets NO_INTERNET, not only a network failure, and that
            // flag drives the retry in onPostExecute.
            DATA=webreq.makeWebServiceCall(url, 1);
            }catch(Exception e){
                NO_INTERNET=true;
            }


            return null;
        }


        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if(NO_INTERNET){
                // Waits a single 500 ms tick, then runs a new instance, since an AsyncTask
                // instance can execute only once. Retries go on without limit while calls keep
                // throwing.
                new CountDownTimer(500,500){
                    public void onFinish() {
                        new PasajeroABordo().execute();
                    }
                    public void onTick(long millisUntilFinished) {
                    }
                }.start();
            }
        }

    }

    public Dialog WindowDialog;
    /**
     * Shows a dialog holding a WebView with the QR list page for this ride, mobile unit and
     * driver. Its volver_qth button only dismisses the dialog.
     */
    public void show_lista_usuarios(View view){
        WindowDialog= new Dialog(TaximetroActivity.this);
        WindowDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_qth, null));
        // The dialog takes 90% of each screen dimension, truncated to int; for example, a
        // 1080x1920 display gives 972x1728.
        int w =(int)(getResources().getDisplayMetrics().widthPixels*0.90);
        int h =(int)(getResources().getDisplayMetrics().heightPixels*0.90);
        WindowDialog.getWindow().setLayout(w, h);
        Button btn =(Button) WindowDialog.findViewById(R.id.volver_qth);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cerrando el dialogo
                WindowDialog.dismiss();
            }
        });
        WebView WebView= (WebView) WindowDialog.findViewById(R.id.webview);
        // This URL carries the ride's ID field (not ID_CARRERA), the MOVIL_ID parameter and the
        // driver id, after VotApplication.urlServer.
        String url =VotApplication.urlServer+"scannerQr/lista_qr_aeropuerto.php?id_carrera="+VotApplication.carrera.get("ID")+"&id_movil="+VotApplication.parametro.get("MOVIL_ID")+"&id_chofer="+VotApplication.chofer.getId_chofer();
        Log.d(TAG,url);
        WebView.loadUrl(url);
        WindowDialog.show();

    }

    public ScanQrTaximetro  simpleScannerFragment;
    /**
     * Puts a new ScanQrTaximetro into the fragmentScanner container and hides the ride, driver,
     * meter, button and scanner-button sections so only the scanner is visible. cierra_escanner_qr
     * reverses this.
     */
    public void launchSimpleFragmentActivity(View view) {
        Log.d(TAG, "launchSimpleFragmentActivity: CLICK");
        this.simpleScannerFragment = new ScanQrTaximetro();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentScanner, simpleScannerFragment);
        transaction.commit();
        layout_scanner.setVisibility(View.VISIBLE);
        datos_servicio.setVisibility(View.GONE);
        datos_conductor.setVisibility(View.GONE);
        layout_taximetro.setVisibility(View.GONE);
        layout_botones.setVisibility(View.GONE);
        layout_escanner_qr_taximetro.setVisibility(View.GONE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 35000);



    }


    public void removeFragmentScanner(View view) {
        cierra_escanner_qr();
    }

    /**
     * Removes the fragment stored by launchSimpleFragmentActivity, so that method must have run
     * first. It runs both from the close button and when a CODIGO_QR_REGISTRADO string arrives in
     * onString. It makes the sections visible again and hides the scanner layout.
     */
    public void cierra_escanner_qr(){
        getSupportFragmentManager().beginTransaction().remove(this.simpleScannerFragment).commit();
        datos_servicio.setVisibility(View.VISIBLE);
        datos_conductor.setVisibility(View.VISIBLE);
        layout_scanner.setVisibility(View.GONE);
        layout_taximetro.setVisibility(View.VISIBLE);
        layout_botones.setVisibility(View.VISIBLE);
        layout_escanner_qr_taximetro.setVisibility(View.VISIBLE);
    }



    /**
     * Set on the first low-battery dialog and never cleared, so that warning appears at most once
     * per activity instance.
     */
    public boolean flag_dialog_batt=false;
    /**
     * Asks to confirm switching the pause state. Confirming posts PAUSA_TAX, updates the status
     * label and writes the new state to row 1 of pausa_tax.
     */
    public void gestionaPausaTaximetro() {
        // Read once before the dialog opens; the OK handler toggles from this captured value, not
        // from the table at click time.
        final String finalEstado_taximetro=getEstadoPausaTaximetro();
        String mensaje="";
        //1-> Funciona
        //2-> Pausa
        if(finalEstado_taximetro.equals("1")){
            mensaje="Esta seguro de pausar el taximetro?";

        }else{
            mensaje="Esta seguro de quitar la pausa del taximetro?";

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(TaximetroActivity.this);
        builder.setTitle("Pausar Taximetro");
        builder.setIcon(R.drawable.appicon_2);
        builder.setCancelable(false);
        builder.setMessage(mensaje);
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Posted for both pausing and resuming, before the table row is written.
                EventBus.getDefault().post("PAUSA_TAX");
                String sql="";
                if (finalEstado_taximetro.equals("1")) {
                    estado_taximetro_texto.setText("PAUSA");
                    estado_taximetro_texto.setTextColor(Color.parseColor("#FF0000"));//RED
                    sql="update pausa_tax set estado = 2 where id=1";
                }else {
                    estado_taximetro_texto.setText("AVANZA");
                    estado_taximetro_texto.setTextColor(Color.parseColor("#000000"));//BLACK
                    sql="update pausa_tax set estado = 1 where id = 1";
                }
                VotApplication.getDB().execSQL(sql);
                // Only a switch from running to paused opens the paused dialog.
                if(finalEstado_taximetro.equals("1"))dialogoTaximetroPausado();
            }
        });


        builder.setNegativeButton("NO",null);

        builder.create().show();
    }

    /**
     * Shows the paused notice with a REANUDAR button. Pressing it sets the label back to AVANZA,
     * writes estado 1 to row 1 of pausa_tax and posts a reader message.
     */
    public void dialogoTaximetroPausado(){
        AlertDialog.Builder builder = new AlertDialog.Builder(TaximetroActivity.this);
        builder.setTitle("Taximetro en Pausa");
        builder.setIcon(R.drawable.appicon_2);
        builder.setCancelable(false);
        builder.setMessage("El taximetro esta PAUSADO");
        builder.setPositiveButton("REANUDAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                estado_taximetro_texto.setText("AVANZA");
                estado_taximetro_texto.setTextColor(Color.parseColor("#000000"));//BLACK
                // Resuming from here writes the row directly and does not post PAUSA_TAX, unlike
                // the OK handler in gestionaPausaTaximetro.
                VotApplication.getDB().execSQL("update pausa_tax set estado = 1 where id = 1");
                EventBus.getDefault().post(new Paquete("reader", "Taximetro corriendo"));

            }
        });
        // The dialog is built once and reused, and shown only when it is not already showing.
        // Repeated paused updates from onUpdateTaximetro therefore neither stack dialogs nor
        // repeat the reader message.
        if (dialog_tiempo_pausado == null) {
            dialog_tiempo_pausado = builder.create();
        }
        if (!dialog_tiempo_pausado.isShowing()) {
            dialog_tiempo_pausado.show();
            EventBus.getDefault().post(new Paquete("reader", "Taximetro pausado"));
        }
    }

    /**
     * Built with the activity instance when the activity is constructed, before onCreate. It
     * collects the start values inserted in onCreate and the end values inserted by the finish
     * slider.
     */
    public TerminoOffline terminoOffline=new TerminoOffline(this);
    /**
     * Window in which the qrView clicks are counted; the worker thread sleeps this long and then
     * reads number_of_clicks.
     */
    public final int DELAY_BETWEEN_CLICKS_IN_MILLISECONDS = 250;
    public int number_of_clicks=0;
    /**
     * Set by the worker thread while it waits, so further clicks only raise the count instead of
     * starting more threads.
     */
    public boolean thread_started = false;
    /**
     * Replaced in onCreate with the last stored location; enviaUbicacionInicioTaximetro sends its
     * lt and ln values.
     */
    public LatLon InicioTaximetro = new LatLon(0.0, 0.0);

    /**
     * Cached by dialogoTaximetroPausado, so a single dialog object serves every pause.
     */
    public AlertDialog dialog_tiempo_pausado = null;

    /**
     * Multiplied with the fare without dots in onUpdateTaximetro; these stay 0 when CLP_USD or
     * CLP_EUR is empty.
     */
    public float factor_usd=0f;
    public float factor_eur=0f;
    /**
     * Finds the ride, driver and fare views and wires the payment switch, the finish slider, the
     * pause button and the double-tap SOS on the QR image. It also starts the first start-location
     * request.
     */
    public void inicializa_vista() {
        dir_destino=(TextView)findViewById(R.id.dir_destino);
        nombre_cl=(TextView)findViewById(R.id.nombre_cl);
        patenteMovil= (TextView)findViewById(R.id.patenteMovil);
        detenido=  (TextView)findViewById(R.id.detenido);
        // The stopped-time container is shown only when ID_EMP is "3"; it stays hidden for every
        // other value.
        if (ID_EMP.equals("3")){
            View contenedor_detencion = findViewById(R.id.contenedor_detencion);
            contenedor_detencion.setVisibility(View.VISIBLE);
        }
        pausa=(LinearLayout)findViewById(R.id.pausa);
        codigoChofer= (TextView)findViewById(R.id.codigoChofer);
        codigoChofer.setText(VotApplication.chofer.getNombre());

        patenteMovil.setText(VotApplication.parametro.get("MOVIL_PATENTE"));
        final TextView texto_cob_digital= (TextView)findViewById(R.id.texto_cob_digital);
        qrView=(ImageView)findViewById(R.id.qrView);

        pago_taximetro_normal= (SwitchCompat) findViewById(R.id.pago_taximetro_normal);



        // Only rides whose VALOR_EDITABLE is SI can keep the switch on; in those rides the switch
        // only recolours the digital-charge text.
        pago_taximetro_normal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                                             @Override
                                                             public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                                 if( VotApplication.carrera.get("VALOR_EDITABLE").equals("SI")) {
                                                                     if (isChecked) {
                                                                         texto_cob_digital.setTextColor(Color.parseColor("#f00000"));//RED
                                                                     } else {
                                                                         texto_cob_digital.setTextColor(Color.parseColor("#000000"));
                                                                     }
                                                                 }else{
                                                                     Toast.makeText(TaximetroActivity.this,"ESTE SERVICIO NO PERMITE CAMBIAR EL VALOR",Toast.LENGTH_LONG).show();
                                                                     // setChecked(false) fires this listener once more
                                                                     // with isChecked false and reaches this branch
                                                                     // again; the second setChecked(false) changes
                                                                     // nothing, so no further callback follows.
                                                                     buttonView.setChecked(false);
                                                                 }
                                                             }
                                                         }

        );

        // Rides with no agreed value hide the switch and show the digital-charge text in red.
        if(VotApplication.carrera.get("VALOR_PACTADO").equals("")){
            texto_cob_digital.setTextColor(Color.parseColor("#f00000"));//RED
            pago_taximetro_normal.setVisibility(View.GONE);
        }


        valor_eur=(TextView) findViewById(R.id.valor_eur);
        valor_usd=(TextView) findViewById(R.id.valor_usd);


        // Sliding to the end records the charged value, the end position and the end time in
        // terminoOffline, starts Finaliza and closes this screen.
        finaliza=(SlideToActView)findViewById(R.id.finaliza);
        finaliza.resetSlider();
        finaliza.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideToActView view) {

                // ut stays null until the first UpdateTaximetro event arrives, so finishing before
                // that uses the literal "250".
                String val = (ut != null) ? ut.valor : "250";
                // With the switch off, the charged value is the text in valor_pactado with its
                // dots removed when that text is not empty, and COBRO_TAX_ANALOGO is stored as NO.
                if (!pago_taximetro_normal.isChecked()) {
                    // In a non-agreed ride that uses the meter, showData clears valor_pactado, so
                    // this text is empty and val keeps the meter value from ut.
                    String pactado = valor_pactado.getText().toString().replace(".", "");
                    if (!pactado.equals("")) val = pactado;
                    terminoOffline.insert("COBRO_TAX_ANALOGO", "NO");
                }else{
                    terminoOffline.insert("COBRO_TAX_ANALOGO", "SI");
                }


                Intent finalizar = new Intent(TaximetroActivity.this, Finaliza.class);

                LatLon T = AdminSQLiteOpenHelper.getLastLocation(TaximetroActivity.this);

                Calendar c = Calendar.getInstance();

                int hora_actual = c.get(c.HOUR_OF_DAY);
                // Builds a zero-padded HH:mm from the 24-hour clock; for example 9:05 gives
                // "09:05" and 14:30 gives "14:30".
                String hora = (hora_actual < 10) ? "0" + hora_actual + ":" : hora_actual + ":";

                int minuto = c.get(c.MINUTE);
                hora += (minuto < 10) ? "0" + minuto : minuto;

                terminoOffline.insert("ID", VotApplication.carrera.get("ID"));
                terminoOffline.insert("VALOR_TAXIMETRO", val);
                terminoOffline.insert("LAT_TERMINO", T.lt);
                terminoOffline.insert("LON_TERMINO", T.ln);
                terminoOffline.insert("HORA_TERMINO", hora);

                // With NEW_TASK and CLEAR_TOP, Finaliza starts and any activities above an
                // existing Finaliza are closed. This activity then unregisters and finishes, so it
                // stops handling meter events.
                finalizar.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                finalizar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(finalizar);
                EventBus.getDefault().unregister(TaximetroActivity.this);
                finish();

            }
        });


        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gestionaPausaTaximetro();
            }
        });
        TextView valor_kilometro = (TextView)findViewById(R.id.valor_kilometro);valor_kilometro.setText("$"+VotApplication.parametro.get("BAJADA_BANDERA")+".-");
        TextView valor_minuto = (TextView)findViewById(R.id.valor_minuto);valor_minuto.setText("$"+VotApplication.parametro.get("PROGRESIVA_KM")+".-");
        waze=(LinearLayout) findViewById(R.id.waze);
        maps=(LinearLayout) findViewById(R.id.maps);
        TextView fecha_revision = (TextView)findViewById(R.id.fecha_revision);fecha_revision.setText(VotApplication.parametro.get("FECHA_REV"));
        TextView fecha_licencia = (TextView)findViewById(R.id.fecha_licencia);fecha_licencia.setText(VotApplication.parametro.get("FECHA_LIC"));
        TextView fecha_carton = (TextView)findViewById(R.id.fecha_carton);fecha_carton.setText(VotApplication.parametro.get("FECHA_CARTON"));


        distancia_taximetro=(TextView) findViewById(R.id.distancia_taximetro);
        tiempo_taximetro=(TextView) findViewById(R.id.tiempo_taximetro);
        // Sent here only if the location has not gone out yet. showData starts another run
        // unconditionally, and that run returns early once ubicacion_enviada is true.
        if(!ubicacion_enviada){new enviaUbicacionInicioTaximetro().execute();}

        // Doble toque sobre el QR activa el SOS
        qrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap raises the count, and only the first tap in a window starts the timing
                // thread. Two taps within 250 ms call Utils.SET_SOS; one tap only logs.
                number_of_clicks++;
                if (!thread_started){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            thread_started = true;
                            try {
                                Thread.sleep(DELAY_BETWEEN_CLICKS_IN_MILLISECONDS);
                                // Three or more taps in the same window match neither branch and
                                // are reset like the others.
                                if (number_of_clicks == 1) {
                                    Log.d(TAG, "run: SINGLE CLICK");
                                } else if (number_of_clicks == 2) {
                                    Log.d(TAG, "run: DOUBLE CLICK");
                                    Utils.SET_SOS(TaximetroActivity.this);

                                }
                                number_of_clicks = 0;
                                thread_started = false;
                            } catch (InterruptedException e) {
                                e.printStackTrace();}
                        }
                    }).start();
                }
            }
        });

        layout_pago_taximetro=(LinearLayout)findViewById(R.id.layout_pago_taximetro);

        if (CARRERA_PACTADA.equals("NO")){
            LinearLayout valoresExtranjero = (LinearLayout)findViewById(R.id.valores_extranjero);
        }
    }

    /**
     * Shows the DIRECCION_INICIO_MOSTRAR text of the ride in a dialog whose OK button only closes
     * it.
     */
    public void showInfoCarrera(View view) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Direcciones de Inicio").setIcon(R.drawable.appicon_2).setMessage(VotApplication.carrera.get("DIRECCION_INICIO_MOSTRAR")+"\n\n").setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }



    /**
     * Fills the destination and client labels, then sets the two navigation-row listeners. It also
     * draws the ride QR code, sends the start location and state, and chooses how the fare is
     * displayed.
     */
    public void showData() {
        if (DIR_DESTINO.equals("")) {
            dir_destino.setText("DIRECCION NO INDICADA");
        } else {
            dir_destino.setText(DIR_DESTINO);
        }
        // The USUARIO name replaces the reference name only for the reference CLIENTE NORMAL and
        // only when it is not empty; every other reference name is shown as is.
        if (NOMBRE_REFERENCIA.equals("CLIENTE NORMAL")) {
            if (!USUARIO.equals("")) {
                nombre_cl.setText(USUARIO);
            } else {
                nombre_cl.setText(NOMBRE_REFERENCIA);
            }
        } else {
            nombre_cl.setText(NOMBRE_REFERENCIA);
        }

        // FLAT decides which maps listener is set; FLON is used without its own check.
        if (!FLAT.equals("")){
            maps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view){

                    try{
                        // Opens a google.navigation URI for FLAT,FLON, limited to the Maps
                        // package. If that app is missing, startActivity throws
                        // ActivityNotFoundException and the catch shows a notice.
                        Uri gmmIntentUri = Uri.parse("google.navigation:q="+FLAT+","+FLON);
                        Intent intent = new Intent(Intent.ACTION_VIEW,gmmIntentUri);
                        intent.setPackage("com.google.android.apps.maps");
                        startActivity(intent);

                    }catch(Exception e){
                        e.printStackTrace();
                        AlertDialog.Builder adb = new AlertDialog.Builder(TaximetroActivity.this);
                        adb.setTitle("¡UPS!");
                        adb.setIcon(R.drawable.appicon_2);
                        adb.setCancelable(false);
                        adb.setMessage("La aplicacion MAPS no se encuentra en el dispositivo");
                        adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        adb.create().show();

                    }


                }

            });
        }else{
            // Without a destination, the listener explains that the ride has no location and
            // offers to open a geo URI at the phone's last stored position instead.
            maps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        AlertDialog.Builder adb = new AlertDialog.Builder(TaximetroActivity.this);
                        adb.setTitle("¡UPS!");
                        adb.setIcon(R.drawable.appicon_2);
                        adb.setCancelable(false);
                        adb.setMessage("La carrera no tiene una ubicacion registrada.");
                        adb.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                        adb.setNegativeButton("Abrir Maps", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {

                                    LatLon U = AdminSQLiteOpenHelper.getLastLocation(getApplicationContext());
                                    // Any failure here, including a parse error of the stored lt
                                    // or ln text, lands in the catch below and shows the same Maps
                                    // notice.
                                    Double lat = Double.parseDouble(U.lt);
                                    Double lon = Double.parseDouble(U.ln);


                                    // Locale.ENGLISH keeps a dot as the decimal separator, and %f
                                    // gives six decimals; for example -33.45 and -70.66 become
                                    // geo:-33.450000,-70.660000.
                                    String uriBegin = String.format(Locale.ENGLISH, "geo:%f,%f", lat, lon);

                                    Uri uri = Uri.parse(uriBegin);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                    startActivity(intent);



                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AlertDialog.Builder adb = new AlertDialog.Builder(TaximetroActivity.this);
                                    adb.setTitle("¡UPS!");
                                    adb.setIcon(R.drawable.appicon_2);
                                    adb.setCancelable(false);
                                    adb.setMessage("La aplicacion MAPS no se encuentra en el dispositivo");
                                    adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    adb.create().show();

                                }

                            }
                        });
                        adb.create().show();
                    }catch(Exception e){}
                }

            });
        }
        // Despite the field name, this view offers to restart the whole app by scheduling Splash
        // and then ending the process.
        waze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(TaximetroActivity.this);
                builder.setTitle("Reiniciar Aplicacion");
                builder.setIcon(R.drawable.appicon_2);
                builder.setCancelable(false);
                builder.setMessage("Esta seguro de reiniciar la APP?");

                builder.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent mStartActivity = new Intent(TaximetroActivity.this, Splash.class);
                        int mPendingIntentId = 123456;
                        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same
                        // request code, so a single restart is pending.
                        PendingIntent mPendingIntent = PendingIntent.getActivity(TaximetroActivity.this, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mgr = (AlarmManager) TaximetroActivity.this.getSystemService(Context.ALARM_SERVICE);
                        // The alarm fires 100 ms after this call and reopens Splash once the
                        // process is gone.
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                        // Ends the process at once; the AlarmManager entry set above is what
                        // brings the app back.
                        System.exit(0);

                    }
                });

                builder.setNegativeButton("NO",null);
                builder.create().show();
            }
        });

        // The QR content is ID_EMP, the driver's movil and ID_CARRERA joined in one string, passed
        // through Utils.toB64 and appended to the BASE_URL_QR_CARRERA parameter.
        String datos = "e="+ID_EMP+">m="+ VotApplication.chofer.getMovil()+">c="+ID_CARRERA;
        datos=Utils.toB64(datos);
        String url= VotApplication.parametro.get("BASE_URL_QR_CARRERA")+datos;
        QRCodeWriter writer = new QRCodeWriter();
        try {
            // Encodes the URL as a 512x512 QR BitMatrix; the WriterException catch leaves qrView
            // without an image.
            BitMatrix bm = writer.encode(url, BarcodeFormat.QR_CODE, 512, 512);
            int width = bm.getWidth();
            int height = bm.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            // Copies every module of the matrix into a bitmap pixel, black when set and white
            // otherwise.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, bm.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            qrView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }



        // This second start-location run does nothing once ubicacion_enviada is true.
        new enviaUbicacionInicioTaximetro().execute();
         // Sets the ride to 3 remotely through UpdateEstadoTeldetor and in the local record, then
         // pushes the local state.
         new UpdateEstadoTeldetor(ID_CARRERA, "3", this);
        VotApplication.carrera.updateValue("ESTADO_TELDETOR", "3");
        VotApplication.carrera.updateEstadoLocaltoRemote();

        String valorAcortado;
        // Looked up only here, after inicializa_vista set the slider listener that reads this
        // view, and before any UpdateTaximetro event writes to it.
        valor_pactado= (TextView) findViewById(R.id.valor_pactado);
        if(VotApplication.parametro.get("MUESTRA_TAX_CHICO_PACTADA").equals("SI")){
            valor_pactado.setVisibility(View.VISIBLE);}else{valor_pactado.setVisibility(View.GONE);}
        layout_pactado=(LinearLayout)findViewById(R.id.layout_pactado);

        modo_cobro =(TextView)findViewById(R.id.modo_cobro);
        // Agreed rides show the shortened agreed price with the mode ESTIMADO and the payment
        // switch row. Non-agreed rides show TAXIMETRO with the agreed fields cleared when the
        // meter is used, or asterisks when it is not.
        if(CARRERA_PACTADA.equals("SI")){
            valorAcortado=Utils.acortaDato(VALOR_PACTADO,"peso");
            TextView valor_taximetro =(TextView)findViewById(R.id.valor_taximetro); valor_taximetro.setText(valorAcortado);
            modo_cobro.setText("ESTIMADO");
            layout_pago_taximetro=(LinearLayout)findViewById(R.id.layout_pago_taximetro);
            layout_pago_taximetro.setVisibility(View.VISIBLE);

        }else{
            if(uso_taximetro.equals("SI")) {
                modo_cobro.setText("TAXIMETRO");
                TextView titulo_taximetro_pactado =(TextView)findViewById(R.id.titulo_taximetro_pactado);
                titulo_taximetro_pactado.setText("");
                valor_pactado.setText("");

            }else{
                TextView valor_taximetro =(TextView)findViewById(R.id.valor_taximetro);valor_taximetro.setText("****");
            }
        }

    }


    public String PRESICION_GPS_TAXIMETRO;
    /**
     * Called on the main thread for each meter update. It keeps the event in ut, shows the paused
     * dialog if needed, updates the signal, fare, currency, mode, time and distance labels, and
     * passes the value to the driver record.
     */
    @SuppressLint("DefaultLocale")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTaximetro(UpdateTaximetro ut) {

        this.ut = ut;



        // Only opens the dialog; the pausa_tax row is left unchanged.
        if(ut.isPausado()){
           dialogoTaximetroPausado();
        }
        String valor = ut.valor;
        str_valor_taximetro =valor;
        metros_acumulados=ut.distancia;
        tiempo_detenido=ut.tiempo_detenido;
        detenido.setText(String.valueOf(tiempo_detenido));

        // Converts the reported accuracy against PRESICION_GPS_TAXIMETRO into a percentage;
        // getPorcentajePR shows the math. Negative results are shown as 0.
        int lSignal = getPorcentajePR((float)ut.getPresicion(),Integer.parseInt(PRESICION_GPS_TAXIMETRO));
        // Per getPorcentajePR, any reading up to the configured accuracy gives at least 75 and is
        // drawn in green.
        if (lSignal < 75) {
            if(lSignal<0)lSignal=0;
            ((TextView)findViewById(R.id.precision)).setTextColor(Color.parseColor("#FF0000"));
        }
        else{
            ((TextView)findViewById(R.id.precision)).setTextColor(Color.parseColor("#00FF00"));
        }
        ((TextView)findViewById(R.id.precision)).setText("SEÑAL GPS: "+lSignal+"%");

        Float valor_str;
        String modoCobro;
        // In an agreed ride the running meter value goes into the small valor_pactado label, and
        // the large label keeps the agreed price set in showData.
        if(CARRERA_PACTADA.equals("SI")){
            valor_pactado.setText(ut.valor);
            TextView valor_taximetro = (TextView) findViewById(R.id.valor_taximetro);
            // valor becomes the displayed agreed price, so the agreed price, not the meter value,
            // goes to setValor_taximetro and to the currency conversion.
            valor = valor_taximetro.getText().toString();
            valor_str = Float.parseFloat(valor.replace(".",""));
            modoCobro = "VALOR PACTADO";
        }
        else{
            // Dots are removed as thousands separators before parsing, so "12.500" becomes 12500;
            // other non-numeric text makes parseFloat throw.
            valor_str = Float.parseFloat(ut.valor.replace(".",""));
            if(uso_taximetro.equals("SI")) {
                TextView valor_taximetro_total = (TextView)findViewById(R.id.valor_taximetro);
                valor_taximetro_total.setText(ut.valor);
                modoCobro = "TAXIMETRO";
            }else{
                TextView valor_taximetro =(TextView)findViewById(R.id.valor_taximetro);valor_taximetro.setText("****");
                modoCobro = "ANALOGO";
            }
        }

        VotApplication.chofer.setValor_taximetro(valor);
        // Currency values show only when the meter is used or the ride is agreed. For example,
        // 12500 with a factor of 0.0011 gives $13.75.
        if(uso_taximetro.equals("SI") || CARRERA_PACTADA.equals("SI")) {
            valor_usd.setText("$" + String.format("%.2f", factor_usd * valor_str));
            valor_eur.setText("€" + String.format("%.2f", factor_eur * valor_str));
        }else{
            valor_usd.setText("**");
            valor_eur.setText("**");
        }

        final TextView modo_cobro=(TextView) findViewById(R.id.modo_cobro);
        modo_cobro.setText(modoCobro);




       tiempo_taximetro.setText(ut.tiempo_total);
       distancia_taximetro.setText(ut.distancia);

    }

    /**
     * Handles string events on the main thread. ERROR_TAXIMETRO offers a restart through Splash,
     * SOS_RUNNING turns the status label red and CODIGO_QR_REGISTRADO closes the scanner. Other
     * strings, including the ones this activity posts itself, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onString(String evento) {

        if (evento.equals("ERROR_TAXIMETRO")) {
            new AlertDialog.Builder(TaximetroActivity.this).setTitle("Error en el Taximetro").setMessage("Lamentablemente, ocurrio un error iniciando el taximetro.").setCancelable(false)
                    .setIcon(R.drawable.appicon_2).setPositiveButton("REINICIAR", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent finalizar = new Intent(TaximetroActivity.this, Splash.class);
                    finalizar.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    finalizar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(finalizar);
                    // Unregistering before finish stops further events reaching the closing
                    // screen; onDestroy checks isRegistered, so it does not unregister twice.
                    EventBus.getDefault().unregister(TaximetroActivity.this);
                    finish();
                }
            }).create().show();

        }
        if(evento.equals("SOS_RUNNING")){
            TextView textView = (TextView)findViewById(R.id.estado_taximetro);
            textView.setTextColor(Color.parseColor("#FF0000"));
        }

        if(evento.equals("CODIGO_QR_REGISTRADO")){
            cierra_escanner_qr();
        }

    }


    /**
     * A stop_sos MessageEvent turns the status label black again, undoing the red set on
     * SOS_RUNNING.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent evento) {


        if(evento.tipo.equals("stop_sos")) {
            TextView textView = (TextView) findViewById(R.id.estado_taximetro);
            textView.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Opens the system screen for drawing over other apps for this package, with request code
     * 2084.
     */
    private void askPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 2084);
    }
    /**
     * Keeps the latest JsonTaximetro object. For BATTERY_INFO it warns once per activity when the
     * level is at or below NIVEL_MINIMO_BATERIA and the phone is not charging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaquete(Paquete paquete){
        if(paquete.tipo.equals("JsonTaximetro")){
            jsonTaximetro =(JSONObject)paquete.object;
        }
        if(paquete.tipo.equals("BATTERY_INFO")) {
            BatteryInfo battery=(BatteryInfo)paquete.object;
            // The threshold is inclusive: with NIVEL_MINIMO_BATERIA 20, a level of 20 triggers the
            // warning and 21 does not. The parameter must parse as an integer.
            if(battery.getLevel()<=Integer.parseInt(VotApplication.parametro.get("NIVEL_MINIMO_BATERIA"))){



                if(!flag_dialog_batt && battery.cargando.equals("NO CONECTADO")) {
                    flag_dialog_batt=true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("BATERIA BAJA");
                    builder.setIcon(R.drawable.appicon_2);
                    builder.setMessage("La carga de la bateria es menor a "+VotApplication.parametro.get("NIVEL_MINIMO_BATERIA")+"%. \nConecte el telefono a un cargador.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                }
            }
        }
    }

    public LinearLayout waze;
    public LinearLayout maps;
    public TextView codigoChofer;
    public TextView patenteMovil;

    public ImageView qrView;
    public TextView modo_cobro;

    public SlideToActView finaliza;

    public String ID;
    public String ID_EMP;
    public String ID_CARRERA;
    public TextView id_carrera;
    public TextView distancia_taximetro;
    public TextView tiempo_taximetro;

    public TextView estado_taximetro_texto;

    public String DIR_DESTINO;
    public String VALOR_PACTADO;
    public String FLAT;
    public String FLON;

    public TextView dir_destino;
    public TextView nombre_cl;
    public TextView valor_usd;
    public TextView valor_eur;
    public LinearLayout pausa;

    public String uso_taximetro = "SI";


    public SwitchCompat pago_taximetro_normal;
    public TextView valor_pactado;
    public LinearLayout layout_pactado;
    public LinearLayout layout_pago_taximetro;
    public LinearLayout layout_botones;
    public TextView detenido;
    public UpdateTaximetro ut;

    public LinearLayout layout_taximetro;

    public LinearLayout datos_servicio;
    public LinearLayout datos_conductor;

    public LinearLayout layout_escanner_qr_taximetro;

    public ImageView fotoChofer;

    /**
     * Sends the start location, driver, movil and company ids for this ride once. On failure the
     * task starts a fresh copy right away.
     */
    public class enviaUbicacionInicioTaximetro extends AsyncTask<Void, Void, Void> {
        public boolean NO_INTERNET=false;
        public String jsonStr = "";

        private enviaUbicacionInicioTaximetro() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public Void doInBackground(Void... arg0) {
            WebRequest webreq = new WebRequest(getApplicationContext());
            // Checked before building the URL, so an earlier success makes later copies finish
            // without a request.
            if (ubicacion_enviada) return null;
            String url = "/carreras/ubicacion_inicio_taximetro.php?id_carrera="+ID_CARRERA+"&hora_fono="+hora_registro_inicio+
                    "&id_chofer="+ VotApplication.chofer.getId_chofer()+"&id_movil="+VotApplication.chofer.getMovil()+"&lat="+ InicioTaximetro.lt+"&lon="+ InicioTaximetro.ln+
                    "&id_emp="+VotApplication.chofer.getId_emp();
            try {
                jsonStr = webreq.makeWebServiceCall(url, 1);
                ubicacion_enviada=true;
            }catch (Exception e){
                NO_INTERNET=true;
            }
            return null;
        }
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if(NO_INTERNET){
                // The retry starts immediately with no delay, unlike PasajeroABordo's 500 ms wait,
                // and goes on while calls keep throwing.
                new enviaUbicacionInicioTaximetro().execute();
            }
        }
    }

    // Convierte la precision GPS recibida en un porcentaje de senal
    public int getPorcentajePR(float localizacion,int presicionMax){
        // Both non-zero branches compute 100 - 25*localizacion/presicionMax, truncated toward
        // zero. With presicionMax 20 and localizacion 10: 250/20 = 12, giving 88. localizacion 60
        // gives 6000/80 = 75, giving 25. localizacion 100 gives 125, giving -25. At localizacion
        // equal to presicionMax both branches give 75.
        int imax=presicionMax*4;
        if((localizacion>0)&&(localizacion<=presicionMax)){
            // Any positive reading of 2 or less counts as full signal, even when presicionMax is
            // below 2.
            if(localizacion<=2f)return 100;
            float val=(localizacion*25);
            int por=(int)(val/presicionMax);
            por=100-por;
            return por;
        }else if(localizacion==0){
            return 0;
        }else{
            int por=(int)((localizacion*100)/imax);
            por=100-por;
            return por;
        }
    }

    /**
     * Undoes the registration and the keyguard change made in onCreate. The isRegistered check is
     * there because several paths already unregister before finish.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (kl != null) {
            kl.reenableKeyguard();
        }
        super.onDestroy();
    }

    /**
     * Does not call super, so Back never leaves an active ride. It posts a BluetoothMessage
     * Paquete and shows a notice whose button only closes it.
     */
    @Override
    public void onBackPressed() {
       EventBus.getDefault().post(new Paquete("BluetoothMessage", "BACK PRESSED TAXIMETRO"));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("No Permitido");
            builder.setCancelable(false);
            builder.setIcon(R.drawable.appicon_2);
            builder.setMessage("No puede retroceder con una carrera Activa");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create().show();

    }
}

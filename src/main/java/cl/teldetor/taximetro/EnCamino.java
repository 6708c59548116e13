/*
 * Drives the screen a driver sees after accepting a trip and while heading to the pickup point. On
 * creation it marks the shared trip as state "3" and the driver as "2", reports the acceptance to
 * the server through the Acepta task, and starts a poller that calls checkCarreraEnCamino every 30
 * seconds. Buttons open navigation, the dialer, a fare page, a customer notice, and one of two
 * cancel requests. Sliding the bar reports that the passenger is on board and hands over to
 * TaximetroActivity. All these paths read and write the global VotApplication.carrera, chofer and
 * parametro stores, share one pDialog, and retry failed network calls through the main-thread
 * handler until the activity is destroyed. EventBus subscribers take cancellation and message
 * events from elsewhere in the app and can end the screen by returning to Splash.
 */
package cl.teldetor.taximetro;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cl.teldetor.taximetro.ClasesApp.DialogMessage;
import cl.teldetor.taximetro.ClasesApp.LatLon;
import cl.teldetor.taximetro.ClasesApp.MessageEvent;
import cl.teldetor.taximetro.ClasesApp.TerminoOffline;
import cl.teldetor.taximetro.ClassesMain.AdminSQLiteOpenHelper;
import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.ClassesMain.WebRequest;
import cl.teldetor.taximetro.ClassesWeb.UpdateEstadoTeldetor;
import cl.teldetor.taximetro.Services.Location.DataBDTax;
import cl.teldetor.taximetro._Refactor.ViewModel.EnCamino.EnCaminoViewModel;

import com.ncorti.slidetoact.SlideToActView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every value it shows or sends is read by key from VotApplication.carrera, so that store must
 * hold the current trip when this activity starts.
 */
public class EnCamino extends AppCompatActivity {

    /**
     * The main-thread handler runs the address refresh loop and also schedules the 2000 ms retries
     * of Acepta, Avisa, CancelaTach and CancelaTicket. onDestroy removes only runnable, so each
     * retry runnable checks isDestroyed before starting a task.
     */
    public Handler handler;
    public Runnable runnable;
    public SlideToActView a_bordo;
    public String fonoCL;
    public Dialog settingsDialog;
    public TerminoOffline terminoOffline;
    public ProgressDialog masterDialog;
    public LinearLayout maps, llamada, cancelaTach, here, tarifario, data_aeropuerto, ticket_no_llega, waze;
    /**
     * TAG gets a random suffix in onCreate. hora_registro is the phone time when the screen
     * opened, and hora_registro_abordo is the phone time when the slider completed.
     */
    public String TAG = "DEVELOP_CAMINO", hora_registro = "", hora_registro_abordo = "";
    public TextView nombre, fono, empresa, direccion, ticket, counter_ticket, forma_pago_ticket, valor_pactado;
    /**
     * Assigned 143 in onCreate and sent as version_app by Acepta, CancelaTach and CancelaTicket.
     */
    public int versionCode;
    /**
     * Shared by PasajeroABordo and Avisa. CancelaTach and CancelaTicket replace it with a new
     * dialog, so a later task works on whichever instance is current.
     */
    public ProgressDialog pDialog;
    /**
     * Holds only the player started by onDialogMessage, so the previous clip can be released
     * before a new one starts, and onDestroy can release the last one.
     */
    public MediaPlayer mp;
    /**
     * Static so that a new instance's setTimer can remove the poller an earlier instance left
     * posted before it replaces both fields.
     */
    public static Runnable CarrUpdRunnable;
    public static Handler CarrUpdHandler;
    public EnCaminoViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "------------------ ON CREATE EN_CAMINO.JAVA ------------------");
        super.onCreate(savedInstanceState);
        // The layout is built for landscape, full screen and no title. requestWindowFeature must
        // run before setContentView, or the window rejects the feature.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_en_camino);
        getSupportActionBar().hide();
        terminoOffline = new TerminoOffline(EnCamino.this);
        // nextInt(90) gives 0 to 89, so the suffix runs from 10 to 99. A draw of 0 makes the tag
        // "DEVELOP_CAMINO__10", which tells overlapping instances apart in the log.
        Random rand = new Random();
        int rand_int1 = rand.nextInt(90) + 10;
        TAG += "__" + rand_int1;
        // The trip is marked state "3" before any listener or request runs, so every later read
        // sees the en-route state.
        VotApplication.carrera.updateValue("ESTADO_CARRERA", "3");
        // setListerners runs after setContentView because it looks up views in the layout. It does
        // not use the text fields assigned further down.
        setListerners();
        VotApplication.chofer.setEstado("2");
        // Registered early so that cancellation and message events posted during the rest of setup
        // reach this instance.
        EventBus.getDefault().register(this);
        masterDialog = new ProgressDialog(this);
        versionCode = 143;
        findViewById(R.id.cargandoCarrera).setVisibility(View.GONE);
        pDialog = new ProgressDialog(this);
        // Captured before Acepta starts, so the server gets the moment the screen opened as
        // hora_registro, separate from the hora_fono taken inside the task.
        hora_registro = Utils.getHoraTelefono();
        // Acepta's onPostExecute is posted to the main thread and so runs only after onCreate
        // returns. By then handler, which it uses for retries, has been assigned.
        new Acepta().execute();
        nombre = (TextView) findViewById(R.id.nombre);
        fono = (TextView) findViewById(R.id.fono);
        direccion = (TextView) findViewById(R.id.mensaje);
        data_aeropuerto = (LinearLayout) findViewById(R.id.data_aeropuerto);
        data_aeropuerto.setVisibility(View.GONE);
        valor_pactado = (TextView) findViewById(R.id.valor_pactado);
        ticket = (TextView) findViewById(R.id.ticket);
        forma_pago_ticket = (TextView) findViewById(R.id.forma_pago_ticket);
        counter_ticket = (TextView) findViewById(R.id.counter_ticket);
        ticket_no_llega = (LinearLayout) findViewById(R.id.ticket_no_llega);

        // The no-passenger button and its listener are wired only when this parameter equals "SI".
        // Otherwise the view keeps the visibility set by the layout.
        if (VotApplication.parametro.get("VOT_AERO_MUESTRA_BTN_NO_PAX").equals("SI")) {
            // the parameter is given in seconds
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            ticket_no_llega.setVisibility(View.VISIBLE);
                        }
                    },
                    1000 * Integer.parseInt(VotApplication.parametro.get("VOT_AERO_TIEMPO_BTN_NO_PAX")));

            this.ticket_no_llega.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(EnCamino.this);
                    builder1.setTitle("Dejar Negativo el Ticket");
                    builder1.setIcon(R.drawable.appicon_2);
                    builder1.setMessage("Esta seguro de cancelar el servicio?");
                    getString(android.R.string.ok);
                    builder1.setPositiveButton("SI",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // The stored offline trip-end data is cleared before the
                                    // cancel request is sent, so it is dropped even if the request
                                    // later keeps retrying.
                                    terminoOffline.delete();

                                    ArrayList params = new ArrayList();
                                    // ID is passed here, but CancelaTicket reads carrera's ID
                                    // again itself and does not use this list.
                                    params.add(VotApplication.carrera.get("ID"));
                                    new CancelaTicket().execute(params);


                                }
                            });

                    builder1.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            });
                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                }
            });
        }

        empresa = (TextView) findViewById(R.id.empresa);

        // The first call fills the views at once. The loop below repeats the call while the
        // address is still blank.
        showData();
        handler = new Handler();
        // Runs every 2000 ms until the address view has text, then stops. Each pass calls
        // showData, which also resets ESTADO_TELDETOR, pushes state to the server and resets
        // DataBDTax, so a trip whose address stays empty repeats that work every two seconds.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (direccion.getText().equals("")) {
                    Log.d(TAG, "run: updateView");
                    showData();
                    handler.postDelayed(runnable, 2000);
                } else {
                    Log.d(TAG, "run: updateView == listo");
                    handler.removeCallbacks(runnable);
                }
            }
        }; handler.post(runnable);
        TextView num_carrera = findViewById(R.id.numero_servicio);
        // ID_CARRERA is the number shown to the driver, while ID is the key the cancel tasks send.
        num_carrera.setText(VotApplication.carrera.get("ID_CARRERA"));
        // Tells the other bus subscribers that the trip has entered the en-route screen.
        EventBus.getDefault().post("carrera_aceptada_en_camino");
        setTimer();
    }

    @Override
    public void onDestroy() {
        // Stops the refresh loop and the status poller and frees the message player, so nothing
        // still posted runs against this finished activity.
        super.onDestroy();
        Utils.log(TAG, "ON DESTROY EN CAMINO");
        if (handler != null) handler.removeCallbacks(runnable);
        if (mp != null) mp.release();
        // The try keeps a failure in removing the static poller from stopping the EventBus
        // unregister below.
        try {
            CarrUpdHandler.removeCallbacks(CarrUpdRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces any poller left by an earlier instance, then posts the new one at once, so the
     * first status check runs straight away and later ones follow every 30000 ms.
     */
    public void setTimer() {
        if (CarrUpdHandler != null) {
            try {
                CarrUpdHandler.removeCallbacks(CarrUpdRunnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CarrUpdHandler = new Handler();
        CarrUpdRunnable = new Runnable() {
            @Override
            public void run() {
                Utils.log(TAG, "CONSULTANDO ESTADO DE CARRERA");
                VotApplication.carrera.checkCarreraEnCamino();
                // The runnable reschedules itself after each check. It stops only through
                // onDestroy, the cancelled branch of onString, or the next setTimer.
                CarrUpdHandler.postDelayed(CarrUpdRunnable, 30 * 1000);
            }
        };
        CarrUpdHandler.post(CarrUpdRunnable);
    }

    /**
     * This subscriber has no threadMode, so EventBus delivers it on the thread that posted the
     * string.
     */
    @Subscribe
    public void onString(String event) {
        if (event.equals("CARRERA_ACTUALIZADA")) {
            // An empty ID after a refresh means the central withdrew the trip. Any other value
            // re-marks ESTADO_TELDETOR as "2".
            if (VotApplication.carrera.get("ID").equals("")) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("Carrera Cancelada");
                builder1.setIcon(R.drawable.appicon_2);
                builder1.setMessage("La central cancelo el envio del servicio");
                builder1.setCancelable(false);
                builder1.setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent i = new Intent(EnCamino.this, Splash.class);
                                // NEW_TASK with CLEAR_TOP restarts the flow at Splash, clearing
                                // any activities above an existing Splash in the task.
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                // Unregistered before finish so that no later event reaches an
                                // instance that is closing.
                                EventBus.getDefault().unregister(EnCamino.this);
                                finish();
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // The cancellation sound is played through a local player that releases itself
                // when playback ends.
                MediaPlayer mpx = MediaPlayer.create(this, R.raw.carrera_cancelada);
                mpx.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                mpx.start();
                try {
                    // Polling stops here, so the withdrawn trip is not checked again while the
                    // dialog is waiting for OK.
                    CarrUpdHandler.removeCallbacks(CarrUpdRunnable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                VotApplication.carrera.updateValue("ESTADO_TELDETOR", "2");
            }
        }
    }

    /**
     * Builds a fresh dialog on every tap and loads the fare page for the driver's id_emp into its
     * WebView.
     */
    public void showPopUpQTH()
    {
        settingsDialog = new Dialog(this);

        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        settingsDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_qth, null));

        // On a 1920 by 1080 screen this gives 1728 by 972 pixels, which is 90 percent of each
        // side.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.90);
        settingsDialog.getWindow().setLayout(width, height);

        Button volver_qth = (Button) settingsDialog.findViewById(R.id.volver_qth);
        volver_qth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                settingsDialog.dismiss();
            }
        });

        WebView wv = (WebView) settingsDialog.findViewById(R.id.webview);
        String url = VotApplication.urlServer + "/dialogos_web/tarifario.php?id_emp=" + VotApplication.chofer.getId_emp();
        Log.d(TAG, url);
        wv.loadUrl(url);

        settingsDialog.show();
    }

    /**
     * Offers three makeWebServiceCall overloads. The first adds the fixed query parameters, the
     * second may add the server prefix, and both pass to the third, which does the HTTP call. Each
     * call overwrites urladdress.
     */
    public class WebRequestEnCamino extends Application {

        public static final int GET = 1;
        public static final int POST = 2;
        public String urladdress;
        public String response = null;
        public String TAG = "Develop_WebRequestEnCaminoEspera";
        public String packageName = "cl.teldetor.taximetro";
        /**
         * Read from VotApplication.urlServer when the object is built, so a later change to that
         * value affects only new instances.
         */
        public String URL_SERVER = VotApplication.urlServer;

        public String makeWebServiceCall(String site, int method) throws Exception {
            // The site passed in must already hold a '?' query, because fixed parameters are added
            // with '&'. For example "/carreras/avisa_llegada.php?id_carrera=12" becomes URL_SERVER
            // + that path +
            // "&z_hora=...&origen_api=1&version_aplicacion=143&package=cl.teldetor.taximetro". No
            // value is URL-encoded here.
            urladdress = URL_SERVER + site + "&z_hora=" + VotApplication.parametro.get("Z_HORA") + "&origen_api=1&version_aplicacion=143&package=" + packageName;
            Log.d(TAG, "makeWebServiceCall: URL: " + urladdress);
            try {
                // Any exception, such as a timeout, passes to the caller, whose catch treats it as
                // a lost connection.
                return makeWebServiceCall(urladdress, method, null);
            } catch (Exception e) {
                throw e;
            }
        }

        public String makeWebServiceCall(String site, int method, boolean url) throws Exception {
            urladdress = (url ? URL_SERVER : "") + site;
            Log.d(TAG, "makeWebServiceCall: " + urladdress);
            return makeWebServiceCall(urladdress, method, null);
        }

        /**
         * Returns the concatenated body of a 200 reply and an empty string for any other status.
         * Connection and read failures are thrown.
         */
        public String makeWebServiceCall(String urladdress, int method,
                                         HashMap<String, String> params)
                throws Exception {
            HttpURLConnection conn = (HttpURLConnection) new URL(urladdress)
                    .openConnection();
            // A connect that takes over 2500 ms, or a read that waits over 4500 ms, throws a
            // timeout exception, so the callers' retry loops run at least that often.
            conn.setReadTimeout(4500);
            conn.setConnectTimeout(2500);
            OutputStream os = null;

            conn.setDoInput(true);
            if (method == GET)
                conn.setRequestMethod("GET");
            else if (method == POST)
                conn.setRequestMethod("POST");

            // Both callers in this class pass null, so no body is written. When a map is given, it
            // is sent as form data.
            if (params != null) {
                os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                StringBuilder result = new StringBuilder();
                boolean first = true;
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (first)
                        first = false;
                    else
                        result.append("&");
                    // Keys and values are UTF-8 URL-encoded and joined with '&', in HashMap
                    // iteration order. For example, {"a":"x y"} becomes "a=x+y".
                    result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                    result.append("=");
                    result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                writer.write(result.toString());
                writer.flush();
                writer.close();
                os.close();
            }
            // getResponseCode sends the request if it has not been sent yet, and waits for the
            // status line.
            int responseCode = conn.getResponseCode();
            String response = "";
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));
                // readLine drops line breaks, so a body of "a\nb" comes back as "ab". Replies such
                // as "true" compare correctly because of this.
                while ((line = br.readLine()) != null) {
                    response += line;
                }
                br.close();
            }
            conn.disconnect();
            return response;
        }
    }

    public void setListerners() {

        maps = (LinearLayout) findViewById(R.id.maps);
        maps.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // If either start coordinate is empty, an alert appears instead of navigation.
                if (VotApplication.carrera.get("ILAT").equals("") || VotApplication.carrera.get("ILON").equals("")) {
                    AlertDialog.Builder alertDialog;
                    alertDialog = new AlertDialog.Builder(EnCamino.this);

                    alertDialog.setTitle("¡UPS!");
                    alertDialog.setMessage("La carrera no tiene una ubicacion registrada.");
                    alertDialog.setPositiveButton(getString(android.R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                }
                            });
                    alertDialog.setNegativeButton("Abrir Maps",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    double latitude = 0;
                                    double longitude = 0;

                                    // Locale.ENGLISH keeps '.' as the decimal separator, so the
                                    // URI is "geo:0.000000,0.000000" and not a comma form that a
                                    // Spanish locale would produce.
                                    String uriBegin = String.format(Locale.ENGLISH, "geo:%f,%f", latitude, longitude);
                                    Uri uri = Uri.parse(uriBegin);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);

                                }
                            });

                    alertDialog.create().show();


                } else {
                    // For ILAT "-33.4" and ILON "-70.6" the URI is
                    // "google.navigation:q=-33.4,-70.6". The intent is limited to the maps app
                    // package.
                    String uri = "google.navigation:q=" + VotApplication.carrera.get("ILAT") + "," + VotApplication.carrera.get("ILON");
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    intent.setPackage("com.google.android.apps.maps");
                    startActivity(intent);
                }
            }

        });
        llamada = (LinearLayout) findViewById(R.id.llamada);
        llamada.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);

                if (VotApplication.carrera.get("TELEFONO").equals("")) {
                    //codigo para Alerta
                    AlertDialog.Builder alertDialog;
                    alertDialog = new AlertDialog.Builder(EnCamino.this);

                    alertDialog.setTitle("¡UPS!");
                    alertDialog.setMessage("La carrera no tiene un telefono registrado.");
                    alertDialog.setPositiveButton(getString(android.R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                }
                            });
                    alertDialog.create().show();
                } else {


                    dialIntent.setData(Uri.parse("tel:" + VotApplication.carrera.get("TELEFONO")));
                    // startActivity throws when no installed app handles dialing. The catch turns
                    // that into the no-calls message.
                    try {
                        startActivity(dialIntent);
                    } catch (Exception e) {
                        AlertDialog.Builder alertDialog;
                        alertDialog = new AlertDialog.Builder(EnCamino.this);

                        alertDialog.setTitle("¡UPS!");
                        alertDialog.setIcon(R.drawable.appicon_2);
                        alertDialog.setMessage("Lamentablemente este dispositivo no soporta realizar llamadas");
                        alertDialog.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {

                                    }
                                });
                        alertDialog.create().show();
                    }
                }
            }

        });
        here = (LinearLayout) findViewById(R.id.here);
        here.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The arrival notice is sent only for trips that have a USER_APP_MAIL. Other trips
                // get an alert and no request.
                if (!VotApplication.carrera.get("USER_APP_MAIL").equals("")) {

                    ArrayList params = new ArrayList();
                    // Avisa builds its URL from carrera's ID_CARRERA itself and does not read this
                    // list.
                    params.add(VotApplication.carrera.get("ID_CARRERA"));
                    new Avisa().execute(params);
                } else {
                    AlertDialog.Builder alertDialog;
                    alertDialog = new AlertDialog.Builder(EnCamino.this);

                    alertDialog.setTitle("¡UPS!");
                    alertDialog.setMessage("La carrera no tiene un Cliente Teldetor registrado.");
                    alertDialog.setPositiveButton(getString(android.R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                }
                            });
                    alertDialog.create().show();
                }
            }

        });
        cancelaTach = (LinearLayout) findViewById(R.id.cancelaTach);
        // The app-cancel button is shown and wired only for trips with a USER_APP_MAIL and no
        // CODIGO_CONVENIO. For any other trip its layout visibility is left as it is and taps do
        // nothing.
        if (!VotApplication.carrera.get("USER_APP_MAIL").equals("") && VotApplication.carrera.get("CODIGO_CONVENIO").equals("")) {

            cancelaTach.setVisibility(View.VISIBLE);

            cancelaTach.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(EnCamino.this);
                    builder1.setTitle("Cancelar Carrera de APP");
                    builder1.setIcon(R.drawable.appicon_2);
                    builder1.setMessage("Esta seguro de cancelar el servicio de APP \nAl pasajero se le asignara otro movil");
                    getString(android.R.string.ok);
                    builder1.setPositiveButton("SI",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {

                                    terminoOffline.delete();

                                    ArrayList params = new ArrayList();
                                    params.add(VotApplication.carrera.get("ID"));
                                    new CancelaTach().execute(params);


                                }
                            });

                    builder1.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                }
                            });

                    AlertDialog alert11 = builder1.create();

                    alert11.show();
                }
            });
        }

        a_bordo = (SlideToActView) findViewById(R.id.finaliza);
        // Puts the slider back at its starting position, so the control starts uncompleted on
        // every creation.
        a_bordo.resetSlider();

        a_bordo.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideToActView slideToActView) {

                // The start time and the last stored position go into terminoOffline before any
                // network call, so they are kept even if the boarding report fails.
                LatLon coordenadas = AdminSQLiteOpenHelper.getLastLocation(EnCamino.this);
                terminoOffline.insert("HORA_INICIO", Utils.getHoraTelefono());
                terminoOffline.insert("LAT_INICIO", coordenadas.lt);
                terminoOffline.insert("LON_INICIO", coordenadas.ln);

                // This time goes out as hora_fono in PasajeroABordo, so the server gets the moment
                // of the slide and not the moment the request is sent.
                hora_registro_abordo = Utils.getHoraTelefono();
                new PasajeroABordo().execute();
            }
        });

        tarifario = (LinearLayout) findViewById(R.id.tarifario);

        tarifario.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPopUpQTH();
            }
        });
    }

    /**
     * Offers to open the location settings. Choosing "Cancelar y Salir." closes the dialog and
     * finishes the activity.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage("El GPS de este dispositivo está deshabilitado. ¿Desea habilitarlo?")
                .setCancelable(false)
                .setPositiveButton("Activar el GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent gpsOptionsIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(gpsOptionsIntent);
                            }
                        });
        alertDialogBuilder.setNegativeButton("Cancelar y Salir.",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Runs on the main thread, so it can build dialogs whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Log.d(TAG, "Mensaje recibido en EnCamino.java: " + event.message);

        // Only the "carrera_cancelada" type is acted on. Every other type is just logged.
        if (event.tipo.equals("carrera_cancelada")) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle("Carrera Cancelada");
            builder1.setIcon(R.drawable.appicon_2);
            builder1.setMessage(event.message);
            builder1.setCancelable(false);
            builder1.setPositiveButton(getString(android.R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Unlike the CARRERA_ACTUALIZADA path, this confirmation also clears
                            // the terminoOffline data before leaving for Splash.
                            terminoOffline.delete();

                            Intent i = new Intent(EnCamino.this, Splash.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            EventBus.getDefault().unregister(EnCamino.this);
                            finish();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // This local player hides the mp field. It releases itself when it finishes, so
            // onDestroy does not touch it.
            MediaPlayer mp = MediaPlayer.create(this, R.raw.carrera_cancelada);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mp.start();
        }

    }

    /**
     * Shows any client message in a dialog that only OK dismisses, and plays the same sound clip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogMessage(DialogMessage dm) {
        Log.d(TAG, "Mensaje recibido en EnCamino.java - mensaje de cliente " + dm.mensaje);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(EnCamino.this);
        builder1.setTitle(dm.titulo);
        builder1.setIcon(R.drawable.appicon_2);
        builder1.setMessage(dm.mensaje);
        builder1.setCancelable(false);
        builder1.setPositiveButton("OK", null);
        AlertDialog alert11 = builder1.create();
        alert11.show();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Releases the previous clip before replacing the field, so rapid messages keep only one
        // player alive.
        if (mp != null) mp.release();
        mp = MediaPlayer.create(this, R.raw.carrera_cancelada);
        mp.start();
    }

    /**
     * A NOMBRE_REFERENCIA of exactly one space shows "CLIENTE NORMAL". A DIRECCION_INICIO_MOSTRAR
     * of "FALSE" falls back to DIR_INICIO. Besides filling the views, every call sets
     * ESTADO_TELDETOR to "2", pushes the local state to the server and resets DataBDTax.
     */
    public void showData() {

        if (VotApplication.carrera.get("NOMBRE_REFERENCIA").equals(" ")) {
            nombre.setText("CLIENTE NORMAL");
        } else {
            nombre.setText(VotApplication.carrera.get("NOMBRE_REFERENCIA"));
        }
        Log.d(TAG, "showData: " + VotApplication.carrera.get("DIRECCION_INICIO_MOSTRAR"));
        if (VotApplication.carrera.get("DIRECCION_INICIO_MOSTRAR").equals("FALSE")) {
            direccion.setText(VotApplication.carrera.get("DIR_INICIO"));
        } else {
            direccion.setText(VotApplication.carrera.get("DIRECCION_INICIO_MOSTRAR"));
        }
        if (VotApplication.carrera.get("TELEFONO").equals("")) {
            fono.setText("NO INDICADO");
        } else {
            fono.setText(VotApplication.carrera.get("TELEFONO"));
        }
        // fonoCL keeps the raw value, which is empty when the view shows "NO INDICADO".
        fonoCL = VotApplication.carrera.get("TELEFONO");
        if (!VotApplication.carrera.get("EMPRESA").equals("")) {
            empresa.setText(VotApplication.carrera.get("EMPRESA"));
        } else {
            empresa.setText("Cliente no Convenio");
        }

        UpdateEstadoTeldetor update = new UpdateEstadoTeldetor(VotApplication.carrera.get("ID_CARRERA"), "2", this);
        VotApplication.carrera.updateValue("ESTADO_TELDETOR", "2");
        // State "2" is written locally first and then pushed, so the server gets the value just
        // set.
        VotApplication.carrera.updateEstadoLocaltoRemote();

        DataBDTax dbTax = new DataBDTax(this);
        dbTax.reset();
        dbTax.updateDB();
    }

    /**
     * Refreshes as showData() does, then shows DIRECCION_INICIO_MOSTRAR as it is stored. When that
     * is "FALSE", the dialog shows "FALSE" while the view shows DIR_INICIO.
     */
    public void showData(View v) {
        showData();
        new AlertDialog.Builder(this)
                .setTitle("Direcciones de Inicio")
                .setIcon(R.drawable.appicon_2)
                .setMessage(VotApplication.carrera.get("DIRECCION_INICIO_MOSTRAR") + "\n\n")

                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create().show();

    }

    /**
     * Reports that the passenger is on board, then always moves to TaximetroActivity, whether the
     * request succeeded or not.
     */
    public class PasajeroABordo extends AsyncTask<Void, Void, Void> {

        public String DATA = "";
        public boolean NO_INTERNET = false;

        private PasajeroABordo() {
        }

        @Override
        public void onPreExecute() {

            super.onPreExecute();

            pDialog.setTitle("Confirmando Datos");
            pDialog.setIcon(R.drawable.appicon_2);
            // If the dialog is already showing, it keeps its current text and is not shown a
            // second time.
            if (!pDialog.isShowing()) {
                pDialog.setMessage("Esperando la confirmación de datos.");
            }
            pDialog.setCancelable(false);
            try {
                if (!pDialog.isShowing())
                    pDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public Void doInBackground(Void... arg0) {

            EnCamino.WebRequestEnCamino webreq = new EnCamino.WebRequestEnCamino();

            // hora_fono is the time taken when the slider completed, not the time this request is
            // sent.
            String url = "/carreras/pasajeroABordo.php?id_carrera=" + VotApplication.carrera.get("ID_CARRERA") + "&hora_fono=" + hora_registro_abordo;
            Log.d(TAG, url);
            try {
                DATA = webreq.makeWebServiceCall(url, WebRequestEnCamino.GET);
            } catch (Exception e) {
                // Any failure, including a timeout, only sets the flag. The next screen learns of
                // it through ERROR_INTERNET instead of a retry.
                NO_INTERNET = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            super.onPostExecute(result);
            try {

                pDialog.dismiss();
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
            }
            // DataBDTax is reset and updated before the taximeter starts, so it begins from a
            // fresh state.
            DataBDTax dbTax = new DataBDTax(EnCamino.this);
            dbTax.reset();
            dbTax.updateDB();

            Intent i = new Intent(EnCamino.this, TaximetroActivity.class);
            // TaximetroActivity gets ERROR_INTERNET true when the boarding report threw, and false
            // otherwise.
            if (NO_INTERNET == true) {

                i.putExtra("ERROR_INTERNET", true);
            } else {
                i.putExtra("ERROR_INTERNET", false);
            }
            // Unregistered before the switch so that no cancellation event reaches this screen
            // after it has handed over to the taximeter.
            EventBus.getDefault().unregister(EnCamino.this);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }

    /**
     * Reports the accepted trip to the server. When ID is empty no request is sent and NO_INTERNET
     * is set, so onPostExecute starts a new Acepta 2000 ms later while this screen lives. A thrown
     * call does the same. A non-200 reply counts as done.
     */
    public class Acepta extends AsyncTask<Void, Void, Void> {
        public boolean NO_INTERNET = false;
        public String data;

        private Acepta() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            WebRequestEnCamino wr = new WebRequestEnCamino();
            // Uses the application context, since this runs on a background thread and needs no
            // activity.
            LatLon coordenada = AdminSQLiteOpenHelper.getLastLocation(getApplicationContext());
            // The request carries the trip, the client token, the version, two phone times,
            // driver, vehicle, last position and company. Coordinates and times go in unencoded.
            String urlAcp = "/carreras/acepta_V3.php?id_carrera=" + VotApplication.carrera.get("ID_CARRERA") + "" +
                    "&tokenCl=" + VotApplication.carrera.get("TOKEN_CL") +
                    "&version_app=" + versionCode +
                    "&hora_fono=" + Utils.getHoraTelefono() +
                    "&id_chofer=" + VotApplication.chofer.getId_chofer() +
                    "&id_movil=" + VotApplication.chofer.getMovil() +
                    "&lat=" + coordenada.lt +
                    "&hora_registro=" + hora_registro +
                    "&lon=" + coordenada.ln + "&id_emp=" + VotApplication.chofer.getId_emp();
            Log.d(TAG, urlAcp);
            if (!VotApplication.carrera.get("ID").equals("")) {

                try {
                    data = wr.makeWebServiceCall(urlAcp, WebRequestEnCamino.GET);
                } catch (Exception e) {
                    e.printStackTrace();
                    NO_INTERNET = true;
                }
            } else {

                NO_INTERNET = true;
            }

            return null;
        }

        @Override
        public void onPostExecute(Void v) {

            super.onPostExecute(v);
            if (NO_INTERNET) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // isDestroyed stops the retry chain once the activity is gone. While it
                        // lives, each failure schedules exactly one new attempt.
                        if (!isDestroyed()) new Acepta().execute();
                    }
                }, 2000);
            }
        }
    }

    /**
     * Tells the app customer that the driver has arrived. Only a body of exactly "true" counts as
     * delivered. When the call throws, the dialog stays up with a retry message and a new Avisa is
     * started 2000 ms later while this screen lives.
     */
    public class Avisa extends AsyncTask<ArrayList<String>, Void, Void> {

        public boolean NO_INTERNET = false;
        public String DATA;

        private Avisa() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            pDialog.setIcon(R.drawable.appicon_2);
            pDialog.setMessage("Enviando Aviso");
            // Cancelable, so the driver can close the dialog while a retry loop goes on in the
            // background.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        public Void doInBackground(ArrayList<String>... params) {
            ArrayList<String> CD = params[0];

            EnCamino.WebRequestEnCamino wr = new EnCamino.WebRequestEnCamino();
            String urlDar_carrera = "/carreras/avisa_llegada.php?id_carrera=" + VotApplication.carrera.get("ID_CARRERA");
            try {
                DATA = wr.makeWebServiceCall(urlDar_carrera, WebRequestEnCamino.GET);

            } catch (Exception e) {
                NO_INTERNET = true;
            }

            return null;
        }

        @Override
        public void onPostExecute(Void v) {

            super.onPostExecute(v);
            if (!NO_INTERNET) {

                try {
                    pDialog.dismiss();
                } catch (Exception e) {
                }
                // A non-200 reply makes DATA an empty string, which takes the "not available"
                // branch.
                if (DATA.equals("true")) {
                    Toast.makeText(getApplicationContext(),
                            "El Cliente fue Avisado.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "APLICACION TELDETOR NO DISPONIBLE.",
                            Toast.LENGTH_SHORT).show();
                }

            } else {
                // The same pDialog stays on screen with the new text, while the retry below starts
                // a new Avisa whose onPreExecute shows it again.
                pDialog.setMessage("Error de Internet, Reintentando");
                ArrayList params = new ArrayList();

                params.add(VotApplication.carrera.get("ID_CARRERA"));
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (!isDestroyed()) new Avisa().execute(params);
                    }
                }, 2000);

            }

        }
    }

    /**
     * super.onBackPressed is never called, so Back never leaves this screen. It only shows the
     * not-allowed dialog.
     */
    @Override
    public void onBackPressed() {
        //function to block backpress

        new AlertDialog.Builder(this)
                .setTitle("No Permitido")
                .setIcon(R.drawable.appicon_2)
                .setMessage("No puede retroceder con una carrera Activa")

                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }

    /**
     * Asks the server to cancel an app trip. Each run replaces pDialog with a new ProgressDialog.
     * On success all carrera data is deleted and Splash opens. When the call throws, a new
     * CancelaTach is started 2000 ms later while this screen lives.
     */
    public class CancelaTach extends AsyncTask<ArrayList<String>, Void, Void> {

        public boolean NO_INTERNET = false;
        public String data;

        private CancelaTach() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The toast appears on every attempt, including each retry.
            Toast.makeText(EnCamino.this, "Cancelando Servicio TACH", Toast.LENGTH_SHORT).show();
            try {
                // Any dialog still showing is dismissed before the field is replaced, so the old
                // instance is not left on screen without a reference.
                if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
                pDialog = new ProgressDialog(EnCamino.this);
                pDialog.setIcon(R.drawable.appicon_2);
                pDialog.setTitle("Cancelando Servicio");
                if (!pDialog.isShowing()) {
                    pDialog.setMessage("Actualizando Datos");
                }
                pDialog.setCancelable(true);
                pDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public Void doInBackground(ArrayList<String

                >... params) {
            ArrayList<String> CD = params[0];
            // Uses the shared WebRequest class instead of WebRequestEnCamino, with 1 passed as the
            // method.
            WebRequest wr = new WebRequest(EnCamino.this.getApplicationContext());
            LatLon coordenada = AdminSQLiteOpenHelper.getLastLocation(EnCamino.this);
            // The trip is identified by ID, not ID_CARRERA, along with driver, vehicle, last
            // position and company.
            String urlCancelaCarrera = "/carreras/cancelaTach.php?" +
                    "id_carrera=" + VotApplication.carrera.get("ID") +
                    "&version_app=" + versionCode +
                    "&id_chofer=" + VotApplication.chofer.getId_chofer() +
                    "&id_movil=" + VotApplication.chofer.getMovil() +
                    "&lat=" + coordenada.lt +
                    "&lon=" + coordenada.ln + "&id_emp=" + VotApplication.chofer.getId_emp();
            Log.d(TAG, urlCancelaCarrera);
            try {
                data = wr.makeWebServiceCall(urlCancelaCarrera, 1);

            } catch (Exception e) {
                NO_INTERNET = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void

                                             v) {
            super.onPostExecute(v);
            // Posted before the result is checked, so every attempt sends it, failed ones
            // included.
            EventBus.getDefault().post("STOP_TIMER_ACEPTA_CARRERA");
            if (!NO_INTERNET) {
                try {
                    pDialog.dismiss();
                } catch (Exception e) {
                }
                // All trip data is deleted before Splash opens. Unlike the other Splash launches
                // in this class, no task flags are added.
                VotApplication.carrera.deleteAll();

                EventBus.getDefault().unregister(EnCamino.this);
                Intent i = new Intent(EnCamino.this,
                        Splash.class);
                startActivity(i);
                finish();

            } else {
                // The retry reads ID again from carrera when it is scheduled, not from the list
                // this run received.
                ArrayList params = new ArrayList();

                params.add(VotApplication.carrera.get("ID"));
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (!isDestroyed()) new CancelaTach().execute(params);
                    }
                }, 2000);
                // The new text goes to the dialog created by this attempt's onPreExecute.
                pDialog.setMessage("Error de Internet, reintentando");
                Toast.makeText(EnCamino.this, "Error de Internet", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Works the same way as CancelaTach but calls cancelaTicket.php. It posts
     * STOP_TIMER_ACEPTA_CARRERA on every attempt and retries 2000 ms later when the call throws.
     */
    public class CancelaTicket extends AsyncTask<ArrayList<String>, Void, Void> {

        public boolean NO_INTERNET = false;
        public String data;

        private CancelaTicket() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            try {
                // As in CancelaTach, the old dialog is dismissed before a new one takes its place.
                if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
                pDialog = new ProgressDialog(EnCamino.this);
                pDialog.setIcon(R.drawable.appicon_2);
                pDialog.setTitle("Cancelando Servicio");
                if (!pDialog.isShowing()) {
                    pDialog.setMessage("Actualizando Datos");
                }
                pDialog.setCancelable(true);
                pDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public Void doInBackground(ArrayList<String

                >... params) {
            ArrayList<String> CD = params[0];
            WebRequest wr = new WebRequest(EnCamino.this.getApplicationContext());
            LatLon coordenada = AdminSQLiteOpenHelper.getLastLocation(EnCamino.this);
            // Carries the same parameters as CancelaTach, sent to the ticket-cancel endpoint.
            String urlCancelaCarrera = "/carreras/cancelaTicket.php?" +
                    "id_carrera=" + VotApplication.carrera.get("ID") +
                    "&version_app=" + versionCode +
                    "&id_chofer=" + VotApplication.chofer.getId_chofer() +
                    "&id_movil=" + VotApplication.chofer.getMovil() +
                    "&lat=" + coordenada.lt +
                    "&lon=" + coordenada.ln + "&id_emp=" + VotApplication.chofer.getId_emp();
            Log.d(TAG, urlCancelaCarrera);
            try {
                data = wr.makeWebServiceCall(urlCancelaCarrera, 1);

            } catch (Exception e) {
                NO_INTERNET = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void

                                             v) {
            super.onPostExecute(v);
            // Sent before the outcome is known, just as in CancelaTach.
            EventBus.getDefault().post("STOP_TIMER_ACEPTA_CARRERA");
            if (!NO_INTERNET) {
                try {
                    pDialog.dismiss();
                } catch (Exception e) {
                }
                // On success the trip data is cleared, the bus registration dropped, and Splash
                // opened with no extra flags.
                VotApplication.carrera.deleteAll();

                EventBus.getDefault().unregister(EnCamino.this);
                Intent i = new Intent(EnCamino.this,
                        Splash.class);
                startActivity(i);
                finish();

            } else {
                ArrayList params = new ArrayList();

                params.add(VotApplication.carrera.get("ID"));
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Each failure schedules one new attempt 2000 ms later. The chain ends on
                        // success or when the activity is destroyed.
                        if (!isDestroyed()) new CancelaTicket().execute(params);
                    }
                }, 2000);
                pDialog.setMessage("Error de Internet, reintentando");
                Toast.makeText(EnCamino.this, "Error de Internet", Toast.LENGTH_LONG).show();
            }
        }
    }

}

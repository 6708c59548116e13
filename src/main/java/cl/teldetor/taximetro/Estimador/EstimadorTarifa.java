/*
 * Runs the fare-estimation screen. The driver picks a destination on a Mapbox map by panning under
 * the center pin, tapping the map or a place marker, typing into the autocomplete box, or choosing
 * a saved place or zone from the side lists; calculaRuta or an autocomplete pick then starts
 * GetRutaV2 with an array of LatLon extras. Results arrive as a "mostrar_ruta" Paquete on
 * EventBus, where onPaquete stores the EstimationResult, imprimir_rutas draws each route and
 * loadDatosViaje fills the fare panel and speaks the price. Confirming with setDestino runs
 * crearCarreraCabecera, which sends the trip to the server and sets esperandoCarrera, and a later
 * NUEVA_CARRERA MessageEvent with ESTADO_CARRERA 1, 2 or 6 opens TaximetroActivity. The listeners
 * share state through fields: destination, str_destino and tipo_estimacion describe the target,
 * selectedRoute the highlighted route, and flag_modo_ruta switches between search mode and route
 * mode; map work waits for onMapReady and the style load.
 */
package cl.teldetor.taximetro.Estimador;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.teldetor.taximetro.Adapters.Estimador.AutoCompleteAdapter_v2;
import cl.teldetor.taximetro.Adapters.Estimador.FrecuentesAdapter;
import cl.teldetor.taximetro.ClasesApp.Estimador_v2.AutoCompleteRow_v2;
import cl.teldetor.taximetro.ClasesApp.Estimador_v2.CustomAutoCompleteTextChangedListener;
import cl.teldetor.taximetro.ClasesApp.Estimador_v2.CustomAutoCompleteView;
import cl.teldetor.taximetro.ClasesApp.Estimador_v2.LugarFrecuente;
import cl.teldetor.taximetro.ClasesApp.Estimador_v2.WebRequestEstimador_v2;
import cl.teldetor.taximetro.ClasesApp.LatLon;
import cl.teldetor.taximetro.ClasesApp.MessageEvent;
import cl.teldetor.taximetro.ClasesApp.NumberToText;
import cl.teldetor.taximetro.ClasesApp.NumberToTextEng;
import cl.teldetor.taximetro.ClasesApp.Paquete;
import cl.teldetor.taximetro.ClassesMain.AdminSQLiteOpenHelper;
import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.ClassesMain.WebRequest;
import cl.teldetor.taximetro.ClassesWeb.GetRutaV2;
import cl.teldetor.taximetro.presentation.screens.Espera;
import cl.teldetor.taximetro.R;
import cl.teldetor.taximetro.presentation.screens.Splash;
import cl.teldetor.taximetro.presentation.screens.TaximetroActivity;
import cl.teldetor.taximetro.VotApplication;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import eu.amirs.JSON;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextToSpeech.OnInitListener because the engine built in onCreate reports its
 * readiness back through onInit on this activity.
 */
public class EstimadorTarifa extends AppCompatActivity implements TextToSpeech.OnInitListener {
    public static String TAG = "Develop_estimador_v2";
    private MapView mapView;
    public RecyclerView listaFrecuentes;
    public RecyclerView lista_qth;
    public SwitchCompat add_frecuentes;
    public LinearLayout frecuentes;
    public LinearLayout qth;
    public ImageView boton_frecuentes;
    public ImageView boton_qth;
    public Button setDestino;
    public ImageView btn_curr_location;
    public CustomAutoCompleteView busqueda;
    public TextView dir_destino;
    public TextView distancia_servicio;
    public TextView duracion_servicio;
    public TextToSpeech textToSpeech;
    public TextView valor_servicio;
    public TextView valor_usd;
    public TextView valor_eur;
    public Button calculaRuta;
    public Button cancelar;
    public LinearLayout loader;
    public Marker mkHome;
    public Marker mkDestino;
    public LinearLayout datos_viaje;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static Context ctx;

    public FrecuentesAdapter qth_adapter;
    public FrecuentesAdapter frecuentesAdapter;
    /**
     * Route origin for every GetRutaV2 request and for the trip request. It starts from
     * AdminSQLiteOpenHelper.getLastLocation and is replaced by each "updateLastLocation" packet.
     */
    public LatLon currentLocation;
    /**
     * Point the next route request or trip request targets. Map taps, the camera-idle timer,
     * marker clicks, autocomplete picks and saved-place picks each overwrite it, and a
     * "mostrar_ruta" result overwrites it again with the destination the estimate returned.
     */
    public LatLon destination;
    /**
     * Route whose values fill the panel and get sent with the trip. It is null until
     * imprimir_rutas defaults it to the first route; a polyline click changes it, and each new
     * "mostrar_ruta" packet resets it to null.
     */
    public RutaV2 selectedRoute = null;
    /**
     * Destination name. Empty means no name is known, in which case calculaRuta sends "SI" in the
     * GET_ADDDRESS extra instead of a name; loadDatosViaje later replaces it with the estimate's
     * address.
     */
    public String str_destino = "";
    public ArrayAdapter<AutoCompleteRow_v2> myAdapterQTH;
    public ArrayAdapter<AutoCompleteRow_v2> myAdapter;
    /**
     * Last estimate received in a "mostrar_ruta" packet; its rutas list feeds imprimir_rutas and
     * the polyline click lookup.
     */
    public EstimationResult estimationResult;
    public MapboxMap mapa;
    public ImageView searchPin;
    public LinearLayout contenedor_nuevo_frecuente;
    public Locale locSpanish;
    public Locale locEng;

    /**
     * Set true only after crearCarreraCabecera succeeds; onMessageEvent uses it to decide between
     * opening TaximetroActivity and restarting through Splash.
     */
    public boolean esperandoCarrera = false;
    /**
     * Set in onStyleLoaded. Until then mapa may still be null, so addMarkers, the current-location
     * button and the home-marker update check this flag first.
     */
    public boolean flag_mapa_cargado = false;
    /**
     * While true, addMarkers skips adding the home marker.
     */
    public boolean flag_primer_zoom_ruta = false;
    /**
     * Makes addMarkers recenter the camera on the current location only the first time it adds the
     * home marker.
     */
    public boolean flag_centrado = false;
    /**
     * True from imprimir_rutas until cancelar resets it. While set, camera movement no longer
     * changes destination, map taps leave the panels alone, and cancelar clears the routes instead
     * of leaving the screen.
     */
    public boolean flag_modo_ruta = false;
    public boolean flag_borrar_frecuente = false;
    public boolean flag_frecuentes_abierto = false;
    public boolean flag_qth_abierto = false;
    /**
     * Lets only the first saved-place pick start a route request; cancelar clears it.
     * loadDatosViaje also copies it into the add_frecuentes switch.
     */
    public boolean flag_frecuente_click = false;
    /**
     * Set once a route is shown; from then on a camera move no longer reveals the search pin.
     */
    public boolean ruta_cargada = false;
    public String euro = "€";
    public String dollar = "$";
    public LinearLayout contenedor_busqueda;
    /**
     * One-shot 600 ms timer restarted on every camera idle; the field only holds the most recent
     * one.
     */
    public CountDownTimer timer_busqueda;
    private Animation animShow;
    private Animation animHide;
    private Animation animShowRight;
    private Animation animHideRight;
    /**
     * Set by onInit only when the engine accepted the language; speak does nothing but log until
     * then.
     */
    public boolean reader_ready = false;
    /**
     * Language code read from the local database; "ESP" selects Spanish speech and any other value
     * English.
     */
    public String LANG = "";
    /**
     * Copied from selectedRoute.valor by loadDatosViaje and sent as valor_pactado in the trip
     * request.
     */
    public String valor_pactado = "0";
    /**
     * Sent as dcto_estimacion in the trip request; it keeps its initial "0" within this class.
     */
    public String dcto_estimacion = "0";
    /**
     * Records how the destination was chosen: "ARRASTRE_A_LUGAR" (pin), "BUSQUEDA" (autocomplete),
     * "PUNTO_FRECUENTE" (place marker) or "LUGAR_FRECUENTE" (saved place). cancelar clears it, and
     * calculaRuta fills the pin value only when it is empty.
     */
    public String tipo_estimacion = "";
    /**
     * Assigned in initView and sent as version_app with the trip request.
     */
    public int versionCode;
    public DecimalFormat df = new DecimalFormat("###,###.00");
    /**
     * Place markers created by procesaLugaresMapa. They are removed from the map while routes are
     * shown and re-added by restauraLugaresFrecuentes.
     */
    public ArrayList<Marker> lugaresFrecuentes;
    /**
     * Lets only the first "mostrar_ruta" packet update the screen. It is reset by cancelar, or
     * right away when the result holds no routes, so the next request can display.
     */
    public boolean flag_mostrar_ruta_mensaje = false;

    /**
     * Mapbox.getInstance must run before setContentView, because the layout inflates the MapView.
     * currentLocation is read before addMap, since the style-loaded callback centers the camera on
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Mapbox.getInstance(this, VotApplication.parametro.get("LOAD_MAP_API_KEY"));
        setContentView(R.layout.activity_estimador_v2);

        // Registered before any request starts, so route and location packets are never posted to
        // an unregistered screen.
        EventBus.getDefault().register(this);
        ctx = this;
        initView();
        initAutoComplete();
        currentLocation = AdminSQLiteOpenHelper.getLastLocation(this);

        addMap(savedInstanceState);

        // Engine initialization is asynchronous; speech only becomes available once onInit sets
        // reader_ready.
        textToSpeech = new TextToSpeech(this, this);

        animShow = AnimationUtils.loadAnimation(this, R.anim.view_show);
        animHide = AnimationUtils.loadAnimation(this, R.anim.hide_fast);
        animShowRight = AnimationUtils.loadAnimation(this, R.anim.view_show_right);
        animHideRight = AnimationUtils.loadAnimation(this, R.anim.hide_fast_right);
    }

    /**
     * Binds the views, wires the button listeners and starts the GetFrecuentes and GetListaQTH
     * downloads that fill the two side lists.
     */
    public void initView() {
        getSupportActionBar().hide();
        versionCode = 143;

        loader = findViewById(R.id.loader);
        datos_viaje = findViewById(R.id.datos_viaje);
        contenedor_busqueda = findViewById(R.id.contenedor_busqueda);
        frecuentes = findViewById(R.id.frecuentes);
        qth = findViewById(R.id.qth);
        boton_frecuentes = findViewById(R.id.boton_frecuentes);
        boton_qth = findViewById(R.id.boton_qth);

        // The zone and saved-place buttons become visible only when their parameter equals exactly
        // "SI"; otherwise they keep their layout visibility. Every later reset repeats the same
        // checks.
        if (VotApplication.parametro.get("ESTIMADOR_MUESTRA_BOTON_COMUNAS").equals("SI"))
            boton_qth.setVisibility(View.VISIBLE);

        if (VotApplication.parametro.get("ESTIMADOR_MUESTRA_BOTON_FAVORITOS").equals("SI"))
            boton_frecuentes.setVisibility(View.VISIBLE);


        contenedor_nuevo_frecuente = findViewById(R.id.contenedor_nuevo_frecuente);
        add_frecuentes = findViewById(R.id.add_frecuentes);

        lugaresFrecuentes = new ArrayList<>();

        searchPin = findViewById(R.id.searchPin);
        setDestino = findViewById(R.id.setDestino);
        // Asks for confirmation before creating the trip; only "SI" runs crearCarreraCabecera, and
        // "Cancelar" just closes the dialog.
        setDestino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EstimadorTarifa.this);
                alertDialogBuilder.setTitle("Solicitar Servicio");
                alertDialogBuilder.setIcon(R.drawable.appicon_2);

                alertDialogBuilder.setMessage("¿Desea solicitar un servicio a la direccion indicada?");

                alertDialogBuilder.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        new crearCarreraCabecera().execute();
                    }
                });

                alertDialogBuilder.setNegativeButton("Cancelar", null);

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
        calculaRuta = findViewById(R.id.calculaRuta);
        // Requests routes for the point under the pin. extras holds origin, destination and a
        // GET_ADDDRESS entry whose second value is the known name, or "SI" when str_destino is
        // empty.
        calculaRuta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LatLon extras[] = new LatLon[3];
                extras[0] = currentLocation;
                extras[1] = destination;
                Log.d(TAG, "onClick: str_destino: " + str_destino);
                if (str_destino.equals("")) {
                    extras[2] = new LatLon("GET_ADDDRESS", "SI");
                } else {
                    extras[2] = new LatLon("GET_ADDDRESS", str_destino);
                }
                // toggleView flips the loader, so it shows only if hidden; onPaquete and
                // loadDatosViaje hide it again when a result arrives.
                toggleView(loader);
                // An empty type means no other selection path ran, so the destination came from
                // dragging the map under the pin.
                if (tipo_estimacion.equals(""))
                    tipo_estimacion = "ARRASTRE_A_LUGAR";
                new GetRutaV2().execute(extras);

                Utils.log(TAG, tipo_estimacion);
            }
        });
        dir_destino = findViewById(R.id.dir_destino);
        distancia_servicio = findViewById(R.id.distancia_servicio);
        duracion_servicio = findViewById(R.id.duracion_servicio);
        valor_servicio = findViewById(R.id.valor_servicio);
        valor_usd = findViewById(R.id.valor_usd);
        valor_eur = findViewById(R.id.valor_eur);

        cancelar = findViewById(R.id.cancelar);
        // Acts in two ways. In route mode it returns the screen to search mode; otherwise it
        // leaves to Espera.
        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_modo_ruta) {
                    // mapa.clear() runs right after and removes every annotation, including these
                    // re-added markers, so the place markers shown afterwards come from the new
                    // getLugaresFrecuentes request.
                    restauraLugaresFrecuentes();
                    mapa.clear();
                    addMarkers();
                    new getLugaresFrecuentes().execute();

                    // Recenters explicitly, since flag_centrado is already true and addMarkers
                    // will not move the camera again.
                    Utils.move_map(mapa, currentLocation.getLatitude(), currentLocation.getLongitude(), 13);

                    busqueda.setText("");
                    contenedor_busqueda.setVisibility(View.VISIBLE);
                    datos_viaje.setVisibility(View.GONE);
                    flag_modo_ruta = false;
                    setDestino.setVisibility(View.GONE);
                    calculaRuta.setVisibility(View.VISIBLE);
                    str_destino = "";
                    tipo_estimacion = "";

                    if (VotApplication.parametro.get("ESTIMADOR_MUESTRA_BOTON_FAVORITOS").equals("SI"))
                        boton_frecuentes.setVisibility(View.VISIBLE);
                    if (VotApplication.parametro.get("ESTIMADOR_MUESTRA_BOTON_COMUNAS").equals("SI"))
                        boton_qth.setVisibility(View.VISIBLE);

                    contenedor_nuevo_frecuente.setVisibility(View.GONE);
                    flag_frecuente_click = false;
                    flag_mostrar_ruta_mensaje = false;
                } else {
                    Toast.makeText(EstimadorTarifa.this, "salir del estimador", Toast.LENGTH_SHORT).show();
                    // Unregistered before finish so no packet reaches the closing screen;
                    // onDestroy checks isRegistered to avoid a second unregister.
                    EventBus.getDefault().unregister(EstimadorTarifa.this);
                    Utils.log("iniciando Espera.class");

                    startActivity(new Intent(EstimadorTarifa.this, Espera.class));
                    finish();
                }

            }
        });
        btn_curr_location = findViewById(R.id.btn_curr_location);
        btn_curr_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the style has loaded, because mapa is null before onMapReady. The
                // current zoom is kept, truncated to an int.
                if (flag_mapa_cargado) {
                    Utils.move_map(mapa, currentLocation.getLatitude(), currentLocation.getLongitude(), (int) mapa.getCameraPosition().zoom);
                }
            }
        });


        // Starts with an empty adapter; GetFrecuentes later replaces it with one holding the
        // downloaded places.
        listaFrecuentes = (RecyclerView) findViewById(R.id.listaFrecuentes);
        listaFrecuentes.setHasFixedSize(true);
        listaFrecuentes.setLayoutManager(new LinearLayoutManager(this));

        frecuentesAdapter = new FrecuentesAdapter(new ArrayList<>(), this);
        listaFrecuentes.setAdapter(frecuentesAdapter);
        new GetFrecuentes().execute();

        lista_qth = (RecyclerView) findViewById(R.id.lista_qth);
        lista_qth.setHasFixedSize(true);
        lista_qth.setLayoutManager(new LinearLayoutManager(this));

        qth_adapter = new FrecuentesAdapter(new ArrayList<>(), this);
        lista_qth.setAdapter(qth_adapter);
        new GetListaQTH().execute();

    }

    public void initAutoComplete() {
        // Typed search exists only when ESTIMADOR_PERMITE_BUSQUEDA_ESCRITA is "SI". If a parameter
        // is missing or not numeric, the exception is caught after the box was already made
        // visible, leaving it without listeners or adapter.
        try {
            busqueda = findViewById(R.id.busqueda);
            if (VotApplication.parametro.get("ESTIMADOR_PERMITE_BUSQUEDA_ESCRITA").equals("SI")) {
                busqueda.setVisibility(View.VISIBLE);
                busqueda.setThreshold(Integer.parseInt(VotApplication.parametro.get("ESTIMADOR_CARACT_MINIMOS_BUSQUEDA")));
                // A picked suggestion is routed by its placeId rather than by coordinates, so the
                // request gets four extras with a DESTINATION_ID entry.
                busqueda.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        AutoCompleteRow_v2 item = (AutoCompleteRow_v2) parent
                                .getItemAtPosition(position);

                        Utils.log(TAG, "item clicked: " + item.toString());

                        busqueda.setText(item.nombre);
                        str_destino = item.nombre;

                        // Posts the plain string "item_clicked"; this class's own onString
                        // subscriber receives it and ignores it.
                        EventBus.getDefault().post("item_clicked");

                        hideKeyboard(EstimadorTarifa.this);
                        toggleView(loader);

                        // Destination is set to LatLon("0", "0") here; the real point comes back
                        // in estimationResult.destination and onPaquete copies it over.
                        destination = new LatLon("0", "0");
                        Utils.log(TAG, "cambio en destination");
                        LatLon extras[] = new LatLon[4];
                        extras[0] = currentLocation;
                        extras[1] = destination;
                        extras[2] = new LatLon("GET_ADDDRESS", str_destino);
                        extras[3] = new LatLon("DESTINATION_ID", item.placeId);
                        new GetRutaV2().execute(extras);
                        tipo_estimacion = "BUSQUEDA";
                        Utils.log(TAG, tipo_estimacion);
                    }
                });

                // The delay parameter is in seconds and is converted to milliseconds, for example
                // "2" becomes 2000.
                busqueda.addTextChangedListener(new CustomAutoCompleteTextChangedListener(this, Integer.parseInt(VotApplication.parametro.get("ESTIMADOR_SEG_RETRASO_BUSQUEDA")) * 1000));
                ArrayList<AutoCompleteRow_v2> contenedor_lugares = new ArrayList<>();
                // Starts with an empty suggestion list.
                myAdapter = new AutoCompleteAdapter_v2(this, R.layout.auto_complete_item, contenedor_lugares);
                busqueda.setAdapter(myAdapter);
            }


        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the map and, once it and its style are ready, installs every map listener and loads
     * the home and place markers. Nothing here touches mapa before onMapReady delivers it.
     */
    public void addMap(Bundle savedInstanceState) {
        mapView = findViewById(R.id.mapView);
        // MapView needs the activity lifecycle forwarded to it. The overrides below forward
        // onStart, onPostResume (as onResume), onPause, onStop, onLowMemory and onDestroy.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull final MapboxMap mapa) {
                // Stores the map in the field; every method that uses mapa depends on this
                // assignment having happened.
                EstimadorTarifa.this.mapa = mapa;
                // Polylines carry their route id (set in imprimir_ruta_unica), and the id is used
                // directly as an index into rutas, so this works only while each route's id equals
                // its position in the list.
                mapa.setOnPolylineClickListener(new MapboxMap.OnPolylineClickListener() {
                    @Override
                    public void onPolylineClick(@NonNull Polyline polyline) {
                        // After picking the route, the map is cleared and all routes are redrawn
                        // without zooming, so the new selection gets the highlight color, then the
                        // panel is refilled.
                        selectedRoute = estimationResult.rutas.get((int) polyline.getId());
                        mapa.clear();
                        imprimir_rutas(false);
                        loadDatosViaje();
                    }
                });
                mapa.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        //inicia mapa todo lo relacionado con mostrar contenido del mapa
                        flag_mapa_cargado = true;
                        // First centering on the stored location at zoom 13.
                        Utils.move_map(mapa, currentLocation.getLatitude(), currentLocation.getLongitude(), 13);

                        // A tap sets destination to the tapped point and clears the name. Outside
                        // route mode it also hides any open list and restores the buttons allowed
                        // by the parameters. Returning false leaves the tap unconsumed.
                        mapa.addOnMapClickListener(new MapboxMap.OnMapClickListener() {
                            @Override
                            public boolean onMapClick(@NonNull LatLng point) {
                                Log.d(TAG, "click en: " + point.toString());
                                //si el mapa es presionado borra la direccion y pone la nueva direccion.
                                destination = new LatLon(point.getLatitude(), point.getLongitude());
                                Utils.log(TAG, "cambio en destination");
                                str_destino = "";
                                if (!flag_modo_ruta) {
                                    if (flag_frecuentes_abierto) {
                                        frecuentes.setVisibility(View.GONE);
                                        if (VotApplication.parametro.get("ESTIMADOR_MUESTRA_BOTON_FAVORITOS").equals("SI"))
                                            boton_frecuentes.setVisibility(View.VISIBLE);
                                        if (VotApplication.parametro.get("ESTIMADOR_MUESTRA_BOTON_COMUNAS").equals("SI"))
                                            boton_qth.setVisibility(View.VISIBLE);
                                    }
                                    if (flag_qth_abierto) {
                                        qth.setVisibility(View.GONE);
                                        if (VotApplication.parametro.get("ESTIMADOR_MUESTRA_BOTON_FAVORITOS").equals("SI"))
                                            boton_frecuentes.setVisibility(View.VISIBLE);
                                        if (VotApplication.parametro.get("ESTIMADOR_MUESTRA_BOTON_COMUNAS").equals("SI"))
                                            boton_qth.setVisibility(View.VISIBLE);
                                    }
                                }
                                return false;
                            }
                        });

                        // Each time the camera settles, a 600 ms one-shot timer is started; when
                        // it fires outside route mode, destination becomes the camera center,
                        // which is where the search pin sits.
                        mapa.addOnCameraIdleListener(new MapboxMap.OnCameraIdleListener() {
                            @Override
                            public void onCameraIdle() {
                                Log.d(TAG, "onCameraIdle: ");

                                timer_busqueda = new CountDownTimer(600, 600) {

                                    public void onTick(long millisUntilFinished) {
                                    }

                                    public void onFinish() {
                                        CameraPosition pos = mapa.getCameraPosition();

                                        // Skipped in route mode, so panning over a drawn route
                                        // keeps the estimated destination.
                                        if (!flag_modo_ruta) {
                                            Utils.log(TAG, "destination actualizada por movimiento del mapa");
                                            destination = new LatLon(pos.target.getLatitude(), pos.target.getLongitude());
                                            Utils.log(TAG, "cambio en destination");
                                        }

                                        Log.d(TAG, "onCameraIdle: mapa moviendose");
                                    }

                                }.start();

                                // The pin is shown again only outside route mode.
                                if (!flag_modo_ruta)
                                    searchPin.setVisibility(View.VISIBLE);
                            }
                        });

                        // Any camera move shows the pin until a route has been loaded.
                        mapa.addOnCameraMoveStartedListener(new MapboxMap.OnCameraMoveStartedListener() {
                            @Override
                            public void onCameraMoveStarted(int reason) {
                                if (!ruta_cargada)
                                    searchPin.setVisibility(View.VISIBLE);

                            }
                        });

                        // Tapping a place marker centers on it at the current zoom and uses the
                        // marker title as the destination name.
                        mapa.setOnMarkerClickListener(new MapboxMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(@NonNull Marker marker) {
                                Utils.move_map(mapa, marker.getPosition().getLatitude(), marker.getPosition().getLongitude(), (int) mapa.getCameraPosition().zoom);
                                str_destino = marker.getTitle();
                                Utils.log(TAG, "cambio en destination");
                                // Replaces the destination with a new object, so a frequent
                                // place's latLon assigned earlier as the destination is untouched.
                                destination = new LatLon(marker.getPosition().getLatitude(), marker.getPosition().getLongitude());
                                // Marks the destination as coming from a map marker. Returning
                                // false keeps the map's default marker handling.
                                tipo_estimacion = "PUNTO_FRECUENTE";
                                return false;
                            }
                        });


                        // Runs only after the style has loaded, because addMarkers does nothing
                        // while flag_mapa_cargado is false.
                        addMarkers();
                        new getLugaresFrecuentes().execute();

                    }
                });
            }
        });
    }


    /**
     * Overload taking the clicked view; delegates to the no-argument version.
     */
    public void showFrecuentes(View v) {
        showFrecuentes();
    }

    /**
     * Toggles the saved-place list. While it is open the zone button is hidden; on closing, that
     * button returns only if its parameter is "SI". The hide animation starts before the view goes
     * GONE.
     */
    public void showFrecuentes() {
        if (frecuentes.getVisibility() == View.VISIBLE) {
            frecuentes.startAnimation(animHide);
            frecuentes.setVisibility(View.GONE);
            flag_frecuentes_abierto = false;
            if (VotApplication.parametro.get("ESTIMADOR_MUESTRA_BOTON_COMUNAS").equals("SI"))
                boton_qth.setVisibility(View.VISIBLE);
        } else {
            frecuentes.setVisibility(View.VISIBLE);
            frecuentes.startAnimation(animShow);
            boton_frecuentes.startAnimation(animShow);
            flag_frecuentes_abierto = true;
            boton_qth.setVisibility(View.GONE);
        }
    }

    /**
     * Overload taking the clicked view; delegates to the no-argument version.
     */
    public void showListaQTY(View v) {
        showListaQTY();
    }

    /**
     * Same toggle for the zone list, hiding and restoring the saved-place button instead.
     */
    public void showListaQTY() {
        if (qth.getVisibility() == View.VISIBLE) {
            qth.startAnimation(animHide);
            qth.setVisibility(View.GONE);
            if (VotApplication.parametro.get("ESTIMADOR_MUESTRA_BOTON_FAVORITOS").equals("SI"))
                boton_frecuentes.setVisibility(View.VISIBLE);
            flag_qth_abierto = false;
        } else {
            qth.setVisibility(View.VISIBLE);
            qth.startAnimation(animShow);
            boton_frecuentes.setVisibility(View.GONE);
            boton_qth.startAnimation(animShow);
            flag_qth_abierto = true;
        }
    }

    /**
     * Adds the home marker at currentLocation once the style is loaded. The first call also
     * recenters, rounding the zoom, for example 12.6 becomes 13.
     */
    public void addMarkers() {
        if (!flag_primer_zoom_ruta && flag_mapa_cargado) {
            mkHome = Utils.addMarkerMap(this, mapa,
                    new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), R.drawable.home);

            if (!flag_centrado) {
                Utils.move_map(mapa, currentLocation.getLatitude(),
                        currentLocation.getLongitude(), (int) Math.round(mapa.getCameraPosition().zoom));
                flag_centrado = true;
            }


        }
    }

    /**
     * Uses the default EventBus thread mode, so it runs on the posting thread; since it changes
     * views, packets must be posted from the main thread.
     */
    @Subscribe
    public void onPaquete(Paquete paquete) {
        Utils.log(TAG, "PAQUETE: " + paquete.tipo);
        // Each new estimate replaces the old one and clears the selection, so imprimir_rutas picks
        // the first route again.
        if (paquete.tipo.equals("mostrar_ruta")) {
            estimationResult = (EstimationResult) paquete.object;
            selectedRoute = null;
            // Only the first result after a request is displayed; repeated packets are ignored
            // until cancelar, or the empty case below, clears the flag.
            if (!flag_mostrar_ruta_mensaje) {
                flag_mostrar_ruta_mensaje = true;
                loader.setVisibility(View.GONE);
                // Takes the destination the estimate resolved, which replaces the LatLon("0", "0")
                // set for autocomplete picks.
                destination = estimationResult.destination;


                if (estimationResult.rutas.size() > 0) {
                    imprimir_rutas(true);
                    searchPin.setVisibility(View.GONE);
                    ruta_cargada = true;
                    loadDatosViaje();
                } else {
                    // No routes: the flag is cleared so a new request can display; the loader was
                    // already hidden above.
                    Toast.makeText(this, "Ruta no encontrada.", Toast.LENGTH_SHORT).show();
                    flag_mostrar_ruta_mensaje = false;
                }
            }

        }
        // Keeps the origin current. The home marker is moved only after the map has loaded, since
        // mkHome is created by addMarkers.
        if (paquete.tipo.equals("updateLastLocation")) {
            currentLocation = (LatLon) paquete.object;
            if (flag_mapa_cargado)
                mkHome.setPosition(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }

        // Entries built by GetFrecuentes have tipo "FRECUENTE" and start a route request; other
        // entries, such as the "QTH" ones from GetListaQTH, only move the map to the place.
        if (paquete.tipo.equals("direccion_frecuente")) {
            Utils.log(TAG, "DIRECCION FRECUENTE");
            final LugarFrecuente lugar = (LugarFrecuente) paquete.object;
            if (lugar.tipo.equals("FRECUENTE")) {
                // Guards against repeated picks starting several requests; cancelar clears the
                // guard.
                if (!flag_frecuente_click) {
                    flag_frecuente_click = true;

                    frecuentes.setVisibility(View.GONE);
                    qth.setVisibility(View.GONE);
                    flag_frecuentes_abierto = false;
                    flag_qth_abierto = false;
                    // flag_frecuente_click is true here, so the switch turns on and a trip created
                    // later sends add_frecuente=true unless the driver turns it off.
                    add_frecuentes.setChecked(flag_frecuente_click);
                    busqueda.setText(lugar.nombre);
                    EventBus.getDefault().post("item_clicked");
                    hideKeyboard(EstimadorTarifa.this);
                    str_destino = lugar.nombre;
                    // Assigns the place's own LatLon object; the marker-click handler replaces
                    // destination with a new object rather than changing this one.
                    destination = lugar.latLon;
                    Utils.log(TAG, "cambio en destination");
                    toggleView(loader);
                    LatLon extras[] = new LatLon[3];
                    extras[0] = currentLocation;
                    extras[1] = destination;
                    extras[2] = new LatLon("GET_ADDDRESS", str_destino);
                    new GetRutaV2().execute(extras);
                    tipo_estimacion = "LUGAR_FRECUENTE";
                    Utils.log(TAG, tipo_estimacion);
                }
            } else {

                // Zone entry: closes the zone list, restores the allowed buttons and centers on
                // the zone at zoom 13, without requesting a route.
                Utils.log(TAG, "DIRECCION FRECUENTE");
                if (VotApplication.parametro.get("ESTIMADOR_MUESTRA_BOTON_FAVORITOS").equals("SI"))
                    boton_frecuentes.setVisibility(View.VISIBLE);
                if (VotApplication.parametro.get("ESTIMADOR_MUESTRA_BOTON_COMUNAS").equals("SI"))
                    boton_qth.setVisibility(View.VISIBLE);
                qth.setVisibility(View.GONE);
                hideKeyboard(EstimadorTarifa.this);
                Utils.move_map(mapa, lugar.latLon.getLatitude(), lugar.latLon.getLongitude(), 13);


            }
        }

        if (paquete.tipo.equals("borrar_direccion_frecuente")) {
            // Keeps several delete dialogs from stacking. The flag is cleared by "NO", by
            // cancelling the dialog, or after a delete request returns.
            if (!flag_borrar_frecuente) {
                flag_borrar_frecuente = true;
                Utils.log(TAG, "BORRAAR DIRECCION FRECUENTE");
                final LugarFrecuente lugar = (LugarFrecuente) paquete.object;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                alertDialogBuilder.setTitle("Borrar Lugar Frecuente");
                alertDialogBuilder.setIcon(R.drawable.appicon_2);

                alertDialogBuilder.setMessage("¿Desea borrar la direccion " + lugar.nombre + "?");

                alertDialogBuilder.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The place id goes to borrarLugarFrecuente, whose onPostExecute clears
                        // flag_borrar_frecuente and reloads the list.
                        new borrarLugarFrecuente().execute(lugar.id);
                    }
                });

                alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        flag_borrar_frecuente = false;
                    }
                });

                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        flag_borrar_frecuente = false;
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }
    }

    /**
     * Runs on the main thread, since it starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Utils.log(TAG, event.toString());

        if (event.tipo.equals("NUEVA_CARRERA")) {

            // After this screen created a trip, only ESTADO_CARRERA "1", "2" or "6" moves on to
            // TaximetroActivity; any other state keeps the screen open.
            if (esperandoCarrera) {
                if (VotApplication.carrera.get("ESTADO_CARRERA").equals("1") || VotApplication.carrera.get("ESTADO_CARRERA").equals("2") || VotApplication.carrera.get("ESTADO_CARRERA").equals("6")) {
                    Intent taximetro = new Intent(this, TaximetroActivity.class);
                    taximetro.putExtra("ERROR_INTERNET", false);
                    startActivity(taximetro);
                    EventBus.getDefault().unregister(this);
                    finish();
                }
            } else {
                // A NUEVA_CARRERA event that this screen did not cause restarts the app through
                // Splash with NEW_TASK and CLEAR_TOP flags.
                Intent taximetro = new Intent(this, Splash.class);
                taximetro.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                taximetro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(taximetro);
                EventBus.getDefault().unregister(this);
                finish();
            }

        }
    }

    /**
     * Draws one route as a polyline, highlighted when it is the selected one, and puts a
     * destination marker at its last point. It reads selectedRoute.id, so selectedRoute must be
     * set first; imprimir_rutas ensures this.
     */
    public void imprimir_ruta_unica(RutaV2 ruta, boolean zoomear) {
        Utils.log("imprimiendo ruta " + ruta.id);

        String color = "#666666";
        if (selectedRoute.id == ruta.id) {
            color = "#669df6";
        }


        List<LatLng> points = new ArrayList<>();
        // Points are stored as strings and parsed to doubles; a value that is not numeric throws
        // before the try block below.
        for (int i = 0; i < ruta.puntos.size(); i++) {
            LatLon latlon = ruta.puntos.get(i);
            points.add(new LatLng(Double.parseDouble(latlon.lt),
                    Double.parseDouble(latlon.ln)));
        }

        // A route without points draws nothing and adds no marker.
        if (points.size() > 0) {
            try {


                Polyline polyline = mapa.addPolyline(new PolylineOptions().addAll(points).color(Color.parseColor(color)).width(6f));
                // The polyline id is set to the route id so the polyline click handler can map it
                // back to the route.
                polyline.setId(ruta.id);
                LatLng inicio = points.get(0);
                LatLng fin = (points.get(points.size() - 1));

                // The bounds cover only the first and last points, not the whole path.
                LatLngBounds bounds = new LatLngBounds.Builder()
                        .include(inicio)
                        .include(fin)
                        .build();

                // With zoomear, the camera fits those bounds with 3 px padding over 800 ms and
                // then steps out one more zoom level once the animation finishes.
                if (zoomear) {
                    mapa.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 3), 800, new MapboxMap.CancelableCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onFinish() {
                            mapa.animateCamera(CameraUpdateFactory.zoomOut());
                        }
                    });
                }


                // Each drawn route adds its own destination marker, and mkDestino keeps the last
                // one added.
                mkDestino = Utils.addMarkerMap(this, mapa, new LatLng(fin.getLatitude(), fin.getLongitude()), R.drawable.destino);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Defaults the selection to the first route, draws every other route first and the selected
     * route last, then hides the place markers. Needs estimationResult with at least one route;
     * onPaquete checks this before calling.
     */
    public void imprimir_rutas(boolean zoomear) {
        if (selectedRoute == null)
            selectedRoute = estimationResult.rutas.get(0);
        // Cargaremos las rutas
        flag_modo_ruta = true;
        RutaV2 ruta;
        for (int i = 0; i < estimationResult.rutas.size(); i++) {
            ruta = estimationResult.rutas.get(i);
            if (ruta.id != selectedRoute.id) {
                imprimir_ruta_unica(ruta, zoomear);
            }
        }
        imprimir_ruta_unica(selectedRoute, zoomear);
        // Only removes the markers from the map; lugaresFrecuentes keeps them so
        // restauraLugaresFrecuentes can add them back.
        removeLugaresFrecuentes();
    }

    /**
     * Fills the trip panel from selectedRoute, switches the controls to route mode and speaks the
     * fare. Called after imprimir_rutas, which guarantees selectedRoute is set.
     */
    public void loadDatosViaje() {

        valor_pactado = selectedRoute.valor;
        // The name becomes the address returned with the estimate, and crearCarreraCabecera sends
        // this value as dir_destino.
        str_destino = estimationResult.dir_destino;
        String dir_final = str_destino;
        dir_destino.setText(dir_final);
        distancia_servicio.setText(selectedRoute.distance);
        duracion_servicio.setText(selectedRoute.duration);

        valor_servicio.setText(selectedRoute.valor_con_tag_format);
        valor_usd.setText(dollar + selectedRoute.valor_usd);
        valor_eur.setText(euro + selectedRoute.valor_eur);

        TextView valor_tag = findViewById(R.id.valor_taxi);
        valor_tag.setText(selectedRoute.valor_format);
        TextView taxi_tag = findViewById(R.id.valor_tag);
        taxi_tag.setText(selectedRoute.valor_tags_format);


        boton_frecuentes.setVisibility(View.GONE);
        boton_qth.setVisibility(View.GONE);

        datos_viaje.setVisibility(View.VISIBLE);
        calculaRuta.setVisibility(View.GONE);
        setDestino.setVisibility(View.VISIBLE);
        contenedor_busqueda.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);
        contenedor_nuevo_frecuente.setVisibility(View.VISIBLE);
        frecuentes.setVisibility(View.GONE);
        flag_frecuentes_abierto = false;
        add_frecuentes.setChecked(flag_frecuente_click);
        // The language is read again from the database, so a change made after onInit affects the
        // spoken text but not the speech engine's locale.
        LANG = AdminSQLiteOpenHelper.getIdioma(this);
        NumberToText numerosTxt;
        String valorText = "";
        String intro;
        // valor_con_tag must be a plain integer string, for example "12500"; parseInt or parseLong
        // throws on anything else. The Spanish sentence includes the destination name, the English
        // one only the value.
        if (LANG.equals("ESP")) {
            numerosTxt = new NumberToText(Integer.parseInt(selectedRoute.valor_con_tag));
            valorText = numerosTxt.convertirLetras();
            intro = "tu destino es " + str_destino + " y el valor del viaje es de " + valorText + " pesos";
            speak(intro);
        } else {
            valorText = NumberToTextEng.convert(Long.parseLong(selectedRoute.valor_con_tag));
            intro = "The value of the trip is " + valorText + " chilean pesos";
            speak(intro);
        }

    }

    /**
     * Rounds to the nearest multiple of ten, with 5 rounding up. Examples: 1234 has rem 4 and
     * gives 1230; 1235 has rem 5 and gives 1240. For negatives Java's % is negative, so -7 gives
     * rem -7 and returns 0.
     */
    public int redondea(int numero) {
        int numRedondeado = 0;
        int rem = numero % 10;
        if (rem >= 5) {
            numRedondeado = (numero + (10 - rem));
        } else {
            numRedondeado = (numero - rem);
        }
        return numRedondeado;
    }


    /**
     * Gives the five discount buttons the same background color.
     */
    public void limpiaBotonesDescuento() {

        findViewById(R.id.btn_dcto_0).setBackgroundColor(Color.parseColor("#FFA000"));
        findViewById(R.id.btn_dcto_5).setBackgroundColor(Color.parseColor("#FFA000"));
        findViewById(R.id.btn_dcto_10).setBackgroundColor(Color.parseColor("#FFA000"));
        findViewById(R.id.btn_dcto_15).setBackgroundColor(Color.parseColor("#FFA000"));
        findViewById(R.id.btn_dcto_20).setBackgroundColor(Color.parseColor("#FFA000"));
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
     */
    public void toggleView(View v) {
        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards destruction to the map and releases the speech engine.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Several exit paths already unregister before finish, so this only unregisters when
        // needed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        textToSpeech.shutdown();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        mapView.onResume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


    /**
     * The default back handling finishes the activity; Espera is then started and the subscriber
     * removed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, Espera.class));
        EventBus.getDefault().unregister(this);
        finish();
    }

    /**
     * Zoom buttons are told apart by their view tag, "zoom_plus" or "zoom_minus". The result is
     * truncated to an int, for example 12.7 plus one gives 13.7 and moves to 13.
     */
    public void setZoom(View v) {
        LatLng mapCentro = mapa.getCameraPosition().target;
        double zoom = mapa.getCameraPosition().zoom;
        if (v.getTag().equals("zoom_plus"))
            zoom++;
        if (v.getTag().equals("zoom_minus"))
            zoom--;
        Utils.move_map(mapa, mapCentro.getLatitude(), mapCentro.getLongitude(), (int) zoom);
    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sets the speech language from LANG with a pitch of 0.8 and marks the reader ready only when
     * the language is available, then speaks a greeting. On failure it only logs, and speak stays
     * silent for the rest of the screen's life.
     */
    @Override
    public void onInit(int status) {
        Locale locspa;
        if (status == TextToSpeech.SUCCESS) {
            int result = 0;
            LANG = AdminSQLiteOpenHelper.getIdioma(getApplicationContext());
            if (LANG.equals("ESP")) {
                locspa = new Locale("spa", "CL");
                result = textToSpeech.setLanguage(locspa);
            } else {
                locspa = new Locale("eng", "US");
                result = textToSpeech.setLanguage(locspa);
            }

            textToSpeech.setPitch(0.8f);

            // Missing data or an unsupported language leave reader_ready false.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e(TAG, "This Language is not supported");
            } else {
                reader_ready = true;
                if (LANG.equals("ESP")) {
                    speak("Estimador de Servicio");
                } else {
                    speak("Service Estimator");
                }
            }
        } else {
            Log.e(TAG, "Initilization Failed!");
            Log.d(TAG, "Failed!: status: " + status);
        }
    }

    /**
     * Queues text with QUEUE_ADD, so messages play in order without cutting each other off. On API
     * 21 and later each message is followed by 100 ms of silence; older devices use the
     * three-argument call.
     */
    public void speak(String cadena) {
        if (reader_ready) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textToSpeech.speak(cadena, TextToSpeech.QUEUE_ADD, null, null);
                textToSpeech.playSilentUtterance(100, TextToSpeech.QUEUE_ADD, null);

            } else {
                textToSpeech.speak(cadena, TextToSpeech.QUEUE_ADD, null);
            }
        } else {
            Log.d(TAG, "speak: READER NOT READY");
        }
    }

    /**
     * Draws each zone as a translucent filled polygon. The JSON is an array of objects with
     * nombre, color, id and puntos, where each point holds lat and lon strings.
     */
    public void procesaQTH(String json) throws JSONException {
        JSON datos = new JSON(json);
        Utils.log(TAG, json);
        for (int i = 0; i < datos.count(); i++) {
            Log.d(TAG, "procesaQTH: json(i): " + datos.index(i));
            Polygon polygon;

            JSON elemento = datos.index(i);
            String nombre = elemento.getJsonObject().getString("nombre");
            String color = elemento.getJsonObject().getString("color");
            Utils.log(TAG, color);
            String id = elemento.getJsonObject().getString("id");
            JSONArray posiciones = elemento.getJsonObject().getJSONArray("puntos");
            List<List<Point>> coordinatesList = new ArrayList<>();
            List<Point> points = new ArrayList<>();

            // GeoJSON points take longitude first, so lon and lat are swapped relative to the JSON
            // order.
            for (int j = 0; j < posiciones.length(); j++) {
                JSONObject latlng = posiciones.getJSONObject(j);
                points.add(Point.fromLngLat(Double.parseDouble(latlng.getString("lon")), Double.parseDouble(latlng.getString("lat"))));
            }
            // Index 1 is read, so each zone needs at least two points or a JSONException leaves
            // the method.
            JSONObject latlng = posiciones.getJSONObject(1);
            Point origin = Point.fromLngLat(Double.parseDouble(latlng.getString("lon")), Double.parseDouble(latlng.getString("lat")));
            coordinatesList.add(points);

            Integer[] rgb = Utils.hex2Rgb(color);

            // Needs a loaded style; the source is named after the zone's nombre and the layer uses
            // the zone id while reading that source.
            Style style = mapa.getStyle();
            polygon = Polygon.fromLngLats(coordinatesList);
            style.addSource(new GeoJsonSource(nombre, polygon));
            // Create and style a `FillLayer`
            FillLayer fillLayer = new FillLayer(id, nombre).withProperties(

                    PropertyFactory.fillColor(Color.argb(75, rgb[0], rgb[1], rgb[2]))
            );

            // The fill alpha is 75 of 255, leaving the map visible under each zone.
            style.addLayer(fillLayer);
        }
    }

    /**
     * Adds one marker per place in the JSON array. Each entry needs lat, lon, nombre, direccion
     * and horario; the title is nombre and the snippet is the address and hours on two lines.
     */
    public void procesaLugaresMapa(String json) throws JSONException {
        JSON data = new JSON(json);
        JSONArray elemento = data.getJsonArray();
        for (int i = 0; i < elemento.length(); i++) {
            Log.d(TAG, "procesaLugaresMapa: " + elemento.get(i).toString());

            Double lat = Double.parseDouble(elemento.getJSONObject(i).getString("lat"));
            Double lon = Double.parseDouble(elemento.getJSONObject(i).getString("lon"));

            Marker marcador = mapa.addMarker(new MarkerOptions().position(new LatLng(lat, lon)).title(elemento.getJSONObject(i).getString("nombre")).snippet(elemento.getJSONObject(i).getString("direccion") + "\n" + elemento.getJSONObject(i).getString("horario")));
            // Stored so route mode can take the markers off the map and cancelar can put them
            // back.
            lugaresFrecuentes.add(marcador);
        }
    }

    public void removeLugaresFrecuentes() {
        for (int i = 0; i < lugaresFrecuentes.size(); i++) {
            mapa.removeMarker(lugaresFrecuentes.get(i));
        }
    }

    /**
     * Adds new markers copied from the stored ones' position, title and snippet; the list keeps
     * the original Marker objects.
     */
    public void restauraLugaresFrecuentes() {
        for (int i = 0; i < lugaresFrecuentes.size(); i++) {

            Marker marker = lugaresFrecuentes.get(i);


            mapa.addMarker(new MarkerOptions().position(marker.getPosition()).title(marker.getTitle()).snippet(marker.getSnippet()));

        }
    }

    public void onDescuento(View v) {
    }

    @Subscribe
    public void onString(String s) {
    }

    /**
     * Downloads the zone polygons for this driver, vehicle and company in the background, then
     * draws them with procesaQTH on the main thread. Network errors are only flagged and nothing
     * is drawn.
     */
    public class getQTH extends AsyncTask<Void, Void, Void> {
        public String DATA = "";
        public boolean NO_INTERNET = false;

        private getQTH() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                WebRequestEstimador_v2 webreq = new WebRequestEstimador_v2(EstimadorTarifa.this);
                String path = Utils.removeEspUrl2("/estimador_v2/get_qth_mapa.php?&id_chofer=" + VotApplication.chofer.getId_chofer() + "&id_movil=" + VotApplication.parametro.get("MOVIL_ID") + "&id_emp=" + VotApplication.parametro.get("ID_EMP"));
                DATA = webreq.makeWebServiceCall(path, 1);
            } catch (Exception e) {
                e.printStackTrace();
                NO_INTERNET = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!NO_INTERNET) {
                try {
                    procesaQTH(DATA);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Downloads the company's place markers and adds them through procesaLugaresMapa. A failed
     * request is only flagged, leaving the map without place markers.
     */
    public class getLugaresFrecuentes extends AsyncTask<Void, Void, Void> {
        public String DATA = "";
        public boolean NO_INTERNET = false;

        private getLugaresFrecuentes() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                WebRequest webreq = new WebRequest(getApplicationContext());
                String path = Utils.removeEspUrl2("/estimador_v2/get_lugares_mapa.php?&id_emp=" + VotApplication.parametro.get("ID_EMP"));
                DATA = webreq.makeWebServiceCall(path, 1);
            } catch (Exception e) {
                NO_INTERNET = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!NO_INTERNET) {
                try {
                    procesaLugaresMapa(DATA);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Creates the trip on the server from the current selection. A non-cancelable progress dialog
     * blocks the screen while the request runs.
     */
    public class crearCarreraCabecera extends AsyncTask<Void, Void, Void> {
        public String DATA = "";
        public boolean NO_INTERNET = false;
        public ProgressDialog progressDialog;
        public String ub_actual = "";

        private crearCarreraCabecera() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EstimadorTarifa.this);
            progressDialog.setTitle("Creando Registro");
            progressDialog.setIcon(R.drawable.appicon_2);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Por favor espere");
            if (!progressDialog.isShowing())
                progressDialog.show();

            // ub_actual is reset here and never filled, so dir_inicio is always sent empty.
            ub_actual = "";
        }

        @Override
        public Void doInBackground(Void... params) {
            String add_frecuente = "false";
            // The add_frecuentes switch becomes the string "true" or "false" for the add_frecuente
            // parameter.
            if (add_frecuentes.isChecked())
                add_frecuente = "true";
            try {
                WebRequest webreq = new WebRequest(getApplicationContext());
                // The destination name is encoded with spaces left as they are, and the encoded
                // route is fully encoded. Distance and duration are the selected route's display
                // strings.
                String path = Utils.removeEspUrl2("/carreras/crear_carrera_cabecera.php?id_chofer=" + VotApplication.chofer.getId_chofer()
                        + "&id_movil=" + VotApplication.chofer.getMovil()
                        + "&id_emp=" + VotApplication.chofer.getId_emp()
                        + "&ilat=" + currentLocation.getLatitude()
                        + "&ilon=" + currentLocation.getLongitude()
                        + "&flat=" + destination.getLatitude()
                        + "&flon=" + destination.getLongitude()
                        + "&dir_inicio=" + ub_actual + ""
                        + "&dir_destino=" + Uri.encode(str_destino, " ") + ""
                        + "&distancia=" + selectedRoute.distance
                        + "&tiempo=" + selectedRoute.duration
                        + "&tipo_estimacion=" + tipo_estimacion
                        + "&add_frecuente=" + add_frecuente
                        + "&valor_pactado=" + valor_pactado
                        + "&valor_estimacion=" + selectedRoute.valor_con_tag
                        + "&dcto_estimacion=" + dcto_estimacion
                        + "&dcto_sistema=0"
                        + "&factor_congestion=0"
                        + "&id_factor_congestion=0"
                        + "&duracion_original=" + selectedRoute.segundos
                        + "&ruta_encoded=" + Uri.encode(selectedRoute.g_points)
                        + "&version_app=" + versionCode
                );
                Utils.log(TAG, path);
                DATA = webreq.makeWebServiceCall(path, 1);
            } catch (Exception e) {
                NO_INTERNET = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // On success the dialog closes and esperandoCarrera is set, so the next NUEVA_CARRERA
            // event is checked against ESTADO_CARRERA instead of restarting the app.
            if (!NO_INTERNET) {
                try {
                    progressDialog.dismiss();
                    esperandoCarrera = true;
                    VotApplication.carrera.getCarreraActual(true);
                } catch (Exception e) {

                }
            } else {
                // On a network error the dialog closes and a new task starts at once, repeating
                // until a request succeeds.
                Toast.makeText(EstimadorTarifa.this, "Error de Internet", Toast.LENGTH_LONG).show();
                progressDialog.setMessage("Error de Internet, reintentando ...");
                progressDialog.dismiss();
                new crearCarreraCabecera().execute();
            }
        }
    }

    /**
     * Deletes one saved place by the id passed to execute, then reloads the saved-place list. Both
     * outcomes clear flag_borrar_frecuente so another delete dialog can open.
     */
    public class borrarLugarFrecuente extends AsyncTask<String, Void, Void> {
        public String DATA = "";
        public boolean NO_INTERNET = false;

        private borrarLugarFrecuente() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... params) {
            String id = params[0];

            try {
                WebRequestEstimador_v2 webreq = new WebRequestEstimador_v2(EstimadorTarifa.this);
                String path = Utils.removeEspUrl2("/estimador_v2/delete_lugar_frecuente.php?&id=" + id);
                DATA = webreq.makeWebServiceCall(path, 1);
            } catch (Exception e) {
                NO_INTERNET = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!NO_INTERNET) {
                try {
                    Toast.makeText(EstimadorTarifa.this, "Lugar Frecuente Eliminado", Toast.LENGTH_SHORT).show();
                    flag_borrar_frecuente = false;
                    new GetFrecuentes().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                flag_borrar_frecuente = false;
            }
        }
    }

    /**
     * Downloads the driver's saved places and replaces the list adapter with one built from them.
     * A network error starts a new request right away, repeating until one succeeds.
     */
    public class GetFrecuentes extends AsyncTask<Void, Void, Void> {
        public String DATA = "";
        public boolean NO_INTERNET = false;

        private GetFrecuentes() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            WebRequestEstimador_v2 webreq = new WebRequestEstimador_v2(EstimadorTarifa.this);
            // Uses the CHOFER_ID parameter, while crearCarreraCabecera takes the driver id from
            // VotApplication.chofer.
            String path = Utils.removeEspUrl2("/estimador_v2/getFrecuentes.php?id_chofer=" + VotApplication.parametro.get("CHOFER_ID"));

            try {
                DATA = webreq.makeWebServiceCall(path, 1);
            } catch (Exception e) {
                NO_INTERNET = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!NO_INTERNET) {
                try {
                    JSONArray datos = new JSONArray(DATA);
                    ArrayList<LugarFrecuente> frecuentes = new ArrayList<>();

                    for (int i = 0; i < datos.length(); i++) {
                        JSONObject elemento = datos.getJSONObject(i);
                        Log.d(TAG, "onPostExecute: Elemento: " + elemento.toString());
                        // Each entry needs nombre, lat, lon and id; the "FRECUENTE" type makes a
                        // pick in onPaquete start a route request.
                        frecuentes.add(new LugarFrecuente(elemento.getString("nombre"), new LatLon(elemento.getString("lat"), elemento.getString("lon")), elemento.getString("id"), "FRECUENTE"));
                    }
                    Utils.log(TAG, frecuentes.toString());
                    frecuentesAdapter.notifyDataSetChanged();

                    // A new adapter is installed instead of changing the current one's data.
                    frecuentesAdapter = new FrecuentesAdapter(frecuentes, EstimadorTarifa.this);
                    listaFrecuentes.setAdapter(frecuentesAdapter);
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage().toString());
                }
            } else {
                new GetFrecuentes().execute();
            }
        }
    }

    /**
     * Downloads the zone list for the driver and company and replaces the zone adapter. Like
     * GetFrecuentes, it retries immediately on network errors until one succeeds.
     */
    public class GetListaQTH extends AsyncTask<Void, Void, Void> {
        public String DATA = "";
        public boolean NO_INTERNET = false;

        private GetListaQTH() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            WebRequestEstimador_v2 webreq = new WebRequestEstimador_v2(EstimadorTarifa.this);
            String path = Utils.removeEspUrl2("/estimador_v2/getListaQTH.php?id_chofer=" + VotApplication.parametro.get("CHOFER_ID") + "&id_emp=" + VotApplication.parametro.get("ID_EMP"));

            try {
                DATA = webreq.makeWebServiceCall(path, 1);
            } catch (Exception e) {
                NO_INTERNET = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!NO_INTERNET) {
                try {
                    JSONArray datos = new JSONArray(DATA);
                    ArrayList<LugarFrecuente> qth = new ArrayList<>();

                    for (int i = 0; i < datos.length(); i++) {
                        JSONObject elemento = datos.getJSONObject(i);
                        Log.d(TAG, "onPostExecute: Elemento: " + elemento.toString());

                        // Entries are tagged "QTH", so a pick in onPaquete only moves the map to
                        // the zone without requesting a route.
                        qth.add(new LugarFrecuente(elemento.getString("nombre"), new LatLon(elemento.getString("lat"), elemento.getString("lon")), elemento.getString("id"), "QTH"));
                    }
                    Utils.log(TAG, qth.toString());
                    qth_adapter.notifyDataSetChanged();

                    qth_adapter = new FrecuentesAdapter(qth, EstimadorTarifa.this);
                    lista_qth.setAdapter(qth_adapter);
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage().toString());
                }
            } else {
                new GetListaQTH().execute();
            }
        }
    }

}

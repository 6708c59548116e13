/*
 * Runs the driver's waiting screen. It shows driver, vehicle, queue position and zone, and offers
 * sliders and buttons for the shift, trips, permits and web dialogs. State is shared through the
 * static VotApplication.chofer, parametro and carrera objects. refresh() starts
 * GetPosicionFicheroTask and checks for a pending trip; it runs from onCreate, onResume, a
 * self-rescheduling Handler timer, the update button and EventBus events. Handlers marked
 * @Subscribe receive trip, state, battery, location and SOS events on the main thread. When a trip
 * is found, parseNuevaCarrera routes to the matching activity or opens the accept-trip fragment.
 * Most paths that leave the screen stop the timer and unregister from EventBus before calling
 * finish().
 */
package cl.teldetor.taximetro;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import cl.teldetor.taximetro.ClasesApp.BatteryInfo;
import cl.teldetor.taximetro.ClasesApp.CircleTransform;
import cl.teldetor.taximetro.ClasesApp.LatLon;
import cl.teldetor.taximetro.ClasesApp.MessageEvent;
import cl.teldetor.taximetro.ClasesApp.Paquete;
import cl.teldetor.taximetro.ClasesApp.TerminoOffline;
import cl.teldetor.taximetro.ClassesMain.AdminSQLiteOpenHelper;
import cl.teldetor.taximetro.ClassesMain.CheckVersion;
import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.Estimador.EstimadorTarifa;
import cl.teldetor.taximetro.Listados.DashServicios;
import cl.teldetor.taximetro.Models.Chofer;
import cl.teldetor.taximetro.Services.Location.DataBDTax;
import cl.teldetor.taximetro.Services.LocationService;
import cl.teldetor.taximetro.Tasks.Espera.CloseSessionTask;
import cl.teldetor.taximetro.Tasks.Espera.GetPosicionFicheroTask;
import cl.teldetor.taximetro.Tasks.Espera.InicioTurnoTask;
import cl.teldetor.taximetro.Tasks.Espera.NuevaCarreraRutaTask;
import cl.teldetor.taximetro.Tasks.Espera.PermisoTask;
import cl.teldetor.taximetro.Tasks.Espera.UnregisterTaxTask;
import cl.teldetor.taximetro.Tasks.Espera.UpdateQTHTask;
import cl.teldetor.taximetro.Tasks.Espera.setToken;
import cl.teldetor.taximetro.Tasks.Espera.terminoManager;
import cl.teldetor.taximetro._Refactor.Views.Fragments.AceptaCarreraRefactorFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaredrummler.android.device.DeviceName;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.ncorti.slidetoact.SlideToActView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds its screen state in public fields. The tasks it launches are built with Espera.this, and
 * selfInstance exposes the latest instance statically.
 */
public class Espera extends AppCompatActivity {
    /**
     * Assigned in inicializaElementos and read only by the GPS check in onCreate, so
     * inicializaElementos must run before that check.
     */
    public LocationManager __manager;
    /**
     * Set to true, and envia_datos to false, when the INICIA VIAJE slider completes.
     */
    public boolean datos_enviados = false;
    public boolean envia_datos = false;
    /**
     * Created in onCreate and dismissed in parseNuevaCarrera. The dismiss there is wrapped in a
     * try, so calling it while the dialog is not showing does no harm.
     */
    public ProgressDialog masterDialog;
    /**
     * estimar_costo is not looked up in inicializaElementos. Each estado branch of setBotones and
     * addListenerBotonera fetch it again with findViewById.
     */
    public SlideToActView ocupado, inicioTurno, terminoTur, cerrar_sesion, estimar_costo;
    /**
     * Fixed in onCreate. Only versionName is displayed, in the version_app label.
     */
    public int versionCode;
    /**
     * The runnable and handler are created together in inicializaElementos. The runnable re-posts
     * itself, so every exit path has to call removeCallbacks or it keeps firing.
     */
    public Runnable autoUpdateRunnable;
    public Handler autoUpdateHandler;
    /**
     * Filled asynchronously by the DeviceName callback and null until that callback runs.
     */
    public String versionName, modelo;
    /**
     * The chained assignment gives both lat and lon the value 0.0. onLatLon overwrites them on
     * each LatLon event.
     */
    public Double lat, lon = lat = 0.0;
    /**
     * Mirrors whether the side menu is shown. onBackPressed uses it to close the menu instead of
     * asking to exit.
     */
    public boolean flag_menu_abierto = false;
    /**
     * Set at the start of onCreate, so it always points to the most recently created Espera, even
     * after that instance has finished.
     */
    public static Espera selfInstance;
    /**
     * Placeholder until the first BATTERY_INFO packet replaces it. Its level field is appended to
     * the header title in setBotones.
     */
    public BatteryInfo batteryInfo = new BatteryInfo("-", "");
    /**
     * Set once the low-battery dialog has been shown and never cleared, so that dialog appears at
     * most once per activity instance.
     */
    public boolean flag_dialog_batt = false;
    /**
     * Makes only the first battery packet trigger an extra refresh().
     */
    public boolean flag_first_batt = false;
    /**
     * WindowDialog is replaced by a new Dialog on every windowDialog call, so only the latest one
     * is reachable from the field.
     */
    public Dialog WindowDialog, dialog_sos;
    public String TAG = "DEVELOP_ESPERA";
    /**
     * Refresh interval in seconds, kept as text. An empty value is replaced with "60" before it is
     * parsed.
     */
    public String AUTO_UPDATE = "";
    public String NOMBRE_CENTRAL = "";
    public String titulo_pantalla_str = "";
    /**
     * Overwritten by processConsultaFichero and also, immediately on selection, by the zone
     * spinner. Displayed in the qth label.
     */
    public String GRUPO_ACTUAL = "";
    public String TOTAL_GRUPO = "";
    /**
     * Backing list for the zones spinner. inicializaElementos and processConsultaFichero both
     * rebuild it with a placeholder first.
     */
    public ArrayList<String> GRUPOS;
    public MaterialSpinner zonas;
    /**
     * Guards openFragmentAcepta so that repeated trip events open only one accept fragment.
     */
    public boolean flag_fragment_acepta_abierto = false;
    /**
     * Computed once at field initialisation from VotApplication.urlServer. The Dialog* methods
     * append a page name and query string to it.
     */
    public String URL_SERVER_DIALOGS = VotApplication.urlServer + "dialogos_web/";
    /**
     * Loaded in initMenu and used by showMenu, so initMenu must run before the menu is toggled.
     */
    private Animation animShow, animHide;

    /**
     * Builds the screen in a fixed order. The first three calls after onCreate need views from
     * setContentView, and setBotones and the listener methods need the sliders that
     * inicializaElementos looks up. The GPS, authorisation and clock checks then raise dialogs on
     * top, and a first refresh runs before the timer's first tick.
     */
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "------------------ ON CREATE EN ESPERA.JAVA ------------------");
        // Set before anything else, so code reached through selfInstance during the rest of
        // onCreate already sees this instance.
        selfInstance = this;

        // Disables the keyguard and adds the window flags below, so the screen turns on and shows
        // over the lock screen while a driver is waiting.
        KeyguardManager mKeyGuardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock mLock = mKeyGuardManager.newKeyguardLock("abc");
        mLock.disableKeyguard();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // Pins the activity to landscape, which the SuppressLint annotation on onCreate allows.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // requestWindowFeature must run before setContentView, or the platform throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Subscribes before the views exist. The @Subscribe methods call findViewById, so the
        // layout is set right after this line; a MAIN event posted from another thread is only
        // delivered once onCreate returns.
        EventBus.getDefault().register(this);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_espera);

        new CheckVersion(this);

        // Tags crash reports with the vehicle plate from MOVIL_PATENTE. Like the lines after it,
        // this assumes parametro and chofer are already loaded, because nothing here checks them
        // for null.
        FirebaseCrashlytics.getInstance().setCustomKey("patente", VotApplication.parametro.get("MOVIL_PATENTE"));

        NOMBRE_CENTRAL = VotApplication.chofer.getNombreEmp();

        dialog_sos = new Dialog(this);
        masterDialog = new ProgressDialog(this);

        // Hard-coded. versionName is shown on screen; versionCode is only stored.
        versionCode = 143;
        versionName = "VOT-v143";

        // Read before inicializaElementos because that method schedules the first timed refresh
        // with this value.
        AUTO_UPDATE = VotApplication.parametro.get("TIEMPO_AUTO_UPDATE");

        // Must run before setBotones: setBotones touches the sliders, the zones spinner and the
        // GRUPOS list that are assigned here.
        inicializaElementos();

        setBotones();
        addButtonListener();
        addListenerBotonera();

        initMenu();

        // The device name arrives asynchronously, so modelo stays null until onFinished runs.
        DeviceName.with(this).request(new DeviceName.Callback() {
            @Override
            public void onFinished(DeviceName.DeviceInfo info, Exception error) {
                modelo = info.marketName;
            }
        });
        // Asks the user to open location settings when the GPS provider is off; declining finishes
        // the activity.
        if (!__manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGPSDisabledAlertToUser();
        }

        // Any AUTORIZADO value other than "SI" shows a non-cancelable dialog whose only button
        // closes the session. The parameter list is login, password, estado in that order, the
        // same shape PermisoTask and terminoManager receive.
        if (!VotApplication.parametro.get("AUTORIZADO").equals("SI")) {
            AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
            dialogo1.setTitle("Falla en la Autorizacion");
            dialogo1.setIcon(R.drawable.appicon_2);
            dialogo1.setCancelable(false);
            dialogo1.setMessage("Debe iniciar sesion nuevamente para continuar");
            dialogo1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogo1, int id) {
                    ArrayList<String> param = new ArrayList<>();
                    param.add(VotApplication.chofer.getLogin());
                    param.add(VotApplication.chofer.getPass());
                    param.add(VotApplication.chofer.getEstado());
                    new CloseSessionTask(Espera.this).execute(param);
                }
            });
            AlertDialog alert = dialogo1.create();
            alert.show();
        }

        // Only prompts. Opening date settings returns through startActivityForResult with request
        // code 0, and the screen keeps working either way.
        if (!Utils.isTimeAutomatic(this)) {
            new AlertDialog.Builder(Espera.this)
                    .setTitle("Configuracion de Hora")
                    .setMessage("Es necesario que su telefono tenga configurada la fecha y hora automaticas para que V.O.T. funcione.")
                    .setIcon(R.drawable.appicon_2)
                    .setPositiveButton("Configurar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            startActivityForResult(new Intent(Settings.ACTION_DATE_SETTINGS), 0);
                        }
                    })
                    .create()
                    .show();
        }

        // Runs one refresh right away because the timer's first tick only comes after the whole
        // interval. onResume runs another one, so a fresh start refreshes twice.
        this.refresh();
        // Posted as a plain String. This activity's own onString handler receives it but only acts
        // on "SOS_RUNNING".
        EventBus.getDefault().post("PANTALLA_ESPERA");
    }

    /**
     * Looks up views, fills the labels, builds the zone selector, starts the refresh timer,
     * registers the token, and draws the QR and driver photo. It reads chofer and parametro
     * without null checks.
     */
    public void inicializaElementos() {
        // Truncates the name to at most 20 characters. A 25-character name keeps its first 20; a
        // 12-character name is kept whole.
        String cod_chofer = VotApplication.chofer.getNombre().length() > 20 ? VotApplication.chofer.getNombre().substring(0, 20) : VotApplication.chofer.getNombre();
        __manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        zonas = (MaterialSpinner) findViewById(R.id.zonas);
        ocupado = (SlideToActView) findViewById(R.id.ocupado);
        inicioTurno = (SlideToActView) findViewById(R.id.inicioTurno);
        terminoTur = (SlideToActView) findViewById(R.id.terminoTur);
        zonas = (MaterialSpinner) findViewById(R.id.zonas);
        ocupado.resetSlider();
        terminoTur.resetSlider();
        inicioTurno.resetSlider();

        GRUPOS = new ArrayList<>();
        // Created on the main thread, so the runnable it posts runs on the main looper and can
        // touch views.
        autoUpdateHandler = new Handler();

        // Each optional view stays hidden unless its parameter is exactly "SI".
        if (VotApplication.parametro.get("MUESTRA_POSICION_ZONA").equals("SI")) {
            ((LinearLayout) findViewById(R.id.layout_pos_zona)).setVisibility(View.VISIBLE);
        }
        if (VotApplication.parametro.get("MUESTRA_SELECTOR_ZONA").equals("SI")) {
            zonas.setVisibility(View.VISIBLE);
        }

        // Index 0 holds the placeholder; real zones are appended after it by
        // processConsultaFichero.
        GRUPOS.add("Selecciona");

        zonas.setItems(GRUPOS);

        // Picking a zone sets GRUPO_ACTUAL before asking for confirmation. After "NO",
        // GRUPO_ACTUAL still holds the picked name until processConsultaFichero overwrites it.
        zonas.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                try {
                    // The placeholder is always at index 0, whatever its text.
                    if (position != 0) {
                        // Indexes GRUPOS with the spinner position, so the spinner's items must be
                        // the same list. setDatosChofer re-sets them whenever GRUPOS is rebuilt.
                        GRUPO_ACTUAL = GRUPOS.get(position).toString();
                        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Espera.this);
                        dialogo1.setTitle("Cambio de QTH");
                        dialogo1.setIcon(R.drawable.appicon_2);
                        dialogo1.setMessage("¿Desea cambiarse al QTH " + grupo + "?");
                        dialogo1.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogo1, int id) {
                                // No arguments are passed to the task; the chosen zone is held in
                                // GRUPO_ACTUAL on this activity.
                                new UpdateQTHTask(Espera.this).execute();
                                // Both answers return the spinner to the placeholder, so the
                                // selector always rests on index 0.
                                zonas.setSelectedIndex(0);
                            }
                        });
                        dialogo1.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogo1, int id) {
                                zonas.setSelectedIndex(0);
                            }
                        });
                        dialogo1.setCancelable(false);
                        dialogo1.create().show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // TOTAL_GRUPO is still empty here, so the fichero label reads like "3 de " until
        // setDatosChofer fills it after a server reply.
        zonas.setItems(GRUPOS);
        ((TextView) findViewById(R.id.nombreCentral)).setText(NOMBRE_CENTRAL);
        ((TextView) findViewById(R.id.codigoChofer)).setText(cod_chofer);
        ((TextView) findViewById(R.id.cod_movil)).setText(VotApplication.chofer.getCodigoMovil());
        ((TextView) findViewById(R.id.fichero)).setText(VotApplication.chofer.getPosFichero() + " de " + TOTAL_GRUPO);
        ((TextView) findViewById(R.id.qth)).setText(GRUPO_ACTUAL);

        // On each tick, applies the "60" default, refreshes only when estado is "1", and always
        // re-posts itself. Other states skip the refresh but keep the loop alive. parseInt sits
        // outside the try, so a value that is not a whole number throws here.
        autoUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                Utils.log(TAG, "autoUpdate: " + AUTO_UPDATE);
                if (AUTO_UPDATE.equals("")) {
                    AUTO_UPDATE = "60";
                }
                try {
                    if (VotApplication.chofer.getEstado().equals("1")) {
                        Espera.this.refresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The 1000L literal makes the multiplication long. "60" gives 60000 ms, and values
                // above 2147483 seconds cannot overflow an int.
                autoUpdateHandler.postDelayed(this, (Integer.parseInt(AUTO_UPDATE) * 1000L));
            }
        };

        // Same default as the runnable when no interval is configured
        if (AUTO_UPDATE.equals("")) {
            // The default must be applied before this parse, because Integer.parseInt("") throws
            // NumberFormatException.
            AUTO_UPDATE = "60";
        }
        // Schedules the first tick one full interval from now instead of running it at once.
        autoUpdateHandler.postDelayed(autoUpdateRunnable, (Integer.parseInt(AUTO_UPDATE) * 1000L));

        ((TextView) findViewById(R.id.version_app)).setText(versionName);

        try {
            // Any exception thrown while starting the token task is caught and printed, so it does
            // not stop the rest of setup.
            new setToken(this).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Renders QR_MOVIL as a 512 by 512 QR image. An empty value leaves qrViewChofer unchanged.
        if (!VotApplication.parametro.get("QR_MOVIL").equals("")) {
            QRCodeWriter writer = new QRCodeWriter();
            try {
                // A WriterException from encoding is caught below and only printed, leaving the
                // image view unchanged.
                BitMatrix bitMatrix = writer.encode(VotApplication.parametro.get("QR_MOVIL"), BarcodeFormat.QR_CODE, 512, 512);
                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();
                // RGB_565 is enough because only pure black and white pixels are written.
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                // Copies the matrix one pixel at a time, 512 × 512 = 262144 setPixel calls on the
                // main thread. Set modules become black and the rest white.
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                ((ImageView) findViewById(R.id.qrViewChofer)).setImageBitmap(bmp);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        ((TextView) findViewById(R.id.patenteMovil)).setText(VotApplication.parametro.get("MOVIL_PATENTE"));
        ((TextView) findViewById(R.id.modeloMovil)).setText(VotApplication.parametro.get("MOVIL_MODELO"));
        // Highlights the stored language flag in red. "ESP" marks Spanish, and any other stored
        // value marks English. The two labels after this block format fares as "$" + value + ".-",
        // so VALOR_KM "300" shows "$300.-".
        if (AdminSQLiteOpenHelper.getIdioma(this).equals("ESP")) {
            ((ImageView) findViewById(R.id.lang_eng)).setBackgroundResource(0);
            ((ImageView) findViewById(R.id.lang_spa)).setBackgroundColor(Color.RED);
        } else {
            ((ImageView) findViewById(R.id.lang_eng)).setBackgroundColor(Color.RED);
            ((ImageView) findViewById(R.id.lang_spa)).setBackgroundResource(0);
        }
        ((TextView) findViewById(R.id.bajadaBandera)).setText("$" + VotApplication.parametro.get("VALOR_KM") + ".-");
        ((TextView) findViewById(R.id.progresiva)).setText("$" + VotApplication.parametro.get("VALOR_MIN") + ".-");


        // The photo and its SOS long press are only set up when IMG_CHOFER is not empty. Without a
        // photo URL there is no SOS gesture on this screen.
        if (!VotApplication.parametro.get("IMG_CHOFER").equals("")) {
            // The URL is lower-cased before loading, and CircleTransform crops the image round.
            Picasso.with(this)
                    .load(VotApplication.parametro.get("IMG_CHOFER").toLowerCase())
                    .transform(new CircleTransform())
                    .into((ImageView) findViewById(R.id.fotoChofer));

            ((ImageView) findViewById(R.id.fotoChofer)).setOnLongClickListener(new View.OnLongClickListener() {
                // Posts START_SOS on the bus for other subscribers. Returning false leaves the
                // long press unconsumed.
                @Override
                public boolean onLongClick(View v) {
                    EventBus.getDefault().post(new MessageEvent("START_SOS", "CHOFER PIDE AYUDA"));
                    Toast.makeText(Espera.this, "ENVIADO", Toast.LENGTH_SHORT).show();
                    return false;
                }
            });
        }

    }

    /**
     * Any tag other than "eng" selects Spanish. The choice is written through
     * AdminSQLiteOpenHelper, so it persists beyond this screen.
     */
    public void cambiarIdioma(View view) {
        if (view.getTag().equals("eng")) {
            ((ImageView) findViewById(R.id.lang_eng)).setBackgroundColor(Color.RED);
            ((ImageView) findViewById(R.id.lang_spa)).setBackgroundResource(0);
            AdminSQLiteOpenHelper.updateIdioma("ENG", this);
            Toast.makeText(this, "IDIOMA INGLES SELECCIONADO", Toast.LENGTH_SHORT).show();
        } else {
            ((ImageView) findViewById(R.id.lang_eng)).setBackgroundResource(0);
            ((ImageView) findViewById(R.id.lang_spa)).setBackgroundColor(Color.RED);
            AdminSQLiteOpenHelper.updateIdioma("ESP", this);
            Toast.makeText(this, "IDIOMA ESPAñOL SELECCIONADO", Toast.LENGTH_SHORT).show();
        }
        // Broadcasts the change as a plain String for any subscriber that relabels text.
        EventBus.getDefault().post("cambio_idioma");
    }

    /**
     * Back first closes an open side menu. Otherwise it asks before leaving; on "SI" it stops the
     * timer and unregisters before finishing.
     */
    @Override
    public void onBackPressed() {
        if (flag_menu_abierto) {
            // showMenu(View) ignores its argument and toggles, so passing the menu layout here
            // simply closes it.
            showMenu((LinearLayout) findViewById(R.id.menuLateral));
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Salir")
                    .setMessage("¿Estás seguro que deseas salir?")
                    .setNegativeButton("NO", null)
                    .setPositiveButton("SI", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            autoUpdateHandler.removeCallbacks(autoUpdateRunnable);
                            EventBus.getDefault().unregister(Espera.this);
                            Espera.this.finish();
                        }
                    }).create().show();
        }
    }

    /**
     * Both menu layouts start hidden; showMenu decides the open state from the container's
     * visibility.
     */
    public void initMenu() {
        animShow = AnimationUtils.loadAnimation(this, R.anim.view_show);
        animHide = AnimationUtils.loadAnimation(this, R.anim.view_hide);

        ((LinearLayout) findViewById(R.id.menuLateral)).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.menuLateralContainer)).setVisibility(View.GONE);
    }


    /**
     * Toggles the menu. Hidden versus visible is read from menuLateralContainer, and
     * flag_menu_abierto is updated to match.
     */
    public void showMenu() {
        if (((LinearLayout) findViewById(R.id.menuLateralContainer)).getVisibility() == View.VISIBLE) {
            ((LinearLayout) findViewById(R.id.menuLateral)).startAnimation(animHide);
            ((LinearLayout) findViewById(R.id.menuLateral)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.menuLateralContainer)).setVisibility(View.GONE);
            flag_menu_abierto = false;
        } else {
            // For ID_EMP "66", a driver in estado "4" cannot open the menu; closing it is never
            // blocked.
            if (VotApplication.parametro.get("ID_EMP").equals("66")) {
                if (VotApplication.chofer.getEstado().equals("4")) {
                    Toast.makeText(this, "Debes INICIAR para acceder al menu", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            ((LinearLayout) findViewById(R.id.menuLateral)).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.menuLateral)).startAnimation(animShow);
            ((LinearLayout) findViewById(R.id.menuLateralContainer)).setVisibility(View.VISIBLE);
            flag_menu_abierto = true;
        }
    }

    /**
     * View-taking overload that just delegates to showMenu().
     */
    public void showMenu(View view) {
        showMenu();
    }

    /**
     * Redraws the labels, zone list and buttons from current state. It repeats the label code in
     * inicializaElementos but truncates the name differently.
     */
    public void setDatosChofer() {
        String nomChofer = "", cod_chofer = "";
        try {
            nomChofer = VotApplication.chofer.getNombre();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or unreadable name leaves the code label blank.
        if (!nomChofer.equals("")) {
            // substring(0, 20) throws for names shorter than 20 characters, and the catch then
            // keeps the whole name. "Ana Soto" stays whole; a 30-character name is cut to 20.
            try {
                cod_chofer = nomChofer.substring(0, 20);
            } catch (Exception e) {
                cod_chofer = nomChofer;
            }
        }
        // Re-sets the spinner items because processConsultaFichero replaces GRUPOS with a new list
        // object.
        zonas = (MaterialSpinner) findViewById(R.id.zonas);
        zonas.setItems(GRUPOS);
        ((TextView) findViewById(R.id.nombreCentral)).setText(NOMBRE_CENTRAL);
        ((TextView) findViewById(R.id.codigoChofer)).setText(cod_chofer);
        ((TextView) findViewById(R.id.cod_movil)).setText(VotApplication.chofer.getCodigoMovil());
        ((TextView) findViewById(R.id.fichero)).setText(VotApplication.chofer.getPosFichero() + " de " + TOTAL_GRUPO);
        ((TextView) findViewById(R.id.qth)).setText(GRUPO_ACTUAL);
        // Runs last so the title and buttons reflect the estado just stored in chofer.
        setBotones();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer here as well, which covers exits that finish without removing the
        // callback themselves, such as registra_cabecera and DialogServicios.
        autoUpdateHandler.removeCallbacks(autoUpdateRunnable);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Non-cancelable, so the user must either open location settings or exit. Opening settings
     * leaves this screen running.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("El GPS de este dispositivo está deshabilitado. ¿Desea habilitarlo?")
                .setCancelable(false)
                .setPositiveButton("Ir a Configuración para activar el GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                            }
                        });
        alertDialogBuilder.setNegativeButton("Cancelar y Salir.",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        autoUpdateHandler.removeCallbacks(autoUpdateRunnable);
                        // Posts "CIERRA_SERVICIO" before unregistering and finishing this
                        // activity.
                        EventBus.getDefault().post("CIERRA_SERVICIO");
                        EventBus.getDefault().unregister(Espera.this);
                        Espera.this.finish();
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Wires the shift, trip, permit, refresh, header-registration and taximeter-disconnect
     * controls. Every slide action asks for confirmation except INICIA VIAJE, which acts at once.
     */
    public void addButtonListener() {
        inicioTurno.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(@NotNull SlideToActView slideToActView) {


                // Non-cancelable, so one of the two buttons must be used. Only "NO" resets the
                // slider; after "SI" it stays completed.
                AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Espera.this);
                dialogo1.setTitle("INICIO DE TURNO");
                dialogo1.setCancelable(false);
                dialogo1.setIcon(R.drawable.appicon_2);
                dialogo1.setMessage("¿Desea iniciar el Turno?");
                dialogo1.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        // Built with this activity only; no credentials are passed, unlike the
                        // session and permit tasks.
                        new InicioTurnoTask(Espera.this).execute();
                    }
                });
                dialogo1.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        inicioTurno.resetSlider();
                    }
                });
                dialogo1.create().show();
            }
        });

        //Termino de turno
        terminoTur.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(@NotNull SlideToActView slideToActView) {
                // The "NO DISPONIBLE" slider also confirms first, then passes login, password and
                // estado to terminoManager.
                AlertDialog.Builder dialogo3 = new AlertDialog.Builder(Espera.this);
                dialogo3.setTitle("No Disponible");
                dialogo3.setCancelable(false);
                dialogo3.setIcon(R.drawable.appicon_2);
                dialogo3.setMessage("¿Desea quedar no disponible?");
                dialogo3.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo3, int id) {
                        ArrayList<String> param = new ArrayList<>();
                        param.add(VotApplication.chofer.getLogin());
                        param.add(VotApplication.chofer.getPass());
                        param.add(VotApplication.chofer.getEstado());
                        new terminoManager(Espera.this).execute(param);
                    }
                });
                dialogo3.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo3, int id) {
                        terminoTur.resetSlider();
                    }
                });
                dialogo3.create().show();
            }
        });

        terminoTur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Starts a trip immediately. The timer is stopped first so no timed refresh runs while the
        // trip is created. Local taximeter data is then reset and saved, and any stored offline
        // ending is deleted before the task runs.
        ocupado.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(@NotNull SlideToActView slideToActView) {
                autoUpdateHandler.removeCallbacks(autoUpdateRunnable);
                datos_enviados = true;
                envia_datos = false;
                // reset() is followed by updateDB(), so the cleared values are written out rather
                // than left only in memory.
                DataBDTax data = new DataBDTax(Espera.this);
                data.reset();
                data.updateDB();
                new TerminoOffline(Espera.this).delete();
                new NuevaCarreraRutaTask(Espera.this).execute();
            }
        });


        Button QTH = findViewById(R.id.QTH);
        QTH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds its URL from urlServer with its own "/dialogos_web/" segment instead of
                // URL_SERVER_DIALOGS.
                String url = VotApplication.urlServer + "/dialogos_web/get_moviles_zona.php?id_movil=" + VotApplication.chofer.getMovil();
                windowDialog(url, false);
            }
        });

        Button permisoCorto = findViewById(R.id.permiso);
        permisoCorto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Estado "3" turns the same button into a return-to-service action; any other
                // estado offers a short permit.
                String msg = VotApplication.chofer.getEstado().equals("3") ? "¿Confirma que vuelve a sintonía en el movil?" : "¿Confirma que desea un Permiso Corto?";
                new AlertDialog.Builder(Espera.this)
                        .setTitle("Permiso")
                        .setIcon(R.drawable.appicon_2)
                        .setMessage(msg)
                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton("SI", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The list order is login, password, estado, matching the //0 and
                                // //1 comments.
                                ArrayList<String> param = new ArrayList<>();
                                param.add(VotApplication.chofer.getLogin());    //0
                                param.add(VotApplication.chofer.getPass());           //1
                                param.add(VotApplication.chofer.getEstado());
                                new PermisoTask(Espera.this).execute(param);
                            }
                        }).create().show();
            }
        });

        ImageView update = (ImageView) findViewById(R.id.update);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins from -3600 to 0 degrees around the icon's centre, which is ten full turns
                // over 3000 ms, while refresh() runs at once.
                RotateAnimation rotate = new RotateAnimation(-3600, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(3000);
                rotate.setRepeatCount(0);
                ((ImageView) findViewById(R.id.update)).startAnimation(rotate);
                refresh();
            }
        });
        Button registra_cabecera = findViewById(R.id.registra_cabecera);
        registra_cabecera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without removing the timer callback; onDestroy removes it when the
                // activity is destroyed.
                startActivity(new Intent(Espera.this, ScanTaximetro.class));
                EventBus.getDefault().unregister(Espera.this);
                Espera.this.finish();
            }
        });
        Button desconectar_taximetro = findViewById(R.id.desconectar_taximetro);
        desconectar_taximetro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Espera.this);
                dialogo1.setTitle("Desconectar Taximetro");
                dialogo1.setIcon(R.drawable.appicon_2);
                dialogo1.setMessage("¿Desea desconectar este taximetro?");
                dialogo1.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        // Confirmed with "SI". "NO" only closes the dialog.
                        new UnregisterTaxTask(Espera.this).execute();
                    }
                });
                dialogo1.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                    }
                });
                dialogo1.create().show();
            }
        });

    }

    /**
     * Opens a URL in a WebView inside a dialog sized to the display. full=false keeps 95% of the
     * height: a 1280x720 display gives 1280x684, while full=true gives 1280x720.
     */
    public void windowDialog(String url, boolean full) {
        WindowDialog = new Dialog(this);
        // requestFeature must run before setContentView, or the window throws.
        WindowDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_qth, null));
        int width;
        int height;

        if (!full) {
            width = (getResources().getDisplayMetrics().widthPixels * 1);
            height = (int) (getResources().getDisplayMetrics().heightPixels * .95);
        } else {
            width = (getResources().getDisplayMetrics().widthPixels * 1);
            height = (getResources().getDisplayMetrics().heightPixels * 1);
        }

        WindowDialog.getWindow().setLayout(width, height);

        Button volver = WindowDialog.findViewById(R.id.volver_qth);
        volver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WindowDialog.dismiss();
            }
        });

        WebView webView = WindowDialog.findViewById(R.id.webview);
        // JavaScript is enabled because the server pages are loaded as full web pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        // The client is set after loadUrl has started. It still intercepts the links the page
        // follows afterwards.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A navigation whose URL contains carrera_tarifario_creada.php resets all
                // taximeter data, restarts at Splash and finishes this screen, so the server page
                // itself triggers the exit.
                if (String.valueOf(request.getUrl()).contains("carrera_tarifario_creada.php")) {
                    DataBDTax.resetAllTax(Espera.this);
                    startActivity(new Intent(Espera.this, Splash.class));
                    EventBus.getDefault().unregister(Espera.this);
                    Espera.this.finish();
                } else {
                    // Other links are reloaded in the same WebView so navigation stays inside the
                    // dialog.
                    webView.loadUrl(String.valueOf(request.getUrl()));
                }
                // Always returns true, so the WebView never handles a navigation by itself.
                return true;
            }
        });
        WindowDialog.show();
    }


    /**
     * Starts the server query for queue position and zones, then checks for a pending trip.
     * processConsultaFichero applies the reply, and setDatosChofer redraws from the stored values.
     */
    public void refresh() {


        // Built without an activity reference, unlike the other tasks started here.
        new GetPosicionFicheroTask().execute();
        revisaCarreraPendiente();

    }

    /**
     * Refreshes on every return to the foreground, including right after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.refresh();
    }

    /**
     * Each Dialog* method appends a page and an id query to URL_SERVER_DIALOGS; only the driver
     * tariff opens full height.
     */
    public void DialogMovimientos(View view) {
        windowDialog(URL_SERVER_DIALOGS + "get_movimientos.php?id_movil=" + VotApplication.chofer.getMovil(), false);
    }

    public void DialogTarifario(View view) {
        windowDialog(URL_SERVER_DIALOGS + "tarifario.php?id_emp=" + VotApplication.parametro.get("ID_EMP"), false);
    }

    public void DialogTarifarioChofer(View view) {
        windowDialog(URL_SERVER_DIALOGS + "tarifario_chofer.php?id_chofer=" + VotApplication.chofer.getId_chofer(), true);
    }

    /**
     * Unregisters before starting DashServicios. NEW_TASK with CLEAR_TOP clears activities above
     * an existing DashServicios instead of stacking a new one.
     */
    public void DialogServicios(View view) {
        EventBus.getDefault().unregister(this);
        Intent intent = new Intent(this, DashServicios.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    /**
     * Configures the controls by estado. "1" shows the working controls, "3" the permit view and
     * "4" the start-of-shift view, while "2" and "3" hide the estimator. Branches are independent
     * ifs, so "3" runs two of them; any other value changes nothing.
     */
    public void setBotones() {
        // The title ends with the battery level, e.g. level 80 gives "TURNO INICIADO   -   80%
        // BAT". Until a BATTERY_INFO packet arrives, the placeholder BatteryInfo supplies it.
        if (VotApplication.chofer.getEstado().equals("1")) {
            terminoTur.setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.botoneraOpciones)).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.permiso)).setVisibility(View.VISIBLE);
            ocupado.setVisibility(View.VISIBLE);
            findViewById(R.id.tarifario_chofer).setVisibility(View.VISIBLE);
            inicioTurno.setVisibility(View.GONE);
            terminoTur.setText("NO DISPONIBLE");
            ocupado.setText("INICIA VIAJE");
            ((Button) findViewById(R.id.permiso)).setText("PERMISO CORTO");
            titulo_pantalla_str = "TURNO INICIADO";
            titulo_pantalla_str = titulo_pantalla_str + "   -   " + batteryInfo.level + "% BAT";
            ((TextView) findViewById(R.id.tituloPantalla)).setText(titulo_pantalla_str);
            ((RelativeLayout) findViewById(R.id.headerPantalla)).setBackgroundColor(Color.parseColor("#ff9800"));
            // Looked up here because onCreate calls setBotones before addListenerBotonera assigns
            // estimar_costo.
            estimar_costo = (SlideToActView) findViewById(R.id.estimar_costo);
            estimar_costo.resetSlider();
            // Even in estado "1" the estimator only appears when MUESTRA_BOTON_ESTIMADOR is "SI";
            // otherwise it keeps its previous visibility.
            if (VotApplication.parametro.get("MUESTRA_BOTON_ESTIMADOR").equals("SI")) {
                estimar_costo.setVisibility(View.VISIBLE);
            }
            if (VotApplication.parametro.get("MUESTRA_SELECTOR_ZONA").equals("SI")) {
                zonas.setVisibility(View.VISIBLE);
            }

        }
        // For estado "2" this is the only change, so the other controls keep whatever a previous
        // call left.
        if (VotApplication.chofer.getEstado().equals("2") || VotApplication.chofer.getEstado().equals("3")) {
            estimar_costo = (SlideToActView) findViewById(R.id.estimar_costo);
            estimar_costo.resetSlider();
            estimar_costo.setVisibility(View.GONE);
        }
        // Shows the permit button relabelled for returning to service, and hides the trip and
        // shift sliders.
        if (VotApplication.chofer.getEstado().equals("3")) {
            ((LinearLayout) findViewById(R.id.botoneraOpciones)).setVisibility(View.VISIBLE);
            terminoTur.setVisibility(View.GONE);
            ((Button) findViewById(R.id.permiso)).setVisibility(View.VISIBLE);
            ocupado.setVisibility(View.GONE);
            inicioTurno.setVisibility(View.GONE);
            ((Button) findViewById(R.id.permiso)).setText("VOLVER EN SINTONIA");
            titulo_pantalla_str = "PERMISO ACTIVO";
            titulo_pantalla_str = titulo_pantalla_str + "   -   " + batteryInfo.level + "% BAT";
            findViewById(R.id.tarifario_chofer).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tituloPantalla)).setText(titulo_pantalla_str);
            ((RelativeLayout) findViewById(R.id.headerPantalla)).setBackgroundColor(Color.parseColor("#ff9800"));
        }
        // Shows only the INICIO slider and options bar, with a grey header and the zone selector
        // hidden.
        if (VotApplication.chofer.getEstado().equals("4")) {
            terminoTur.setVisibility(View.GONE);
            findViewById(R.id.tarifario_chofer).setVisibility(View.GONE);
            ((Button) findViewById(R.id.permiso)).setVisibility(View.GONE);
            ocupado.setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.botoneraOpciones)).setVisibility(View.VISIBLE);
            inicioTurno.setVisibility(View.VISIBLE);
            inicioTurno.setText("INICIO");
            titulo_pantalla_str = "FUERA DE SERVICIO";
            titulo_pantalla_str = titulo_pantalla_str + "   -   " + batteryInfo.level + "% BAT";
            ((TextView) findViewById(R.id.tituloPantalla)).setText(titulo_pantalla_str);
            estimar_costo = (SlideToActView) findViewById(R.id.estimar_costo);
            estimar_costo.resetSlider();
            estimar_costo.setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.headerPantalla)).setBackgroundColor(Color.parseColor("#6d6767"));
            zonas.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the session-close and estimator slide actions. It must run after
     * inicializaElementos because it relies on the views that method set up.
     */
    public void addListenerBotonera() {
        cerrar_sesion = (SlideToActView) findViewById(R.id.cerrar_sesion);
        estimar_costo = (SlideToActView) findViewById(R.id.estimar_costo);
        estimar_costo.resetSlider();

        // Closing the session needs confirmation; "NO" leaves the slider in its completed
        // position.
        cerrar_sesion.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(@NotNull SlideToActView slideToActView) {
                AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Espera.this);
                dialogo1.setTitle("Cerrar Sesion");
                dialogo1.setIcon(R.drawable.appicon_2);
                dialogo1.setCancelable(false);
                dialogo1.setMessage("¿Desea terminar el turno?");
                dialogo1.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        ArrayList<String> param = new ArrayList<>();
                        param.add(VotApplication.chofer.getLogin());
                        param.add(VotApplication.chofer.getPass());
                        param.add(VotApplication.chofer.getEstado());
                        new CloseSessionTask(Espera.this).execute(param);
                    }
                });
                dialogo1.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {

                    }
                });
                dialogo1.create().show();
            }
        });

        // The gate is the driver's own USA_ESTIMADOR value, separate from MUESTRA_BOTON_ESTIMADOR,
        // which only controls visibility.
        estimar_costo.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(@NotNull SlideToActView slideToActView) {
                if (VotApplication.chofer.get("USA_ESTIMADOR").equals("SI")) {
                    Intent intent = new Intent(Espera.this, EstimadorTarifa.class);
                    // The timer is removed before the activity starts so no refresh runs against
                    // the finishing screen.
                    autoUpdateHandler.removeCallbacks(autoUpdateRunnable);
                    Espera.this.startActivity(intent);
                    EventBus.getDefault().unregister(Espera.this);
                    Espera.this.finish();

                } else {
                    Context context = Espera.this;
                    new AlertDialog.Builder(context)
                            .setTitle("NO HABILITADO")
                            .setMessage("EL ESTIMADOR NO SE ENCUENTRA HABILITADO.")
                            .setIcon(R.drawable.appicon_2)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            })
                            .create()
                            .show();
                }
            }
        });

    }


    /**
     * Checks for an active trip and makes sure LocationService runs. Nothing happens when chofer
     * is null or estado is "4".
     */
    public void revisaCarreraPendiente() {


        Chofer chofer = VotApplication.chofer;
        if (chofer != null) {
            if (!chofer.getEstado().equals("4")) {
                // Passes true to getCarreraActual.
                VotApplication.carrera.getCarreraActual(true);
                // Starts the service only if it is not already running.
                if (!Utils.isMyServiceRunning(LocationService.class, this)) {
                    // startService can throw IllegalStateException under the platform's
                    // background-start limits; that is logged instead of crashing.
                    try {
                        Intent i = new Intent(this, LocationService.class);
                        startService(i);
                    } catch (Exception ex) {
                        Log.d(TAG, ex.toString());
                    }
                }
            }
        }
    }

    /**
     * Applies a fichero reply. Null input leaves GRUPOS holding just the placeholder and changes
     * nothing else. With {"grupos":["A","B"]} and the other keys present, GRUPOS becomes [SELEC
     * ZONA, A, B] and chofer is updated. It does not touch views; setDatosChofer does.
     */
    public void processConsultaFichero(String loadJSON) throws JSONException {
        // GRUPOS is replaced before parsing, so a JSONException still leaves the list holding only
        // the placeholder.
        GRUPOS = new ArrayList<>();
        GRUPOS.add("SELEC ZONA");
        String posFichero = "", nro_movil = "", saldo_vot = "", estado_turno = "", id_grupo = "", id_movil = "";
        if (loadJSON != null) {

            JSONObject jsonObject = new JSONObject(loadJSON);

            // getString throws JSONException for a missing key, and the exception propagates to
            // the caller.
            posFichero = jsonObject.getString("posFichero");
            estado_turno = jsonObject.getString("estado_turno");
            nro_movil = jsonObject.getString("codigo_movil");
            id_movil = jsonObject.getString("id_movil");
            saldo_vot = jsonObject.getString("saldo_vot");
            id_grupo = jsonObject.getString("id_grupo");
            // These two fields are assigned before the groups array and chofer updates, so a reply
            // missing "grupos" updates them but not the driver.
            GRUPO_ACTUAL = jsonObject.getString("grupo_actual");
            TOTAL_GRUPO = jsonObject.getString("total_grupo");
            JSONArray grupos = jsonObject.getJSONArray("grupos");
            if (VotApplication.chofer != null) {
                VotApplication.chofer.setValue("SALDO_VOT", saldo_vot);
                VotApplication.chofer.setValue("MOVIL_QTH", id_grupo);
                // Balance and zone id are stored in both branches. Only a non-"4" state copies
                // queue position, state, vehicle code and id.
                if (!estado_turno.equals("4")) {
                    VotApplication.chofer.setPosFichero(posFichero);
                    VotApplication.chofer.setEstado(estado_turno);
                    VotApplication.chofer.setCodigoMovil(nro_movil);
                    VotApplication.chofer.setMovil(id_movil);
                    VotApplication.chofer.setSaldo(saldo_vot);
                } else {
                    // In estado "4" the position, vehicle code and vehicle id are set to "-", and
                    // the estado is forced to "4".
                    VotApplication.chofer.setPosFichero("-");
                    VotApplication.chofer.setEstado("4");
                    VotApplication.chofer.setSaldo(saldo_vot);
                    VotApplication.chofer.setCodigoMovil("-");
                    VotApplication.chofer.setMovil("-");
                }
            }

            // Appends entries in server order, so spinner index i maps to grupos[i-1].
            for (int i = 0; i < grupos.length(); i++) {
                String grupo = grupos.get(i).toString();
                GRUPOS.add(grupo);
            }
            // AL_DIA is read only for ID_EMP "66". A reply without al_dia then throws after
            // everything else has been applied.
            if (VotApplication.parametro.get("ID_EMP").equals("66")) {
                VotApplication.parametro.update("AL_DIA", jsonObject.getString("al_dia"));
            }
        }


    }

    /**
     * Routes to the screen for the current trip. Only ESTADO_CARRERA "1" or "2" leads anywhere.
     * TIPO_CARRERA "2" goes to TaximetroActivity unless ESTADO_INTERNO is "5", ahead of every
     * other check; for example interno "3" with tipo "2" opens TaximetroActivity, not EnCamino.
     */
    public void parseNuevaCarrera() {
        Utils.log("parse nueva carrera");
        // Starts LocationService before routing so location keeps being tracked on the next
        // screen.
        if (!Utils.isMyServiceRunning(LocationService.class, this)) {
            Intent i = new Intent(this, LocationService.class);
            startService(i);
        }
        // dismiss() on a dialog that is not showing is harmless, but it is wrapped in a try
        // anyway.
        try {
            masterDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // ESTADO_INTERNO picks the screen: "" opens the accept fragment, "2"/"3" EnCamino, "4"
        // TaximetroActivity, "5" Finaliza, and anything else the fragment.
        if (VotApplication.carrera.get("ESTADO_CARRERA").equals("1") || VotApplication.carrera.get("ESTADO_CARRERA").equals("2")) {
            Intent intent = null;
            if (!VotApplication.carrera.get("ESTADO_INTERNO").equals("5") && VotApplication.carrera.get("TIPO_CARRERA").equals("2")) {
                intent = new Intent(this, TaximetroActivity.class);
            } else if (VotApplication.carrera.get("ESTADO_INTERNO").equals("")) {
                // The fragment branches leave intent null, so this screen stays open underneath.
                openFragmentAcepta();
            } else if (VotApplication.carrera.get("ESTADO_INTERNO").equals("3") || VotApplication.carrera.get("ESTADO_INTERNO").equals("2")) {
                intent = new Intent(this, EnCamino.class);
            } else if (VotApplication.carrera.get("ESTADO_INTERNO").equals("4")) {
                intent = new Intent(this, TaximetroActivity.class);
            } else if (VotApplication.carrera.get("ESTADO_INTERNO").equals("5")) {
                intent = new Intent(this, Finaliza.class);
            } else {
                openFragmentAcepta();
            }
            // Only an activity route leaves this screen; the fragment routes reach the log below.
            if (intent != null) {
                Utils.log("iniciando desde Espera");
                // Unregisters before starting the next screen so this instance stops handling
                // events once it is leaving.
                EventBus.getDefault().unregister(this);
                intent.putExtra("ERROR_INTERNET", false);
                intent.putExtra("id_carrera", VotApplication.carrera.get("ID"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // The timer is removed after startActivity and before finish.
                autoUpdateHandler.removeCallbacks(autoUpdateRunnable);
                Espera.this.finish();
            } else {
                Log.d("develop", " intent null");
            }
        } else if (masterDialog.isShowing()) {
            // Any other ESTADO_CARRERA only closes the progress dialog.
            masterDialog.dismiss();
        }
    }

    /**
     * Shows the accept-trip fragment once. The flag is set before the commit, so a second
     * NUEVA_CARRERA event while it is open does nothing.
     */
    public void openFragmentAcepta() {
        if (!flag_fragment_acepta_abierto) {
            findViewById(R.id.container).setVisibility(View.VISIBLE);
            flag_fragment_acepta_abierto = true;
            AceptaCarreraRefactorFragment aceptaFragment = new AceptaCarreraRefactorFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The tag "fragment_acepta_carrera" is what the carrera_cancelada handler uses to find
            // and remove this fragment.
            transaction.replace(android.R.id.content, aceptaFragment, "fragment_acepta_carrera");
            // Added to the back stack, so Back pops the fragment before reaching onBackPressed.
            transaction.addToBackStack(null);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commit();
        }
    }

    /**
     * Dispatches on event.tipo with independent ifs, so each event is checked against every case.
     * The last case tests event.message instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A new-trip event goes straight to routing, which may finish this activity.
        if (event.tipo.equals("NUEVA_CARRERA")) {
            parseNuevaCarrera();
        }
        Log.d(TAG, "onMessageEvent: " + event.toString());
        // Re-queries the fichero, then shows the server's message in a dialog.
        if (event.tipo.equals("cambioEstado")) {
            // Started directly instead of via refresh(), so no pending-trip check runs for this
            // event.
            new GetPosicionFicheroTask().execute();
            AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
            dialogo1.setTitle("Aviso");
            dialogo1.setIcon(R.drawable.appicon_2);
            dialogo1.setMessage(event.message);
            dialogo1.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogo1, int id) {

                }
            });
            Dialog alert = dialogo1.create();
            // show() can throw BadTokenException if the window is gone by delivery time; the
            // exception is swallowed so the handler continues.
            try {
                alert.show();
            } catch (Exception e) {
            }
        }
        // Lets other components trigger the same refresh as the timer.
        if (event.tipo.equals("refresh")) {
            this.refresh();
        }

        if (event.tipo.equals("Parametro")) {
            Log.d(TAG, "VotApplication.parametro.get: " + VotApplication.parametro.get("TIEMPO_ENVIA_UBICACION"));
        }
        if (event.tipo.equals("params")) {
        }
        // Resets the plate label to black after the blue that onString sets on "SOS_RUNNING".
        if (event.tipo.equals("stop_sos")) {
            ((TextView) findViewById(R.id.patenteMovil)).setTextColor(Color.parseColor("#000000"));
        }
        if (event.tipo.equals("print")) {
        }

        if (event.message.equals("STOP-TAXIMETRO")) {

        }
        // Non-cancelable notice with only an OK button; nothing is downloaded or opened from here.
        if (event.tipo.equals("APP_CABECERA_UPDATE")) {
            AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
            dialogo1.setTitle("Aviso");
            dialogo1.setCancelable(false);
            dialogo1.setIcon(R.drawable.appicon_2);
            dialogo1.setMessage("Hay una actualizacion disponible para la Aplicacion de Usuario trasera");
            dialogo1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogo1, int id) {

                }
            });
            Dialog alert = dialogo1.create();
            try {
                alert.show();
            } catch (Exception e) {
            }
        }
        // If the accept fragment is visible, stops its sound and reply timer and removes it. A
        // cancellation dialog and sound then follow in every case, fragment or not.
        if (event.tipo.equals("carrera_cancelada")) {
            AceptaCarreraRefactorFragment aceptaFragment = (AceptaCarreraRefactorFragment) getSupportFragmentManager().findFragmentByTag("fragment_acepta_carrera");
            // isVisible() is false once the fragment is removed or hidden, so its media player and
            // timer are only touched while it is on screen.
            if (aceptaFragment != null && aceptaFragment.isVisible()) {
                aceptaFragment.mediaPlayer.stop();
                aceptaFragment.timerRespuesta.cancel();
                // Removes the fragment with a plain commit; flag_fragment_acepta_abierto is left
                // as it is.
                getSupportFragmentManager().beginTransaction().remove(aceptaFragment).commit();
                findViewById(R.id.container).setVisibility(View.GONE);
            }

            AlertDialog.Builder dialogo2 = new AlertDialog.Builder(this);
            dialogo2.setTitle("Carrera Cancelada");
            dialogo2.setIcon(R.drawable.appicon_2);
            dialogo2.setMessage(event.message);
            dialogo2.setCancelable(false);
            dialogo2.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogo1, int id) {

                }
            });

            dialogo2.create().show();
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Creates a new MediaPlayer for each cancellation. The completion listener below
            // releases it, so repeated cancellations do not keep players alive.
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
     * Stores each BATTERY_INFO packet. It refreshes once on the first packet and may raise the
     * low-battery dialog; other packet types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaquete(Paquete paquete) {
        if (paquete.tipo.equals("BATTERY_INFO")) {

            // Stored so the next setBotones call shows the new level in the title.
            batteryInfo = (BatteryInfo) paquete.object;

            // The first packet triggers an extra refresh so the title shows a real battery level
            // instead of the placeholder.
            if (!flag_first_batt) {
                this.refresh();
                flag_first_batt = true;
            }

            // Warns at or below the threshold while unplugged. With NIVEL_MINIMO_BATERIA "20",
            // levels 20 and 15 warn, while 21 does not, and any level while charging does not.
            if (batteryInfo.getLevel() <= Integer.parseInt(VotApplication.parametro.get("NIVEL_MINIMO_BATERIA")) && !flag_dialog_batt && batteryInfo.cargando.equals("NO CONECTADO")) {
                // Set before showing, and never cleared, so a later drop does not show the dialog
                // again on this instance.
                flag_dialog_batt = true;
                AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
                dialogo1.setTitle("BATERIA BAJA");
                dialogo1.setIcon(R.drawable.appicon_2);
                dialogo1.setMessage("La carga de la bateria es menor a " + VotApplication.parametro.get("NIVEL_MINIMO_BATERIA") + "%. \nConecte el telefono a un cargador.");
                dialogo1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {

                    }
                });
                AlertDialog alert = dialogo1.create();
                alert.show();
            }

        }
    }

    /**
     * Parses the coordinate strings into lat and lon. A malformed string throws
     * NumberFormatException inside the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLatLon(LatLon who) {
        this.lat = Double.parseDouble(who.lt);
        this.lon = Double.parseDouble(who.ln);
    }

    /**
     * Receives plain String events, including the ones this activity posts, but acts only on
     * "SOS_RUNNING".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onString(String tipo) {
        // Turns the plate label blue while SOS runs; the "stop_sos" MessageEvent turns it back to
        // black.
        if (tipo.equals("SOS_RUNNING")) {
            ((TextView) findViewById(R.id.patenteMovil)).setTextColor(Color.parseColor("#0000FF"));
        }
    }

}

/*
 * Startup screen that decides which screen the app opens first. onCreate keeps the display on over
 * the lock screen, shows the version, starts ReaderService and calls verificaConexion, which stops
 * at a dialog when there is no internet. With update set, it starts GetParams and waits for a
 * params event with message OK; onMessageEvent then checks login, and SetPermissions sends the
 * driver to SolicitudPermisos when a permission is missing. continuar waits one second, then picks
 * between TerminoSinInternet, RegistraMovil, Espera and Login. Each path that leaves this screen
 * unregisters from EventBus first.
 */
package cl.teldetor.taximetro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cl.teldetor.taximetro.ClasesApp.MessageEvent;
import cl.teldetor.taximetro.ClasesApp.TerminoOffline;
import cl.teldetor.taximetro.ClassesMain.CheckNetwork;
import cl.teldetor.taximetro.ClassesMain.Permissions;
import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.Models.Chofer;
import cl.teldetor.taximetro.Permisos.SolicitudPermisos;
import cl.teldetor.taximetro.Services.GetParams;
import cl.teldetor.taximetro.Services.ReaderService;
import cl.teldetor.taximetro.Utils.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Splash extends AppCompatActivity {
     public String TAG = "DEVELOP_SPLASH";
    public TerminoOffline terminoOffline;
    public TextView version_app;
    public Intent ReaderService;
    private Window window;
    public int versionCode;
    public String versionName;
    /**
     * Defaults to true; a caller can pass update=false to skip the parameter download and let
     * verificaConexion route on at once.
     */
    public boolean update = true;

    public static final int PERMISSION_ALL = 1;

    public ProgressBar progressBar2;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG,"------------------ ON CREATE EN SPLASH.JAVA ------------------");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        try {
            // getBooleanExtra returns the default true when the extra is absent.
            update = getIntent().getBooleanExtra("update",true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Mantiene la pantalla encendida y se muestra sobre la pantalla de bloqueo

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // The values -1 and empty stay if the package lookup fails, so the label then reads just
        // "Versión ".
        versionCode = -1;
        versionName = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Se inicia escucha de message events
        EventBus.getDefault().register(this);
        getSupportActionBar().hide();
        // Loaded here and read later in continuar to detect a trip that ended without internet.
        terminoOffline = new TerminoOffline(this);

        ReaderService = new Intent(this, ReaderService.class);
        try{
            // A failure to start the reader service is only logged, and startup continues.
            startService(ReaderService);
        }catch (Exception e){
            e.printStackTrace();
        }

        version_app = (TextView) findViewById(R.id.version_app);
        version_app.setText("Versión "+versionName);

        // Runs after the EventBus registration above, because the update path depends on the
        // params event reaching onMessageEvent.
        verificaConexion();


        FileUtils.checkFiles(this);

    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void SetPermissions(){
        // The list grows with the API level: FOREGROUND_SERVICE is added on API 28 and up, and
        // ACCESS_BACKGROUND_LOCATION on API 29 and up.
        String[] permissions = {
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.VIBRATE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.DISABLE_KEYGUARD,
                Manifest.permission.READ_PHONE_STATE
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions = Permissions.addItemToStringArray(permissions,Manifest.permission.FOREGROUND_SERVICE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = Permissions.addItemToStringArray(permissions,Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }



        // If any permission in the list is missing, the driver is sent to SolicitudPermisos and
        // this screen ends; routing goes on to continuar only when all are granted.
        if(!Permissions.hasPermissions(this, permissions)) {
            startActivity(new Intent(this, SolicitudPermisos.class));
            EventBus.getDefault().unregister(this);
            finish();
        } else {
            continuar();
        }
    }

    // METODO QUE RECIBE EL EVENTO DE PARAMETROS LISTOS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){

        // Only a params event with the message OK moves on; any other message leaves the splash
        // waiting with its progress bar showing.
        if(event.tipo.equals("params")){
            if(event.message.equals("OK")){
                // Login is checked only once the parameters are ready; without a logged-in driver
                // the app clears the task top and opens Login.
                if(Chofer.someoneLogued(this)) {
                    SetPermissions();
                }else{
                    Intent intent = new Intent(this, Login.class);
                    EventBus.getDefault().unregister(this);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        }

    }

    public void verificaConexion() {
        progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
        progressBar2.setVisibility(View.VISIBLE);

        // Without internet nothing is routed; the dialog's only button finishes the activity.
        if (CheckNetwork.isInternetAvailable(Splash.this)) {

            if(update){
                // GetParams is started only if it is not already running; either way, routing
                // waits for the params event.
                if(!Utils.isMyServiceRunning(GetParams.class,this)){
                    startService(new Intent(this, GetParams.class));
                }
            }else{

                // With update off, parameters are not refreshed and SetPermissions is skipped, so
                // a logged-in driver goes straight to continuar.
                if(Chofer.someoneLogued(this)){
                    continuar();
                }else{
                    Intent intent = new Intent(this, Login.class);
                    EventBus.getDefault().unregister(this);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

            }


        } else {
            new AlertDialog.Builder(Splash.this)
                    .setTitle("Sin Conexión a internet.")
                    .setCancelable(false)
                    .setMessage("Esta aplicación necesita una conexión a internet para funcionar.")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            EventBus.getDefault().unregister(Splash.this);
                            Splash.this.finish();
                        }
                    })
                    .create().show();
        }
    }

    private void continuar(){
        // The 1000 ms delay keeps the splash visible for a second; login is checked again when the
        // delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                Intent intent = new Intent();


                if (Chofer.someoneLogued(Splash.this)) {

                    // A stored offline termination that has an ID and HABILITADO set to SI comes
                    // first, so that trip is closed before anything else.
                    if (!terminoOffline.get("ID").equals("")
                            && terminoOffline.get("HABILITADO").equals("SI")) {

                        intent = new Intent(Splash.this, TerminoSinInternet.class);

                    } else if (VotApplication.parametro.get("MOVIL_ID").equals("")) {
                        // An empty MOVIL_ID in the parameters sends the driver to RegistraMovil.
                        intent = new Intent(Splash.this, RegistraMovil.class);
                    } else {

                        // The shared chofer is loaded if it is null and given the vehicle id and
                        // code before Espera opens.
                        if (VotApplication.chofer == null)
                            VotApplication.chofer = Chofer.getChoferConnection(VotApplication.instance);

                        VotApplication.chofer.setMovil(VotApplication.parametro.get("MOVIL_ID"));
                        VotApplication.chofer.setCodigoMovil(VotApplication.parametro.get("MOVIL_CODIGO"));
                        intent = new Intent(Splash.this, Espera.class);

                    }

                    // refer=SPLASH is added only for the logged-in destinations, never for Login.
                    intent.putExtra("refer","SPLASH");

                } else {
                    intent = new Intent(Splash.this, Login.class);
                }

                EventBus.getDefault().unregister(Splash.this);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

}

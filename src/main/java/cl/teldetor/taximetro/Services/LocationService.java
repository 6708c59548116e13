/*
 * Keeps the driver's position flowing to the backend as a foreground service while a driver is
 * loaded. onCreate loads LocationParams, opens a SocketManager, creates the Taximetro and starts
 * two main-thread loops: one every TiempoAutoUpdate seconds that acts on the driver's estado and
 * posts the location over HTTP, and one every 20 s that pushes the position over the socket. GPS
 * and network fixes feed a shared listener that stores the last fix, persists it periodically,
 * advances the taximeter in estado "3" and sends accurate fixes on the socket. EventBus commands
 * start, stop or pause the meter, handle SOS and new rides, and can tear the service down. Battery
 * broadcasts are relayed through the bus back into batteryInfo, and onDestroy removes the
 * callbacks, receiver, location listener, socket and bus registration.
 */
package cl.teldetor.taximetro.Services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import cl.teldetor.taximetro.ClasesApp.BatteryInfo;
import cl.teldetor.taximetro.ClasesApp.MessageEvent;
import cl.teldetor.taximetro.ClasesApp.Paquete;
import cl.teldetor.taximetro.ClassesMain.AdminSQLiteOpenHelper;
import cl.teldetor.taximetro.ClassesMain.SocketManager;
import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.Espera;
import cl.teldetor.taximetro.R;
import cl.teldetor.taximetro.Services.Location.LocationParams;
import cl.teldetor.taximetro.Services.Location.SocketUpdates;
import cl.teldetor.taximetro.Services.Location.Taximetro;
import cl.teldetor.taximetro.Splash;
import cl.teldetor.taximetro.Tasks.Espera.GetPosicionFicheroTask;
import cl.teldetor.taximetro.Tasks.LocationService.enviaUbicacion;
import cl.teldetor.taximetro.VotApplication;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class LocationService extends Service   {

    private Looper    mServiceLooper;
    private ServiceHandler  mServiceHandler;

    /**
     * Starts at (0,0) from onCreate and then holds whichever provider's fix arrived last, since
     * GPS and network updates share one listener.
     */
    public  Location   mainLocation = new Location("");
    /**
     * Set to this in onCreate so other classes can reach the running service.
     */
    public  static  LocationService serviceInstance;

    public LocationManager locationManager;
    public LocationListener locationListener;

    public Taximetro   taximetro;


    public Handler   socketPosHandler ;
    public Runnable  socketPosRunnable;

    public Handler   handlerLocationTXT ;
    public Runnable  runnableLocationTXT ;


    public Date inicio;
    public LocationParams params;
    public SocketUpdates  socketUpdates;
    public SocketManager  socketManager;
    public String TAG = "DEVELOP_MON_LOCA";


    /**
     * Seconds between runs of runnableLocationTXT, kept as text from LocationParams and parsed
     * each time the runnable is scheduled.
     */
    public String TiempoAutoUpdate;
    public double lat ;
    public double lon      ;
    public int  loops  = 0 ;
    /**
     * loops_sos counts START_SOS events since the last stop_sos; id_sos stays 0 until the first of
     * them gives it a value from 10 to 99.
     */
    public int  loops_sos  = 0 ;
    public int  id_sos     = 0 ;
    public String   MOCK_LOCATION = "NO";


    /**
     * Counts location fixes in a 0..100 cycle to throttle the database writes in the listener.
     */
    public int loop_location_bd = 0;

    /**
     * If the service already exists, startService only delivers another onStartCommand; onCreate
     * and its loops are not repeated.
     */
    public static void restart(Context context) {
        context.startService(new Intent(context,LocationService.class));
    }

    public IBinder onBind(Intent arg0) {
        Utils.log(TAG,"IBinder");
        return null;
    }

    @RequiresApi(api   =   Build.VERSION_CODES.O)
    private void startMyOwnForeground() {
        String        NOTIFICATION_CHANNEL_ID  = "cl.teldetor.taximetro";
        String            channelName          = "Taximetro App";
        NotificationChannel chan               = new   NotificationChannel(
                NOTIFICATION_CHANNEL_ID,          channelName, NotificationManager.IMPORTANCE_DEFAULT);

        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);

        Intent          notificationIntent   = new Intent(getApplicationContext(), Splash.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping the notification opens Splash; Android 12 and later require PendingIntents to
        // declare mutability, here FLAG_IMMUTABLE.
        PendingIntent pendingIntent          = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent,PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification          notification  =   notificationBuilder.setOngoing(true)
                .setSmallIcon(R.drawable.appicon_2)
                .setContentTitle("VOT Chile")
                .setContentText("V.O.T. se encuentra operativo")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setContentIntent(pendingIntent)
                .build();
        // The ongoing notification, id 2 here and id 1 on older versions, is what keeps the
        // service in the foreground.
        startForeground(2, notification);

    }


    @SuppressLint("MissingPermission") @Override
    public void onCreate() {
        Utils.log(TAG,"onCreate: ");
        serviceInstance = this;
        // This looper backs only ServiceHandler; the timed loops below use Handlers on the main
        // thread.
        HandlerThread thread = new HandlerThread("VOT", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mServiceLooper  = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
        mainLocation.setLatitude(0);
        mainLocation.setLongitude(0);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startMyOwnForeground();
        } else {
            // Before Android 8.0, startForeground accepts a bare Notification without a channel.
            Notification  notification   =   new   Notification();
            startForeground(1, notification);
        }
        Toast.makeText(getApplicationContext(), "Servicio GPS Iniciado", Toast.LENGTH_SHORT).show();


        // Subscribes onMessageEvent, onString and onPaquete; onDestroy must unregister, or the bus
        // keeps delivering to this instance.
        EventBus.getDefault().register(this);
        params        = new LocationParams(getApplicationContext());
        socketUpdates = new SocketUpdates();
        // Host and port come from LocationParams, and the driver's movil identifies the vehicle,
        // so VotApplication.chofer must be set when the service is created.
        socketManager = new SocketManager(params.APACHE_SOCKET_SERVER_URL, params.APACHE_SOCKET_SERVER_PORT, VotApplication.chofer.getMovil() );



        TiempoAutoUpdate  = params.TIEMPO_UPDATE_MAPA;

        // An empty setting falls back to 30 seconds; "30" schedules each pass 30 * 1000 = 30000 ms
        // after the previous one. A non-numeric value makes Integer.parseInt throw.
        if (TiempoAutoUpdate.equals("")){   TiempoAutoUpdate  =  "30";    }
        MOCK_LOCATION     = params.MOCK_LOCATION;
        taximetro         = new Taximetro( getApplicationContext() );
        inicio            = new Date();


        // Created without a looper argument, so it binds to the thread running onCreate, which for
        // a service is the main thread; both periodic loops therefore run there.
        handlerLocationTXT = new Handler();
        runnableLocationTXT = new Runnable() {
            @Override
            public void run() {
                // Each pass refreshes or reopens the socket and then branches on estado. In "3" it
                // makes sure the meter runs. In "1" it refreshes the queue position while the
                // Espera screen exists and reloads the current ride. Any estado other than "4"
                // posts the location over HTTP.
                if(VotApplication.chofer != null){
                    if (socketManager.isConnected() ){
                        socketUpdates.send_socket_location( "movil_current_position", true);
                    }else{
                        openSocket();
                    }

                    if (  VotApplication.chofer.getEstado().equals("3")){
                        if( !taximetro.TAXIMETRO_CORRIENDO ){
                            taximetro.START( );
                        }
                    }

                    if (  VotApplication.chofer.getEstado().equals("1")){
                        if(Espera.selfInstance != null){
                            try {
                                new GetPosicionFicheroTask().execute();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        VotApplication.carrera.getCarreraActual(true);
                    }

                    if ( !VotApplication.chofer.getEstado().equals("4")){
                                /* Envío de ubicación por BE */
                        new enviaUbicacion(getApplicationContext()).execute();
                    }else{
                        onDestroy();
                    }

                    // Re-posted at the end of each pass, so the interval counts from the end of
                    // the previous pass rather than on a fixed clock.
                    handlerLocationTXT.postDelayed(runnableLocationTXT, (Integer.parseInt(TiempoAutoUpdate) * 1000));
                }else{
                    onDestroy();
                }
            }
        };
        handlerLocationTXT.postDelayed( runnableLocationTXT, (Integer.parseInt(TiempoAutoUpdate) * 1000) );
        socketPosHandler = new Handler();
        // Independent 20-second loop that only refreshes the socket position, skips estado "4",
        // and reconnects when the socket is down.
        socketPosRunnable = /*  Handler Socket Position   */ new Runnable() {
            @Override
            public void run() {
                if(VotApplication.chofer != null){
                    if ( !VotApplication.chofer.getEstado().equals("4")){
                        if (socketManager.isConnected()){
                            socketUpdates.send_socket_location("movil_current_position", true);
                        }else{
                            openSocket();
                        }
                    }
                    socketPosHandler.postDelayed(socketPosRunnable, 20 * 1000);
                }else{
                    onDestroy();
                }
            }
        };
        socketPosHandler.postDelayed( socketPosRunnable, 20 * 1000);

        locationManager = (LocationManager) getSystemService( Context . LOCATION_SERVICE ) ;
        locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                // lat and lon mirror the last fix for code that reads these fields directly.
                mainLocation = location;
                lat          = mainLocation.getLatitude();
                lon          = mainLocation.getLongitude();

                // The counter runs 1, 2, … 100, 0, 1, …, and a write happens when it is a multiple
                // of 5. That saves fixes 5, 10 … 100, then fix 101 (counter 0), then 106, 111 and
                // so on.
                if (  loop_location_bd < 100 ) {    loop_location_bd++; } else {    loop_location_bd = 0;    }
                if ( loop_location_bd % 5 == 0 ) {  AdminSQLiteOpenHelper.updateLastLocation(lat, lon, getApplicationContext() );         }
                try {
                    // Only a running trip (estado "3") updates the meter; the catch keeps a meter
                    // failure from blocking the socket step below.
                    if (VotApplication.chofer.getEstado().equals("3")) {
                        taximetro.doInLocationChange(location);
                    }
                }catch (Exception ee){
                    ee.printStackTrace();
                }

                if (socketManager.isConnected()){
                    try {// Si tenemos una precisión buena de GPS enviamos la ubicación a través de sockets
                        // getAccuracy is a radius in meters, so only fixes at least as precise as
                        // PRESICION_GPS_MONITOREO are pushed; coarser fixes are still stored
                        // above.
                        if (location.getAccuracy() <= taximetro.PRESICION_GPS_MONITOREO){
                            socketUpdates.send_socket_location("movil_current_position", false);
                        }
                    }catch (Exception ex){ex.printStackTrace();}
                }else{
                    openSocket();
                }
            }
            public void onStatusChanged(String  provider,   int  status,   Bundle extras) {}
            public void onProviderEnabled(String provider) {}
            public void onProviderDisabled(String provider) {}    };

        // Without either location permission, onCreate stops here, so no location updates, battery
        // receiver or batteryInfo are set up.
        if (    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED)  { return; }
        // minTime 1 ms and minDistance 1 m ask each provider for updates about as often as it
        // produces them.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, (float) 1, locationListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, (float) 1, locationListener);

        try {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver fires soon after
            // registration with the current battery state.
            registerReceiver( mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }catch (Exception eb ) {
            eb.printStackTrace();
        }
        // Placeholder level "0" until the first battery broadcast reaches onPaquete.
        batteryInfo     = new BatteryInfo("0", "");
    }

    /**
     * Called from both loops and the location listener whenever the socket is found down. It
     * connects only when a socket URL is configured and a driver is loaded.
     */
    public void openSocket(){
        if (!socketManager.isConnected()){
            if(!params.APACHE_SOCKET_SERVER_URL.equals("") && VotApplication.chofer != null){
                socketManager.connect(VotApplication.chofer.getMovil());
            }
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // Each START_SOS increments loops_sos and sends an SOS over the socket. id_sos is drawn
        // once, as nextInt(90) + 10 in 10..99, and stays fixed until stop_sos resets both values.
        if (messageEvent.message.equals("START_SOS")){
            this.loops_sos++;
            if (this.id_sos == 0){
                this.id_sos = new Random().nextInt(90) + 10;
            }
            socketUpdates.send_sos_socket();
        }
        if (messageEvent.message.equals("stop_sos")){
            this.loops_sos = 0;
            this.id_sos    = 0;
        }
        // This branch tests tipo rather than message, so one event can match an SOS branch and
        // this one.
        if (messageEvent.tipo.equals("NUEVA_CARRERA")) { taximetro.nuevaCarrera(); }
    }

    @Subscribe
    public void onString(String Str) {
        // Commands arrive as plain strings on the EventBus; every branch is checked, but the
        // constants differ, so a string triggers at most one of them.
        if (Str .equals("NUEVA_CARRERA_FIREBASE")){
            Utils.log("NUEVA_CARRERA_FIREBASE");
            // The music stream is set to maximum so the new-ride sound is heard; the player
            // releases itself when playback completes.
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
             if (audio != null) {
                int volumenMax = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                 audio.setStreamVolume(AudioManager.STREAM_MUSIC, volumenMax, 0);
             }
            try{
                MediaPlayer mp = MediaPlayer.create(this, R.raw.notif_firebase);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer m) { m.release(); }
                });
                mp.start();
            }catch (Exception ee){
                ee.printStackTrace();
            }
        }

        if( Str.equals("INICIA_TAXIMETRO")) {
            taximetro.START( );
            if (socketManager.isConnected()) { socketUpdates.send_socket_location("movil_current_position", true); }

        }
        if( Str.equals("STOP_TAXIMETRO")) {
            Log.d(TAG, "instruccion de detener taximetro");
            taximetro.STOP( );
            if (socketManager.isConnected()) { socketUpdates.send_socket_location("movil_current_position", true); }
        }
        // Toggles the flag, so two PAUSA_TAX messages restore the earlier state.
        if( Str.equals("PAUSA_TAX")){ taximetro.pausado = !taximetro.pausado; }
        if( Str.equals("SOCKET_NO_CONECTED")){ socketManager.connect(""); }

        if( Str.equals("TAXIMETRO_CORRIENDO")){
            taximetro.TAXIMETRO_CORRIENDO = true;
            if (socketManager.isConnected()){ socketUpdates.send_socket_location("movil_current_position", false); }
        }

        if (Str.equals("carrera_aceptada_en_camino")){
            // Builds a payload such as
            // {"id_carrera":…,"id_movil":…,"id_emp":…,"tipo":"carrera_aceptada"}; it is sent
            // without checking isConnected, unlike the position update that follows.
            Map      < String, String > map        =  new HashMap < String, String > ();
            map.put("id_carrera", VotApplication.carrera.get("ID"));
            map.put("id_movil", VotApplication.chofer.getMovil());
            map.put("id_emp", VotApplication.chofer.getId_emp());
            map.put("tipo", "carrera_aceptada");
            JSONObject object = new JSONObject(map);
            socketManager.sendData(object.toString());
            if (socketManager.isConnected()){ socketUpdates.send_socket_location("movil_current_position", true); }
        }

        if (Str.equals("CIERRA_TURNO") || Str.equals("CIERRA_SERVICIO")){
            if (socketManager.isConnected()){ socketUpdates.send_socket_location("movil_current_position", true); }
            // The final position is sent before teardown.
            onDestroy();
        }

        if (Str.equals("PANTALLA_ESPERA")){
            if (socketManager.isConnected()){ socketUpdates.send_socket_location("movil_current_position", true); }
        }


    }

    public BatteryInfo batteryInfo ;

    /**
     * level defaults to 0 and plugged to -1, which maps to "NO CONECTADO"; e.g. level 57 on USB
     * posts BatteryInfo("57", "CONECTADO_USB").
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
        @Override public void onReceive(Context arg0, Intent intent) {
            int    level           = intent.getIntExtra("level", 0);
            int   plugged       =  intent. getIntExtra ("plugged", -1);
            String estadoCargador = "NO CONECTADO";
            if (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                estadoCargador = "CONECTADO_WIRELESS";
            }
            if (plugged==   BatteryManager. BATTERY_PLUGGED_USB) {
                estadoCargador = "CONECTADO_USB";
            }
            if  (plugged == BatteryManager.BATTERY_PLUGGED_AC ) {
                estadoCargador = "CONECTADO_AC";
            }

            String  horaInicio  =    "";
            String  calBateria  =    horaInicio+String.valueOf(level);
            BatteryInfo  bi     =   new   BatteryInfo(calBateria, estadoCargador);
            // Posted on the bus rather than stored directly, so onPaquete below and any other
            // subscriber receive the same BatteryInfo.
            EventBus.getDefault().post(new Paquete ("BATTERY_INFO", bi));
        }
    };

    @Subscribe
    public void onPaquete(Paquete paquete) {
        if (paquete.tipo.equals("BATTERY_INFO")) {
            batteryInfo   = (BatteryInfo)  paquete.object;
        }

    }

    /**
     * Messages from onStartCommand arrive here and are consumed with no action; the periodic work
     * runs on the main-thread handlers set up in onCreate.
     */
    public final class ServiceHandler extends Handler    {
        public ServiceHandler(Looper looper) {
            super(looper);
        }
        @Override public void  handleMessage(Message  msg)  {
        }
    }

    /**
     * Also called directly from both loops and from the CIERRA commands. Each teardown step has
     * its own try, so one failure does not skip the rest, and stopSelf at the end stops the
     * service.
     */
    @Override public void onDestroy() {
        Log.d(TAG, "onDestroyServicio");
        super.onDestroy();
        try {
            taximetro.TaximetroHandler.removeCallbacks(taximetro.TaximetroRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            handlerLocationTXT. removeCallbacks(   runnableLocationTXT);
            runnableLocationTXT  =    null;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        try {
            socketPosHandler. removeCallbacks(   socketPosRunnable);
            socketPosRunnable  =    null;
        }catch (Exception ex){
            ex.printStackTrace();
        }

        try {
            unregisterReceiver(mBatInfoReceiver);
        }catch (Exception ed ){
            ed.printStackTrace();
        }
        try {
            locationManager.removeUpdates(locationListener);
        }catch (Exception el ){
            el.printStackTrace();
        }
        mServiceLooper.quit();
        socketManager.serverDisconnect();
        EventBus.getDefault( ).unregister(this );
        stopSelf();
    }

    /**
     * START_STICKY asks the system to recreate the service if it is killed, which runs onCreate
     * and its loops again.
     */
    public int onStartCommand(Intent intent, int flags, int startId){
        Message msg   = mServiceHandler.obtainMessage();
        msg.arg1      = startId;
        mServiceHandler.sendMessage(msg);
        return START_STICKY;
    }

    /**
     * Drops the meter's pending runnable and gives it a new Handler on the calling thread, then
     * restarts the meter if estado is "3" and it is not already running.
     */
    @Override
    public void onRebind(Intent intent) {
        Utils.log(TAG, "onRebind: ");
        super.onRebind(intent);
        try {
            taximetro.TaximetroHandler.removeCallbacks(taximetro.TaximetroRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taximetro.TaximetroHandler = new Handler();

        if ( VotApplication.chofer.getEstado().equals("3")){
            if( !taximetro.TAXIMETRO_CORRIENDO ){   taximetro.START( ); }
        }
    }

}

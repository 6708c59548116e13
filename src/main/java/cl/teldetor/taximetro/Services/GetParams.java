/*
 * Downloads the app's key/value settings from the server, saves them into the local parametros
 * table, and then stops itself. onCreate starts a background HandlerThread and reads the device's
 * ANDROID_ID. Each onStartCommand posts a message whose handler launches a getParams AsyncTask.
 * That task builds a get_preferences.php query from the current driver id and the device id, and
 * fetches it through WebReqParams, which holds the HTTP code. On success parseParams walks the
 * returned JSON array, writes each pair with insertParams, announces completion on the EventBus
 * and calls stopSelf; when the request throws, it shows a toast and schedules another attempt five
 * seconds later.
 */
package cl.teldetor.taximetro.Services;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import cl.teldetor.taximetro.ClasesApp.KeyValData;
import cl.teldetor.taximetro.ClasesApp.MessageEvent;
import cl.teldetor.taximetro.VotApplication;

import eu.amirs.JSON;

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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GetParams extends Service {


    private Looper mServiceLooper; // Looper que ejecuta el hilo. Este Hilo siempre esta vivo.
    private ServiceHandler mServiceHandler; //Handler asociado al Thread actual, con este se pueden postear mensajes al thread.
    public static String TAG = "DEVELOP_GETPARAMS";

    /**
     * Both ids start empty and are filled in onCreate with the same Settings.Secure.ANDROID_ID
     * value, so the request carries that value in both android_id and alt_id.
     */
    public String  Android_id  = "";
    public String  alt_id      = "";


    /**
     * Returning null means clients cannot bind; the service is driven only through startService
     * and onStartCommand.
     */
    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public void onDestroy() {
        // Quitting the looper ends the HandlerThread created in onCreate and discards any messages
        // still queued, including a pending five-second retry.
        mServiceLooper.quit();
        super.onDestroy();
    }

    @Override public void onCreate() {

        // onCreate runs before the first onStartCommand, so mServiceHandler already exists when a
        // start request posts to it.
        HandlerThread thread = new HandlerThread("GetParams");
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);

        Android_id = alt_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public final class ServiceHandler extends Handler {
        /**
         * Bound to the looper of the service's HandlerThread, so handleMessage runs there rather
         * than on the main thread.
         */
        public ServiceHandler(Looper looper) { super(looper); }
        /**
         * Each message, from onStartCommand or from the delayed retry, needs a fresh task because
         * an AsyncTask instance can be executed only once; msg.arg1 is not read.
         */
        @Override public void handleMessage(Message msg) {
            new getParams().execute(); // Creamos una tarea asincrona.
        }
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg); // Post de un Mensaje al hilo.
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, which triggers another fetch.
        return START_STICKY;
    }

    /**
     * Holds the server base URL and makes blocking HTTP requests, so it must be used off the main
     * thread. The first two overloads build the URL and both end in the overload that takes a
     * form-parameter map.
     */
    public class WebReqParams extends Application {
        public String  response = null;
        public final static int GET  =  1;
        public final static int POST =  2;

        public  String  TAG  = "Develop_WebReqParams";
        public  String  urladdress ;
        public  String  packageName  =  "cl.teldetor.taximetro";
        public  String  URL_SERVER   =  VotApplication.urlServer;

        public String makeWebServiceCall (String parametro, int method) throws Exception {
            // parametro must already hold a path with '?' and its first query pair, because the
            // fixed pairs start with '&'. For example "/get_preferences.php?id_chofer=7" becomes
            // URL_SERVER +
            // "/get_preferences.php?id_chofer=7&origen_api=1&version_aplicacion=143&package=cl.teldetor.taximetro".
            urladdress  =  URL_SERVER+parametro+"&origen_api=1&version_aplicacion=143&package="+packageName;
            Log.d(TAG, "makeWebServiceCall: URL: "+urladdress);
            try {
                return    makeWebServiceCall (urladdress, method, null );
            } catch (Exception e)  {
                throw e;
            }
        }
        /**
         * With TipoURL true, parametro is a path appended to URL_SERVER; with false it is used as
         * the complete URL. No fixed query pairs are added on this path.
         */
        public String makeWebServiceCall (String parametro, int method, boolean TipoURL) throws Exception  {
            urladdress = (TipoURL) ? URL_SERVER+parametro : parametro ;
            Log.d(TAG, "makeWebServiceCall: "+urladdress);
            return    makeWebServiceCall (urladdress, method, null );
        }
        public String makeWebServiceCall (String urladdress, int method, HashMap < String, String > params)  throws Exception  {
            URL url = new URL (urladdress);
            HttpURLConnection conn   =   (HttpURLConnection) url.openConnection();
            int        responseCode  =   0;
            // Timeouts are in milliseconds: 2.5 s to connect and 4.5 s per read. When either
            // expires, the exception reaches the caller, and getParams treats it as no
            // connectivity.
            conn.setReadTimeout(4500);
            conn.setConnectTimeout(2500);
            conn.setDoInput(true);

            // A method value other than GET or POST leaves HttpURLConnection at its default, which
            // is GET.
            if(method == POST)
                conn.setRequestMethod("POST");
            else if(method  == GET)
                conn.setRequestMethod("GET");

            // Pairs are URL-encoded and joined by '&' in HashMap iteration order, not insertion
            // order; e.g. {a=1, b="x y"} is written as a=1&b=x+y or b=x+y&a=1.
            if(params  != null)  {
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                StringBuilder  result = new StringBuilder();
                boolean first  =  true;
                for  (Map.Entry  <String ,  String> pair : params.entrySet( ))  {
                    if (first)  first = false;
                    else
                        result.append("&");
                    result.append(URLEncoder.encode(pair.getKey( ),   "UTF-8"));
                    result.append("=");
                    result.append(URLEncoder.encode(pair.getValue( ), "UTF-8"));
                }
                writer.write	(result.toString()  );
                writer.flush	();
                writer.close	();
                os.close( );
            }

            responseCode          =  conn.getResponseCode();
            String    line;
            String    response     =  "";
            // Only HTTP 200 yields a body; any other status returns "" rather than throwing.
            if(responseCode == HttpURLConnection.HTTP_OK)  {
                BufferedReader br = new BufferedReader(
                        new    InputStreamReader(conn.getInputStream( ) )
                );
                try {
                    // readLine strips line terminators, so a multi-line reply is joined with no
                    // separator between lines.
                    while  ((line  = br.readLine()) != null )
                        response += line;
                } finally {
                    br.close();
                    conn.disconnect();
                }
            }
            else   response = "";
            conn.disconnect();
            return response;
        }
    }

    /**
     * Runs one fetch. doInBackground makes the blocking request on the AsyncTask worker and
     * records the outcome in DATA and NO_INTERNET; onPostExecute reads these to decide between
     * parsing and retrying.
     */
    public class getParams extends AsyncTask<Void, Void, Void>{

        public String DATA         = "";
        public boolean NO_INTERNET = false;

        private getParams() {}

        @Override
        public Void doInBackground(Void... params) {
            WebReqParams mTask      = new WebReqParams( );
            String DatosChofer   = "";
            // When no driver is loaded, the lookup throws and id_chofer is sent as an empty value,
            // while the device ids are still sent.
            try{
                DatosChofer  = VotApplication.chofer.getId_chofer();
            }catch (Exception ec){
                Log.d(TAG, "handleMessage: NO CHOFER, getting params from android_id");
            }

            // Values are inserted as they are. The result, e.g.
            // "/get_preferences.php?id_chofer=12&android_id=…&alt_id=…", already contains the '?'
            // that makeWebServiceCall expects before its '&'-prefixed pairs.
            String urlParams =  "/get_preferences.php?" +
                                "id_chofer="            + DatosChofer +
                                "&android_id="          + Android_id +
                                "&alt_id="              + alt_id ;

            Log.d(TAG, "GETPARAMS>>>SERVICE>>> : getParams: "+urlParams);
            try {
                // Only an exception sets NO_INTERNET; a non-200 reply comes back as "" and goes on
                // to parseParams.
                DATA = mTask.makeWebServiceCall(urlParams, mTask.GET);
            } catch (Exception e) {
                e.printStackTrace();
                NO_INTERNET = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void response ){
            super.onPostExecute(response);
            if (NO_INTERNET) {
                Toast.makeText(getApplicationContext(),"Error de Internet", Toast.LENGTH_LONG).show();
                // Retries with a fresh task through the service's handler 5 s later, until a
                // request completes without throwing or the service stops.
                mServiceHandler.sendEmptyMessageDelayed(0, 5000);
            } else {
                // A parsing failure is only logged. No event is posted, stopSelf is not reached
                // and no retry is scheduled, so the service stays started but idle.
                try {
                    parseParams(DATA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * data is expected to be a JSON array of objects with KEY and VALUE members; e.g.
     * [{"KEY":"a","VALUE":"1"},{"KEY":"b","VALUE":"2"}] writes two rows, and an empty array writes
     * none but still posts the event and stops.
     */
    public void parseParams(String data ){
        ArrayList < KeyValData > KeyParams =   new ArrayList < KeyValData > ();
        JSON   json     =  new JSON(data);
        for(int i  =  0; i  <  json.count(); i++){
            JSON json_data   = json.index(i);
            KeyParams.add(   new KeyValData(
            json_data.key("KEY").toString(),
            json_data.key("VALUE").toString()
            )
            );
            insertParams(getApplicationContext(), json_data.key("KEY").toString(),  json_data.key("VALUE").toString() );
        }
        // Posted only after every pair has been written, so listeners can read parametros as soon
        // as they receive it; stopSelf then ends the service until the next start.
        EventBus.getDefault().post(new MessageEvent("OK", "params"));
        stopSelf();
    }

    /**
     * INSERT OR REPLACE replaces an existing row only when the new one collides with a uniqueness
     * constraint on parametros, and otherwise adds a row. Returns false whenever execSQL throws.
     */
    public boolean insertParams( Context context, String clave, String valor  ){
        String query = "INSERT OR REPLACE into parametros(nombre, valor) " +
                "values (?, ?)" ;
        Boolean estado = true;
        try{
            VotApplication.getDB().execSQL(query, new Object[]{clave, valor});
            estado   =  true;
        }catch (Exception ec){
            estado = false;
        }
        return estado;
    }




}

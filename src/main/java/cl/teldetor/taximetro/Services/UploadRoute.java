/*
 * Uploads the stored GPS points of one ride to the server in successive requests, then deletes
 * them. onStartCommand reads the ride id, and a message to a handler on a background thread counts
 * the ride's points and starts the first Upload. Each Upload sends route.getJson for that ride
 * with a loop counter and the starting point total. On a "success" reply with more than ten points
 * left, it calls route.reduceSize with 10 and sends again; otherwise it deletes the ride's route
 * and stops the service. A network exception retries after half a second, and any other reply
 * retries at once.
 */
package cl.teldetor.taximetro.Services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cl.teldetor.taximetro.ClasesApp.Route;
import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.ClassesMain.WebRequest;

public class UploadRoute extends Service {

    public UploadRoute() {
    }

    private static String TAG = "DEVELOP_UPLOAD_ROUTE";

    public Route route;
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    /**
     * Defaults to "0" and is set back to "0" when the intent has no ride id; handleMessage reads
     * this field when its message is processed.
     */
    public String id_carrera = "0";
    public int carrera_size = 0;

    @Override
    public void onCreate() {

        // The dedicated HandlerThread keeps route counting off the main thread; its looper is quit
        // in onDestroy.
        HandlerThread thread = new HandlerThread("GetParams");
        thread.start();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            // A missing extra makes getStringExtra return null, so toString throws, the catch
            // runs, and the upload proceeds under ride id "0".
            id_carrera = intent.getStringExtra("id_carrera").toString();
            Log.d(TAG, "onStartCommand: CARRERA A SUBIR: " + id_carrera);
        } catch (Exception e) {
            id_carrera = "0";
            e.printStackTrace();
            Log.d(TAG, "onStartCommand: NO ID CARRERA EN UPLOAD ROUTE " + e.getMessage().toString());
        }

        route = new Route(getApplicationContext());
        route.setId_carrera(id_carrera);

        // Counting the points and starting the first Upload happen in handleMessage on the
        // background thread.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);

        return START_STICKY;

    }

    /**
     * An AsyncTask can execute only once, so every retry or next chunk creates a new Upload. Each
     * chain carries its own ride id, point count and loop counter, so a second start of the service
     * runs beside it without changing them.
     */
    public class Upload extends AsyncTask<Void, Void, Void> {
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background work completes.
         */
        public boolean NO_INTERNET = false;
        public String DATA;
        private final String id_carrera;
        private final int carrera_size;
        private int loops;

        private Upload(String id_carrera, int carrera_size, int loops) {
            this.id_carrera = id_carrera;
            this.carrera_size = carrera_size;
            this.loops = loops;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {

            String URL;
            WebRequest web;

            web = new WebRequest(getApplicationContext());

            // The point total stays the one counted before the first request for the whole chain,
            // while loops rises; the whole query, route JSON included, passes through
            // Utils.removeEspUrl.
            URL = Utils.removeEspUrl("/carreras/upload_route.php?" +
                    "id_carrera=" + id_carrera +
                    "&loops="+loops+
                    "&total_puntos="+carrera_size+
                    "&json=" + route.getJson(id_carrera));

            Log.d(TAG, "Envia Cord: " + URL);

            try {
                // Any exception from the call is treated as no connection; DATA then stays unset,
                // and the NO_INTERNET check in onPostExecute runs before DATA is read.
                DATA = web.makeWebServiceCall(URL, 1);
            } catch (Exception e) {
                NO_INTERNET = true;
            }

            return null;

        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (NO_INTERNET) {

                // A single 500 ms countdown with an empty tick serves as a delay before retrying
                // with the same values.
                new CountDownTimer(500, 500) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        new Upload(id_carrera, carrera_size, loops).execute();
                    }
                }.start();

            } else if (DATA.equals("success")) {
                // Example: a size of 35 increments loops and calls reduceSize before the next
                // request; a size of 10 deletes the ride's route and stops the service.
                int route_size = route.getSize(id_carrera);
                Log.d(TAG, "onPostExecute: ROUTE SIZE: " + route_size);

                if(route_size > 10){
                    loops = loops + 1;
                    route.reduceSize(id_carrera,10,getApplicationContext());
                    //ESTA QUEDA Y SEGUIR SUBIENDO
                    new Upload(id_carrera, carrera_size, loops).execute();
                }else{
                    route.delete_route_carrera(id_carrera,getApplicationContext());
                    // stopSelf without a start id stops the service regardless of how many times
                    // it was started.
                    stopSelf();
                }

            } else {

                // Any reply other than success resends immediately with no delay and the same loop
                // count.
                new Upload(id_carrera, carrera_size, loops).execute();

            }

        }
    }


    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            // Route is rebuilt here on the handler thread, replacing the one from onStartCommand,
            // and its size becomes total_puntos for the whole chain.
            route = new Route(getApplicationContext());
            route.setId_carrera(id_carrera);
            carrera_size = route.getSize(id_carrera);

            new Upload(id_carrera, carrera_size, 0).execute();

        }
    }

    @Override
    public void onDestroy() {
        // Quitting the looper ends the background thread; an Upload chain already running is not
        // cancelled by this.
        mServiceLooper.quit();
        super.onDestroy();
    }
}

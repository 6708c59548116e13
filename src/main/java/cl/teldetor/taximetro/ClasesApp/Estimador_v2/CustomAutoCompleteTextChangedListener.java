/*
 * Debounces typing in the estimator's search box and sends the last text to a server search, whose
 * results replace the activity's suggestion adapter. Each text change stores the text and
 * reschedules one Runnable on a static Handler, so only input left untouched for TIMER
 * milliseconds triggers a request. A background task builds the query and calls
 * WebRequestEstimador_v2. It parses the reply's JSON array into AutoCompleteRow_v2 objects and
 * installs a new AutoCompleteAdapter_v2 on the activity. The loader flag and the
 * "toggle_loader_buscador" EventBus message drive the search spinner, and an "item_clicked"
 * message suppresses the search caused by picking a suggestion.
 */
package cl.teldetor.taximetro.ClasesApp.Estimador_v2;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import cl.teldetor.taximetro.Adapters.Estimador.AutoCompleteAdapter_v2;
import cl.teldetor.taximetro.ClasesApp.LatLon;
import cl.teldetor.taximetro.ClassesMain.AdminSQLiteOpenHelper;
import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.Estimador.EstimadorTarifa;
import cl.teldetor.taximetro.R;
import cl.teldetor.taximetro.VotApplication;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class CustomAutoCompleteTextChangedListener implements TextWatcher {

    public static String TAG = "Dev_CUST_TX_CH_LIS";
    public Context ctx;
    /**
     * Holds the latest text from onTextChanged; the Runnable reads it only when it fires, so it
     * searches the final input, not the one that scheduled it.
     */
    public CharSequence userInput;
    /**
     * Debounce delay in milliseconds, passed to postDelayed.
     */
    public int TIMER;
    /**
     * Read once in the constructor, so every later search sends this same position even if the
     * device moves.
     */
    public LatLon lastLatLon;
    /**
     * loader is true from the first keystroke's toggle until onPostExecute clears it; item_clicked
     * marks that the next scheduled search comes from choosing a suggestion.
     */
    public boolean loader = false, item_clicked = false;
    public Runnable myRunnable;
    /**
     * Static, so all listener instances share one Handler; removeCallbacks in restartTimer only
     * removes this instance's Runnable.
     */
    public static Handler myHandler = new Handler();

    public CustomAutoCompleteTextChangedListener(Context ctx, int TIMER) {
        this.ctx = ctx;
        this.TIMER = TIMER;
        // Registration lets onString receive bus messages; the context must be an EstimadorTarifa,
        // because onPostExecute casts it.
        EventBus.getDefault().register(this);
        this.lastLatLon = AdminSQLiteOpenHelper.getLastLocation(ctx);

myRunnable = new Runnable() {
    @Override
    public void run() {
        Log.d(TAG, "run: DO WEB STUFF ");
        // se salta una busqueda cuando el texto cambio por seleccionar un item
        if (!item_clicked) {
            try {
                Utils.log("User input: " + userInput);
                // A new task is created each time, because an AsyncTask instance can be executed
                // only once.
                new getResults().execute();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Clearing the flag lets the following keystroke search normally again.
            item_clicked = false;
            Log.d(TAG, "run: ITEM CLICKED");
        }

    }
};
    }

    /**
     * Receives every String posted on the default bus, including this class's own
     * "toggle_loader_buscador" posts; only "item_clicked" is acted on.
     */
    @Subscribe
    public void onString(String string) {
        if (string.equals("item_clicked")) {
            item_clicked = true;
            // cierro el loader del buscador
            EventBus.getDefault().post("toggle_loader_buscador");
        }
    }

    @Override

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The toggle is posted once per search cycle: loader stays true until onPostExecute resets
        // it, so further keystrokes do not flip the spinner again.
        if (!loader) {
            EventBus.getDefault().post("toggle_loader_buscador");
            loader = true;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        userInput = s;
        restartTimer();
    }

    /**
     * Removing the pending callback before re-posting restarts the countdown. With TIMER 500 and
     * "a", "ab", "abc" typed 200 ms apart, one search for "abc" runs 500 ms after the last key.
     */
    public void restartTimer() {
        Log.d(TAG, "restartTimer");
        // stopping the previous timer/thread
        myHandler.removeCallbacks(myRunnable);
        // starting a new timer/thread
        myHandler.postDelayed(myRunnable, TIMER);
    }

    @Override
    public void afterTextChanged(Editable s) {
        /**
         * Nothing to do here
         */
    }

    /**
     * Runs the HTTP call off the main thread and applies the results on it; DATA and NO_INTERNET
     * carry the outcome from doInBackground to onPostExecute.
     */
    public class getResults extends AsyncTask<Void, Void, Void> {

        public String DATA = "";
        public boolean NO_INTERNET = false;

        private getResults() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            WebRequestEstimador_v2 estimador = new WebRequestEstimador_v2(ctx);
            // Values go in as plain text except the search text, which is URL-encoded but for its
            // spaces, and a null parameter appears as null. curr_lat and
            // curr_lon come from the position cached in the constructor.
            String parametros = "/estimador_v2/getResults.php?"
                    + "id_movil=" + VotApplication.parametro.get("MOVIL_ID")
                    + "&id_chofer=" + VotApplication.parametro.get("CHOFER_ID")
                    + "&patente=" + VotApplication.parametro.get("MOVIL_PATENTE")
                    + "&id_emp=" + VotApplication.parametro.get("ID_EMP")
                    + "&servicio=" + VotApplication.parametro.get("SERVICIO_BUSCADOR_V2")
                    + "&curr_lat=" + lastLatLon.lt
                    + "&curr_lon=" + lastLatLon.ln
                    + "&data_search=" + Uri.encode(String.valueOf(userInput), " ");

            String url = Utils.removeEspUrl2(parametros);
            try {
                // The 1 selects GET; this overload also prefixes the server URL and appends its
                // fixed extra parameters.
                DATA = estimador.makeWebServiceCall(url, 1);
            } catch (Exception e) {
                // Any exception, network-related or not, is recorded the same way as NO_INTERNET.
                NO_INTERNET = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A non-200 reply leaves DATA empty, which fails JSONArray parsing and lands in the
            // catch below.
            if (!NO_INTERNET) {
                try {
                    JSONArray arreglo = new JSONArray(DATA);
                    ArrayList<AutoCompleteRow_v2> results = new ArrayList<>();
                    for (int i = 0; i < arreglo.length(); i++) {
                        // Each element needs main_text, description, lat, lon and place_id; one
                        // missing key aborts the whole list into the catch.
                        JSONObject elemento = arreglo.getJSONObject(i);
                        Log.d(TAG, "onPostExecute: Elemento: " + elemento.toString());

                        AutoCompleteRow_v2 row = new AutoCompleteRow_v2(
                                elemento.getString("main_text"),
                                elemento.getString("description"),
                                new LatLon(elemento.getString("lat"), elemento.getString("lon")),
                                elemento.getString("place_id"));

                        results.add(row);
                    }

                    // limpio el adaptador actual
                    EstimadorTarifa act = ((EstimadorTarifa)ctx);
                    // The success path resets loader without posting a toggle; the toggle sent
                    // from onString on an item click is what closes the spinner. The old adapter
                    // is notified before the new one replaces it on the search view.
                    act.myAdapter.notifyDataSetChanged();
                    act.myAdapter = new AutoCompleteAdapter_v2(act, R.layout.auto_complete_item, results);
                    act.busqueda.setAdapter(act.myAdapter);

                    // el proximo cambio de texto vuelve a mostrar el loader
                    loader = false;
                } catch (Exception e) {
                    // Parse errors and request failures both post the toggle and clear loader, so
                    // the spinner is closed and the next edit can reopen it.
                    Log.d(TAG, "onPostExecute: invalid response", e);
                    EventBus.getDefault().post("toggle_loader_buscador");
                    loader = false;
                }


            } else {
                Log.d(TAG, "onPostExecute: request failed");
                EventBus.getDefault().post("toggle_loader_buscador");
                loader = false;
            }
        }
    }
}

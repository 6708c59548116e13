/*
 * Turns a location into a street line and a city on a background thread and posts the result over
 * EventBus. The caller executes it with a Paquete whose object is a list holding a Location at
 * index 0 and a Chofer at index 1. The Paquete's tipo is echoed back as the tag of the posted
 * Paquete. When the web call or the parse throws, onPostExecute schedules a new task with the same
 * Paquete after 500 ms instead of posting.
 */
package cl.teldetor.taximetro.ClassesWeb;

import android.location.Location;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.util.Log;

import cl.teldetor.taximetro.ClasesApp.Paquete;
import cl.teldetor.taximetro.ClassesMain.WebRequest;
import cl.teldetor.taximetro.Models.Chofer;
import cl.teldetor.taximetro.VotApplication;

import com.mapbox.mapboxsdk.Mapbox;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BuscaDireccion extends AsyncTask<Paquete, Void, Void> {

    /**
     * Relative endpoint ending in '?'; doInBackground appends the query to this instance field,
     * and each instance runs only once because an AsyncTask can be executed a single time.
     */
    public String URL = "estimador/get_address.php?";
    /**
     * Set only when the web call or the parse throws; onPostExecute reads it to choose between a
     * retry and posting.
     */
    public boolean NO_INTERNET = false;
    public ArrayList<String> direccion;
    public Paquete paquete;
    public String origen ="";
    public static String TAG="DEVELOP_BUSCADIRECCION";

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        Log.d(TAG, "onPreExecute: BUSCANDO DIRECCION");
        // Empty default, replaced by ParseJSON's result, which is null when the response is null.
        direccion = new ArrayList<>();
    }

    @Override
    public Void doInBackground(Paquete... pkg) {

        this.paquete = pkg[0];
        ArrayList datos = new ArrayList();
        datos = (ArrayList) this.paquete.object;
        // Kept so the posted Paquete carries the caller's tag.
        origen = this.paquete.tipo;


        Location ubicacion = null;
        Chofer chofer = null;
        ubicacion = (Location) datos.get(0);
        chofer = (Chofer) datos.get(1);

        // The coordinates come from the Location, while the mobile and driver ids come from the
        // global VotApplication.chofer.
        URL += "lat=" + ubicacion.getLatitude();
        URL += "&lon=" + ubicacion.getLongitude();
        URL += "&id_movil=" + VotApplication.chofer.getMovil();
        URL += "&id_chofer=" + VotApplication.chofer.getId_chofer();

        WebRequest webreq = new WebRequest(Mapbox.getApplicationContext());

        String jsonStr = null;
        try {
            jsonStr = webreq.makeWebServiceCall(URL, 1);

            direccion = ParseJSON(jsonStr);

        } catch (Exception e) {
            e.printStackTrace();
            NO_INTERNET = true;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (NO_INTERNET) {
            // Retry the lookup after a short delay
            new CountDownTimer(500, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // A fresh instance is needed because an AsyncTask cannot be executed twice;
                    // the same Paquete is reused, so retries continue every 500 ms until a call
                    // completes without throwing.
                    new BuscaDireccion().execute(paquete);
                }
            }.start();
        } else {
            // The payload is a two-element list of street line and city, or null when the response
            // was null.
            EventBus.getDefault().post(new Paquete(origen, direccion));
        }
    }


    private ArrayList<String> ParseJSON(String json) throws JSONException {

        String dir = "";
        String num = "";
        String ciudad = "";

        Log.d(TAG, "JSON: " + json);
        ArrayList<String> result = new ArrayList<>();

        if (json != null) {

            JSONObject jsonObj = new JSONObject(json);

            // Missing fields fall back to empty parts and "NO_CITY"
            try {
                dir = jsonObj.getString("direccion");
                num = jsonObj.getString("numero");
                ciudad = jsonObj.getString("ciudad");
            } catch (Exception e){
                // Fields read before the failing one keep their values, so a response with
                // "direccion" but no "numero" yields the street followed by a space, then
                // "NO_CITY".
                ciudad = "NO_CITY";
            }

        } else {
            // A null response returns null without throwing, so no retry happens and null is
            // posted.
            return null;
        }

        // Street and number are joined with one space, for example "Central" and "120" give
        // "Central 120".
        result.add(dir + " " + num);
        result.add(ciudad);

        return result;
    }

}

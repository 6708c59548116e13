/*
 * Sends a driver's position for a ride to the server together with the driving distance and time
 * to a second point. The constructor stores its inputs and starts calculaUbicacion only when
 * VotApplication.chofer's estado is "2" or "3". calculaUbicacion asks the distance-matrix service
 * for the route from (lat, lon) to (iLat, iLon), and ParseJSON stores the distance and duration
 * texts in the outer fields. Its onPostExecute then starts enviaUbicacion only when both texts are
 * non-empty, and enviaUbicacion sends every field to the server. The outer fields are the state
 * shared by both tasks and are written on the background thread before being read on the UI
 * thread.
 */
package cl.teldetor.taximetro.ClassesWeb;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.ClassesMain.WebRequest;
import cl.teldetor.taximetro.VotApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnviaCoordenadas {
    public String lat;
    public String lon;
    /**
     * The second point: the distance-matrix destination, also sent as iLat and iLon.
     */
    public String iLat;
    public String iLon;
    public String id_carrera;
    public String token;
    public Context ctx;
    /**
     * Filled by ParseJSON from the distance text; stays null until a parse succeeds.
     */
    public String distancia;
    /**
     * Filled by ParseJSON from the duration text; stays null until a parse succeeds.
     */
    public String tiempo;

    public static String TAG="DEVELOP_ENVIACOORDENA";

    @Override
    public String toString() {
        return "EnviaCoordenadas{" +
                "lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", iLat='" + iLat + '\'' +
                ", iLon='" + iLon + '\'' +
                ", token='" + token + '\'' +
                ", id_carrera='" + id_carrera + '\'' +
                ", distancia='" + distancia + '\'' +
                ", tiempo='" + tiempo + '\'' +
                '}';
    }

    public EnviaCoordenadas(String lat, String lon, String iLat, String iLon, String token, String id_carrera, Context ctx) {
        this.lat = lat;
        this.lon = lon;
        this.iLat = iLat;
        this.iLon = iLon;
        this.token = token;
        this.id_carrera = id_carrera;
        this.ctx = ctx;

        try{
            String estado = VotApplication.chofer.getEstado();
            // Any other state sends nothing; an exception from a null chofer or estado is caught
            // and logged.
            if (estado.equals("2") || estado.equals("3")){
                new calculaUbicacion().execute();
            }
        } catch (Exception e){
            Log.d(TAG, "EnviaCoordenadas: "+e.getMessage().toString());
        }

    }

    public class enviaUbicacion extends AsyncTask<Void, Void, Void> {
        String URL = "/carreras/envia_coord.php?";
        public String DATA;

        /**
         * Private, so only code inside EnviaCoordenadas creates it, which happens after distancia
         * and tiempo are set.
         */
        private enviaUbicacion() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {

            WebRequest wr = new WebRequest(ctx);

            URL += "lat=" + lat + "&lon=" + lon;
            URL += "&tokenCl=" + token;
            URL += "&iLat=" + iLat;
            URL += "&iLon=" + iLon;
            URL += "&id_carrera=" + id_carrera;
            URL += "&dist=" + distancia;
            URL += "&tiempo=" + tiempo;

            // Applied after every parameter is appended, so it sees the whole query, including the
            // distance and time texts.
            URL = Utils.removeEspUrl(URL);

            Log.d(TAG, "Envia Cord: " + URL);

            try {
                // The response is stored in DATA but not parsed.
                DATA = wr.makeWebServiceCall(URL, 1);
            } catch (Exception e){
                Log.d(TAG, e.getMessage().toString());
            }


            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Reads rows[0].elements[0] and copies the text of its distance and duration objects. A null
     * json leaves both fields unchanged. A missing key or empty array throws JSONException to the
     * caller.
     */
    private void ParseJSON(String json) throws JSONException {


        if (json != null){

            JSONObject jsonObj = new JSONObject(json);
            JSONArray info = jsonObj.getJSONArray("rows");
            JSONObject jsonObject1 = info.getJSONObject(0);
            JSONArray info2 = jsonObject1.getJSONArray("elements");
            JSONObject jsonObject2 = info2.getJSONObject(0);
            JSONObject jsonObject3 = jsonObject2.getJSONObject("distance");

            this.distancia = jsonObject3.getString("text");

            JSONObject jsonObject4 = jsonObject2.getJSONObject("duration");

            this.tiempo = jsonObject4.getString("text");
        }

    }


    public class calculaUbicacion extends AsyncTask<Void, Void, Void> {
        String URL = "https://maps.googleapis.com/maps/api/distancematrix/json?";
        public String DATA;

        private calculaUbicacion() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {

            WebRequest wr = new WebRequest(ctx);

            // The origin is the current position and the destination the second point, for example
            // origins=-33.4,-70.6.
            URL += "origins=" + lat + "," + lon;
            URL += "&destinations=" + iLat + "," + iLon;
            URL += "&mode=driving&language=es-CL";

            String respuesta = "";

            try {
                // If the call throws, respuesta stays "", and parsing "" throws a JSONException
                // that is caught below, so no send follows.
                respuesta = wr.makeWebServiceCall(URL, 1, false);
            } catch (Exception e){
                Log.d(TAG, e.getMessage().toString());
            }

            try {
                ParseJSON(respuesta);
            } catch (JSONException e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // This guard is what blocks the send when the lookup or the parse failed.
            if (tiempo != null && !tiempo.isEmpty() && distancia != null && !distancia.isEmpty()){
                new enviaUbicacion().execute();
            }
        }
    }

}

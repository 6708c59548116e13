/*
 * Asks the estimator server for route estimates between two points and posts an EstimationResult
 * tagged "mostrar_ruta" over EventBus. The caller passes at least three LatLon values: origin,
 * destination, and a third whose ln holds the destination search text. A fourth is read, and its
 * ln sent as destination_id, only when the destination latitude is 0. Any exception while building
 * the request, calling or parsing leaves the result null, and null is still posted. ParseJSON
 * builds one RutaV2 per entry of "rutas" and adds the destination address and coordinates.
 */
package cl.teldetor.taximetro.ClassesWeb;

import android.os.AsyncTask;

import cl.teldetor.taximetro.ClasesApp.LatLon;
import cl.teldetor.taximetro.ClasesApp.Paquete;
import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.ClassesMain.WebRequest;
import cl.teldetor.taximetro.Estimador.EstimadorTarifa;
import cl.teldetor.taximetro.Estimador.EstimationResult;
import cl.teldetor.taximetro.Estimador.RutaV2;
import cl.teldetor.taximetro.VotApplication;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRutaV2 extends AsyncTask<LatLon, Void, EstimationResult> {

    public static String TAG="DEVELOP_GetRutaV2";
    private String URL = "estimador_v2/getRuta.php?";

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public EstimationResult doInBackground(LatLon... latLons) {

        EstimationResult estimationResult = null;

        try {

            // The coordinates arrive as strings; a non-numeric value throws NumberFormatException,
            // which is caught below, and the posted result is null.
            Double lat0 = Double.parseDouble(latLons[0].lt);
            Double lon0 = Double.parseDouble(latLons[0].ln);
            Double lat1 = Double.parseDouble(latLons[1].lt);
            Double lon1 = Double.parseDouble(latLons[1].ln);


            LatLon latId = latLons[2];
            URL += "busca_dir_destino=" + latId.ln;
            // Applied right after the search text and before the numeric parameters are appended.
            URL = Utils.removeEspUrl2(URL);
            URL+="&lat0=" + lat0.toString();
            URL+="&lon0=" + lon0.toString();
            URL+="&lat1=" + lat1.toString();
            URL+="&lon1=" + lon1.toString();

            // Without a destination latitude, the destination id is sent instead
            if (lat1.doubleValue() == 0){
                // With fewer than four inputs, this throws ArrayIndexOutOfBoundsException, which
                // is caught below, and null is posted.
                LatLon latIdAN = latLons[3];
                URL += "&destination_id=" + latIdAN.ln;
            }

            // The ids are read from the global parametro map at call time, not passed in.
            URL += "&id_movil=" + VotApplication.parametro.get("MOVIL_ID");
            URL += "&patente=" + VotApplication.parametro.get("MOVIL_PATENTE");
            URL += "&id_chofer=" + VotApplication.parametro.get("CHOFER_ID");
            URL += "&id_emp=" + VotApplication.parametro.get("ID_EMP");


            WebRequest webreq = new WebRequest(EstimadorTarifa.ctx);
            String json = webreq.makeWebServiceCall(URL, 1);
            estimationResult = ParseJSON(json);

        } catch (Exception e){
            e.printStackTrace();
        }

        return estimationResult;
    }

    @Override
    public void onPostExecute(EstimationResult er) {
        super.onPostExecute(er);
        // Posts even when er is null, so subscribers to "mostrar_ruta" must handle a null result.
        EventBus.getDefault().post(new Paquete("mostrar_ruta", er));
    }


    private EstimationResult ParseJSON(String json) throws JSONException {

        EstimationResult estimationResult = new EstimationResult();
        JSONObject jsonObj = new JSONObject(json);
        JSONArray obj = jsonObj.getJSONArray("rutas");

        for (int i = 0; i < obj.length(); i++) {

            JSONObject Ruta = obj.getJSONObject(i);
            // The index is passed so each route is built knowing its position in the server's
            // list.
            RutaV2 r = RutaV2.fromJson(Ruta, i);

            estimationResult.rutas.add(r);
        }

        estimationResult.dir_destino = jsonObj.getString("dir_destino");

        // A missing "destination" or "dir_destino" throws, which discards the routes already
        // parsed because the caller then returns null.
        JSONObject destination = jsonObj.getJSONObject("destination");
        Double latitud = destination.getDouble("lat");
        Double longitud = destination.getDouble("lon");

        LatLon r = new LatLon(latitud, longitud);
        estimationResult.destination = r;


        return estimationResult;

    }

}

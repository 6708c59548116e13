/*
 * Fetches the queue position for the current driver, vehicle and company, and passes the raw reply
 * to the shared Espera instance for parsing on the background thread. If the call finishes without
 * error, onPostExecute refreshes the driver panel on the UI thread. On failure nothing is shown
 * and no retry is made.
 */
package cl.teldetor.taximetro.Tasks.Espera;

import android.os.AsyncTask;
import android.util.Log;

import cl.teldetor.taximetro.Espera;
import cl.teldetor.taximetro.VotApplication;

public class GetPosicionFicheroTask extends AsyncTask<Void, Void, Void> {

    public String DATA = "";
    public boolean NO_INTERNET = false;



    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(Void... arg0) {

        WebRequestEspera webreq = new WebRequestEspera();
        String URL ="";
        // If Espera or the driver record is missing, the path stays empty and only the common
        // parameters are sent to the server.
        if(Espera.selfInstance != null && VotApplication.chofer != null) {
            URL = "/getPosFichero.php?id_chofer=" + VotApplication.chofer.getId_chofer() + "&id_movil=" + VotApplication.chofer.getMovil()
                    + "&id_emp=" + VotApplication.chofer.getId_emp();

            Log.d("develop", URL);
        }

        try {
            DATA = webreq.makeWebServiceCall(URL, WebRequestEspera.GET);
            // An exception thrown while parsing also lands in the catch, so NO_INTERNET covers
            // processing errors as well as network ones.
            Espera.selfInstance.processConsultaFichero(DATA);

        } catch (Exception er) {
            NO_INTERNET = true;
            er.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        if (!NO_INTERNET) {
            try {
                Espera.selfInstance.setDatosChofer();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

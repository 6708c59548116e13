/*
 * Reports a ride's new state to the server. The constructor stores the ride id and state and
 * immediately starts getDataCarrera, which sends them as query parameters; the response is ignored
 * and failures are only printed.
 */
package cl.teldetor.taximetro.ClassesWeb;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cl.teldetor.taximetro.ClassesMain.WebRequest;

public class UpdateEstadoTeldetor {
    public String id_carrera;
    public Context ctx;
    public String estado;

    public UpdateEstadoTeldetor(String id_carrera, String estado, Context ctx) {
        this.id_carrera = id_carrera;
        this.ctx = ctx;
        this.estado = estado;
        // Starting the task here makes constructing the object the whole operation; the fields are
        // assigned first because the background thread reads them.
        new getDataCarrera().execute();
    }

    public class getDataCarrera extends AsyncTask<Void, Void, Void> {
        String URL = "/carreras/updateEstadoTeldetor.php?";

        private getDataCarrera() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {

            WebRequest wr = new WebRequest(ctx);

            // For example, id 15 and state 3 give
            // "/carreras/updateEstadoTeldetor.php?id_carrera=15&estado=3".
            URL += "id_carrera=" + id_carrera + "&estado=" + estado;

            Log.d("DEVELOP_UPD_ESTADO_LE", "UPDATE-ESTADO-TELDETOR: " + URL);

            try {
                wr.makeWebServiceCall(URL, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }

    }
}

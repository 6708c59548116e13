/*
 * Sends HTTP requests to the app's server and returns the body as one string. The two-argument
 * makeWebServiceCall prefixes VotApplication.urlServer and appends time zone, API origin, app
 * version and package parameters. The three-argument form only optionally prefixes the server.
 * Both pass to makeWebServiceCall_, which sets timeouts and method and reads the body on HTTP 200.
 */
package cl.teldetor.taximetro.ClasesApp.Estimador_v2;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cl.teldetor.taximetro.VotApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebRequestEstimador_v2 extends Application {

    public Context ctx;
    /**
     * urladdress is overwritten by each call; URL_SERVER is copied from VotApplication when the
     * object is built.
     */
    public String response = null,
            urladdress,
            TAG = "Develop_WebReqEstimador_v2",
            packageName = "cl.teldetor.taximetro",
            URL_SERVER = VotApplication.urlServer;


    public WebRequestEstimador_v2(Context context) {
        ctx = context;
    }

    /**
     * Only these two values set a method; any other leaves HttpURLConnection's default of GET.
     */
    public static final int GET = 1;
    public static final int POST = 2;

    /**
     * The URL must already contain a '?' query, because the extra parameters are joined with '&':
     * "/x.php?a=1" becomes server +
     * "/x.php?a=1&z_hora=...&origen_api=1&version_aplicacion=143&package=cl.teldetor.taximetro".
     */
    public String makeWebServiceCall(String URL, int metodo) throws Exception {

        // de esta forma inserto datos en forma local y remota
        urladdress = URL_SERVER + URL + "&z_hora=" + VotApplication.parametro.get("Z_HORA") + "&origen_api=1&version_aplicacion=143&package=" + packageName;

        Log.d(TAG, "makeWebServiceCall: URL: " + urladdress);

        try {
            return makeWebServiceCall_(urladdress, metodo);
        } catch (Exception e) {
            throw e;
        }
    }

    public String makeWebServiceCall(String URL, int metodo, boolean remoto) throws Exception {

        // de esta forma inserto datos en forma local
        // y remota si se envia como parametro true
        urladdress = (remoto ? URL_SERVER : "") + URL;

        Log.d(TAG, "makeWebServiceCall: " + urladdress);

        return makeWebServiceCall_(urladdress, metodo);
    }

    public String makeWebServiceCall_(String urladdress, int metodo) throws Exception {
        String responseFromServer = "";

        URL url = new URL(urladdress);

        //se crea conexion
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {

        //se setea tiempos de espera
        conn.setReadTimeout(4500 /*milliseconds*/);
        // Past 2.5 s to connect or 4.5 s between reads, a SocketTimeoutException is thrown and
        // propagates to the caller.
        conn.setConnectTimeout(2500 /*milliseconds*/);
        conn.setDoInput(true);

        //define el metodo usado en la conexion.
        if (metodo == POST) {
            conn.setRequestMethod("POST");
        } else if (metodo == GET) {
            conn.setRequestMethod("GET");
        }

        int responseCode = conn.getResponseCode();

        // Any other status returns "" instead of throwing, so callers see an empty body for codes
        // such as 404 or 500.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            String line;
            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            try {
                while ((line = br.readLine()) != null) {
                    // readLine drops line breaks, so a multi-line body comes back joined into one
                    // line.
                    responseFromServer += line;
                }
            } finally {
                br.close();
            }
        }
        } finally {
            // Runs even when reading throws, after the reader has been closed.
            conn.disconnect();
        }

        return responseFromServer;

    }

}

/*
 * Makes the app's HTTP calls to the configured server and returns the reply body as one string.
 * The two-argument overload prefixes the server address taken at construction and appends the
 * common parameters. The boolean overload optionally prefixes the server but adds nothing. Both
 * end in the params overload, which opens the connection, sends an optional form body and reads
 * the reply. A non-200 status or an I/O error is thrown, and the tasks above treat every such
 * exception as a connection failure.
 */
package cl.teldetor.taximetro.Tasks.Espera;

import android.app.Application;
import android.util.Log;

import cl.teldetor.taximetro.VotApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WebRequestEspera extends Application {

    /**
     * Type of http request GET method
     */
    public static final int GET = 1;
    /**
     * Type of Http request POST method
     */
    public static final int POST = 2;
    public String response = null; // To store the web response in the form of
    // String

    public String urladdress; // address of the webservice
    public String TAG = "Develop_WebRequestEspera";

    public String packageName = "cl.teldetor.taximetro";

    public String URL_SERVER = "";

    public WebRequestEspera () {
        // The server address is read once here, so a later change to VotApplication.urlServer
        // affects only objects created afterwards.
        URL_SERVER = VotApplication.urlServer;
    }

    public String makeWebServiceCall(String urlPHP, int method) throws Exception {
        // The extras are joined with &, so urlPHP must already carry a query string. For example,
        // /x.php?a=1 becomes server +
        // /x.php?a=1&z_hora=...&origen_api=1&version_aplicacion=143&package=...
        this.urladdress = URL_SERVER + urlPHP+ "&z_hora=" + VotApplication.parametro.get("Z_HORA") + "&origen_api=1&version_aplicacion=143&package="+packageName;
        // Query string is left out of the log since it may carry credentials
        Log.d(TAG, "makeWebServiceCall: URL: "+urladdress.split("\\?")[0]);
        try {
           // A null third argument cannot match the boolean overload, so this call resolves to the
           // HashMap version and sends no body.
           return makeWebServiceCall(urladdress, method, null);
        } catch (Exception er) {
            throw er;
        }
    }

    public String makeWebServiceCall(String urlPHP, int method, boolean AUTO_SERVER) throws Exception {
        // With AUTO_SERVER false, urlPHP must be a full absolute URL, and no common parameters are
        // appended.
        String PARTE_SERVIDOR = AUTO_SERVER ? URL_SERVER:"";
        this.urladdress = PARTE_SERVIDOR + urlPHP;

        Log.d(TAG, "makeWebServiceCall: "+urladdress.split("\\?")[0]);
        return makeWebServiceCall(urladdress, method, null);
    }

    public String makeWebServiceCall(String urlPHP, int method, HashMap<String, String> params) throws Exception {

        String responseWeb = "";
        URL url = new URL(urlPHP);


        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
        // Timeouts are in milliseconds: 2.5 s to connect and 4.5 s between reads.
        conn.setReadTimeout(4500);
        conn.setConnectTimeout(2500);

        conn.setDoInput(true);
        // Any other method value leaves HttpURLConnection's default, which is GET.
        if (method == POST) {
            conn.setRequestMethod("POST");
        } else if (method == GET) {
            conn.setRequestMethod("GET");
        }

        if (params != null) {
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

            boolean first=true;
            StringBuilder result = new StringBuilder();
            // Builds a form-encoded body in the map's iteration order; for example, key a with
            // value x y gives a=x+y, with & between pairs.
            for(Map.Entry<String, String> entry : params.entrySet()){
                if (first)
                    first=false;
                else
                    result.append("&");

                result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                result.append("=");
                result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }

            writer.write(result.toString());

            writer.flush();
            writer.close();
            os.close();
        }
        int responseCode = conn.getResponseCode();

        if (responseCode == HttpURLConnection.HTTP_OK) {
            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            try {
            String line;
            while ((line = br.readLine()) != null) {
                // Lines are concatenated without separators, so a multi-line reply loses its line
                // breaks.
                responseWeb += line;
            }
            } finally {
                br.close();
            }
        } else {
            throw new Exception("HTTP response code " + responseCode);
        }

        return responseWeb;
        } finally {
            // The connection is released on every path, including when the status check throws.
            conn.disconnect();
        }
    }


}

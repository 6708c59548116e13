/*
 * Makes blocking HTTP calls with HttpURLConnection and returns the body text. The two-argument
 * call appends client query parameters to the server base. The boolean variant optionally adds the
 * base. Both store the built URL in urladdress and hand off to the three-argument call, which
 * connects, may write a form body and reads the reply.
 */
package cl.teldetor.taximetro.ClassesMain;

import android.app.Application;
import android.content.Context;
import android.os.Build;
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

public class WebRequest extends Application {
    public static final int GET = 1;
    public static final int POST = 2;
    public String urladdress;
    public static String response;
    private static final String TAG = "DEVELOP_WebRequest";
    /**
     * Copied once at class initialization, so later changes to VotApplication.urlServer are not
     * seen.
     */
    public static String URL_SERVER = VotApplication.urlServer;

    public String packageName = "cl.teldetor.taximetro";

    public WebRequest(Context c) {

    }

    /**
     * urladdress must already hold a query string, because every appended parameter starts with
     * "&". For example, "x.php?id=5" becomes the base + "x.php?id=5&z_hora=…". The appended values
     * are not URL-encoded.
     */
    public String makeWebServiceCall(String urladdress, int method) throws Exception {
        try {
            this.urladdress = URL_SERVER + urladdress +
                    "&z_hora=" + VotApplication.parametro.get("Z_HORA") +
                    "&origen_api=1"+
                    "&version_aplicacion=143"+
                    "&api_level="+Build.VERSION.SDK_INT+
                    "&version_android="+Build.VERSION.RELEASE+
                    "&package="+packageName;
            Log.d(TAG, "makeWebServiceCall: URL: "+ this.urladdress);
            return makeWebServiceCall(this.urladdress, method, null);
        } catch (Exception se) {
            throw se;
        }
    }

    /**
     * With false, urladdress is used exactly as given, and no client parameters are appended.
     */
    public String makeWebServiceCall(String urladdress, int method, boolean usaUrlPorDefecto) throws Exception {
        String addUrl = "";
        if (usaUrlPorDefecto){ addUrl = URL_SERVER; }
        this.urladdress = addUrl + urladdress;
        Log.d(TAG, "makeWebServiceCall: "+ this.urladdress);
        return makeWebServiceCall(this.urladdress, method, null);
    }


    /**
     * Connect and read timeouts are 2.5 s and 4.5 s. Methods other than GET or POST keep the
     * default, GET. nParams is written as URL-encoded key=value pairs joined by "&".
     */
    public String makeWebServiceCall(String urladdress, int method, HashMap<String, String> nParams) throws Exception {
        URL url;
        String response = "";
        HttpURLConnection conn;

        url = new URL(urladdress);
        conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(4500);
        conn.setConnectTimeout(2500);
        conn.setDoInput(true);
        if (method == POST) {
            conn.setRequestMethod("POST");
        } else if (method == GET) {
            conn.setRequestMethod("GET");
        }

        if (nParams != null) {
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            try {

            StringBuilder result = new StringBuilder();
            boolean first = true;
            for (Map.Entry<String, String> entry : nParams.entrySet()) {
                if (first)
                    first = false;
                else
                    result.append("&");
                result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                result.append("=");
                result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }

            writer.write(result.toString());
            writer.flush();
            } finally {
            writer.close();
            os.close();
            }
        }

        // getResponseCode sends the request. Any status other than 200 yields "", failures
        // propagate to the caller, and the finally block always disconnects.
        try {
        int responseCode = conn.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK) {
            String line;
            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            try {
            while ((line = br.readLine()) != null) {
                // Lines are joined without newlines, so a multi-line reply comes back as one line.
                response += line;
            }
            } finally {
                br.close();
            }
        } else {
            response = "";
        }
        return response;
        } finally {
            conn.disconnect();
        }

    }

}

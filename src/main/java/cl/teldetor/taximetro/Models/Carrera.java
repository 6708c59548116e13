/*
 * Keeps the driver's current ride as name/value rows in the local carrera table and keeps it in
 * step with the server. getCarreraActual and checkCarreraEnCamino start a getCarrera task that
 * fetches the ride for VotApplication.chofer. The task's result reaches parseCarrera on the UI
 * thread, which replaces the table contents and posts EventBus events chosen by the sendData and
 * checkEnCamino flags. updateEstadoLocaltoRemote copies the ride state locally and then reports it
 * through update_estado_local_to_remote, which calls the server with WebRequestCarrera. get,
 * updateValue and insertCampoCarrera are the row accessors used along the way.
 */
package cl.teldetor.taximetro.Models;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import cl.teldetor.taximetro.ClasesApp.KeyValData;
import cl.teldetor.taximetro.ClasesApp.MessageEvent;
import cl.teldetor.taximetro.ClassesMain.WebRequest;
import cl.teldetor.taximetro.VotApplication;

import eu.amirs.JSON;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class Carrera {
    public Context ctx;
    /**
     * Read only by parseCarrera: when true, a filled response also posts a NUEVA_CARRERA
     * MessageEvent.
     */
    public boolean sendData;
    public static String TAG="Develop_Carrera";
    /**
     * Read only by parseCarrera: when true, the plain string CARRERA_ACTUALIZADA is posted both
     * for a filled response and for a no-data reply.
     */
    public boolean checkEnCamino=false;

    public Carrera(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * The flags set here are read only later, by parseCarrera in the task's onPostExecute.
     */
    public void getCarreraActual(boolean sendData){
        checkEnCamino =false;
        getCarrera get=new getCarrera();
        get.execute();
        this.sendData=sendData;
    }
    /**
     * Does the same fetch as getCarreraActual, but leaves sendData as the last call set it and
     * turns checkEnCamino on.
     */
    public void checkCarreraEnCamino(){
        getCarrera get=new getCarrera();
        get.execute();
        checkEnCamino =true;
    }

    public void deleteAll(){
        VotApplication.getDB().execSQL("delete from carrera");
    }

    @Override
    public String toString(){

        ArrayList<KeyValData> keyValDataArrayList=new ArrayList<KeyValData>();

        // Collects every row as a name/value pair, so the result is the list's string form rather
        // than the server's JSON.
        Cursor res = VotApplication.getDB().rawQuery( "select nombre, valor from carrera", null );
        while( res.moveToNext() ){
            keyValDataArrayList.add( new KeyValData( res.getString(0), res.getString(1) ) );
        }
        res.close();

        return keyValDataArrayList.toString();
    }

    /**
     * Returns the valor of the first row whose nombre matches key, or an empty string (and a log
     * line) when none does, so callers can't tell a missing key from a stored empty value.
     */
    public String get( String key ){

        String data = "";

        Cursor res = VotApplication.getDB().rawQuery( "select valor from carrera where nombre=? limit 1", new String[]{ String.valueOf(key) } );
        if( res.moveToFirst() ){
            data = res.getString(0);
        }else{
            Log.d(TAG, "Clave no encontrada >>> " + key);
        }
        res.close();

        return data;
    }

    /**
     * An UPDATE changes nothing when no row with that nombre exists and never inserts one, so keys
     * missing from the last parseCarrera stay missing.
     */
    public void updateValue(String nombre, String value){
        String query="update carrera set valor=? where nombre=?";
        VotApplication.getDB().execSQL(query, new Object[]{ String.valueOf(value), String.valueOf(nombre) });
    }

    /**
     * Returns false only if execSQL throws; with OR IGNORE, a row that hits a table constraint is
     * skipped without an exception and true is still returned.
     */
    public boolean insertCampoCarrera(String nombre, String value){

        Boolean data=false;

        String query="INSERT OR IGNORE INTO carrera(nombre, valor) values (?, ?)";

        try {
            VotApplication.getDB().execSQL(query, new Object[]{ String.valueOf(nombre), String.valueOf(value) });
            data=true;
        }
        catch (Exception e){
            data=false;
        }

        return data;
    }

    public void parseCarrera(String result) throws JSONException {

        // The table is emptied before the reply is checked, so a no-data reply leaves no ride
        // stored.
        VotApplication.getDB().execSQL("delete from carrera");

        if( result.equals("no-data") ){
            if (checkEnCamino){
                EventBus.getDefault().post("CARRERA_ACTUALIZADA");
            }
        }else{
            // Insertar los datos
            ArrayList<KeyValData> keyValDataArrayList=new ArrayList<KeyValData>();

            // Expects an array of objects, each with KEY and VALUE; e.g.
            // [{KEY:ID,VALUE:7},{KEY:ESTADO_CARRERA,VALUE:2}] becomes two rows, ID=7 and
            // ESTADO_CARRERA=2.
            JSON result_json = new JSON( result );
            int numCampos = result_json.count();
            if( numCampos > 0 ){
                for( int i=0; i<numCampos; i++ ){
                    JSON campo_json = result_json.index( i );
                    keyValDataArrayList.add( new KeyValData(campo_json.key( "KEY" ).toString(), campo_json.key( "VALUE" ).toString()));

                    insertCampoCarrera(campo_json.key("KEY").toString(),campo_json.key("VALUE").toString());

                    // USER_APP_MAIL is also copied into the driver's parameters, so it lives
                    // outside the carrera table too.
                    if (campo_json.key("KEY").toString().equals("USER_APP_MAIL")) {
                        VotApplication.chofer.setUserAppMail(campo_json.key("VALUE").toString());
                    }
                }
                // Events fire once, after every field is inserted, so subscribers that read the
                // table see the whole ride.
                if (sendData){
                    EventBus.getDefault().post(new MessageEvent("", "NUEVA_CARRERA"));
                }
                if (checkEnCamino){
                    EventBus.getDefault().post("CARRERA_ACTUALIZADA");
                }

            }else{
                // An empty JSON array clears the driver's stored mail; the no-data branch leaves
                // it unchanged.
                VotApplication.chofer.setUserAppMail("");
            }
        }

    }
    /**
     * Fetches the ride in the background and hands the raw reply to parseCarrera on the UI thread,
     * unless the request threw or no driver was set.
     */
    public class getCarrera extends AsyncTask<Void, Void, Void>{

        public String DATA = "";
        public boolean NO_INTERNET = false;
        public boolean NO_CHOFER=false;

        private getCarrera(){}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public Void doInBackground(Void... voids) {

            WebRequest request = new WebRequest(ctx);

            // With no driver yet, NO_CHOFER is set so that onPostExecute skips parsing.
            if (VotApplication.chofer!=null) {

                String idMovil = VotApplication.chofer.getId_chofer();
                String idChofer = VotApplication.chofer.getMovil();

                // The local named idMovil holds getId_chofer() and is sent as id_chofer; idChofer
                // holds getMovil() and is sent as id_movil.
                String ruta = "/carreras/get_carrera.php?id_chofer=" + idMovil + "&id_movil=" + idChofer;
                try {
                    // Any exception sets NO_INTERNET, not only network errors, and onPostExecute
                    // then does nothing, so the table is left untouched.
                    DATA = request.makeWebServiceCall(ruta, 1);
                } catch (Exception e) {
                    NO_INTERNET = true;
                    e.printStackTrace();
                }
            }else{
                NO_CHOFER=true;
            }
            return null;

        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if( NO_INTERNET == false ){

                try {
                    // When the driver was missing during the background run, one new task starts
                    // only if a driver exists by now; otherwise the fetch ends with no parsing and
                    // no events.
                    if (NO_CHOFER==true){
                        Log.d(TAG, "onPostExecute: NO CHOFER");
                        try{
                            if (VotApplication.chofer!=null){
                                new getCarrera().execute();
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    else {
                        // parseCarrera runs here on the UI thread, so its database writes and
                        // EventBus posts happen on that thread.
                        parseCarrera(DATA);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

    }

    /**
     * Sends the stored ride's ID_MOVIL, ID and ESTADO_INTERNO to the server; nothing reads DATA or
     * NO_INTERNET afterwards, so the reply and any failure are dropped.
     */
    public class update_estado_local_to_remote extends AsyncTask<Void, Void, Void>{

        public String DATA = "";
        public boolean NO_INTERNET = false;

        private update_estado_local_to_remote(){}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG, "onPreExecute: ");
        }
        @Override
        public Void doInBackground(Void... voids) {

            WebRequestCarrera request = new WebRequestCarrera();

            // The three values are read from the carrera table at run time on the background
            // thread, after updateEstadoLocaltoRemote has written ESTADO_INTERNO.
            String ruta = "/carreras/update_estado_local.php?id_movil="+Carrera.this.get("ID_MOVIL")+"&id_carrera="+Carrera.this.get("ID")+"&estado_interno="+Carrera.this.get("ESTADO_INTERNO");
            Log.d(TAG,"GETPARAMS>>>SERVICE>>> : getParams: "+ruta);
            try{
                DATA = request.makeWebServiceCall(ruta, request.GET);
            } catch ( Exception e ){
                NO_INTERNET = true;
            }
            return null;

        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

    }


    public void updateEstadoLocaltoRemote(){
        // ESTADO_INTERNO is written before the task starts so the request carries the current
        // ESTADO_CARRERA; both rows must already exist, because updateValue never inserts.
        updateValue("ESTADO_INTERNO",get("ESTADO_CARRERA"));

        update_estado_local_to_remote updateLocalToRemote=new update_estado_local_to_remote();
        updateLocalToRemote.execute();
    }

    /**
     * HTTP client used by this class: the two-argument call adds fixed query parameters to a
     * server path, the flag variant picks between a server-relative path and a full URL, and both
     * hand off to the three-argument call that performs the request.
     */
    public class WebRequestCarrera extends Application{
        public String urladdress, response = null;
        public final static int GET = 1;
        public final static int POST = 2;
        public String TAG ="Develop_WebRequestCarrera";

        public String packageName="cl.teldetor.taximetro";

        public String URL_SERVER=VotApplication.urlServer;

        public String makeWebServiceCall(String ruta,int method) throws  Exception{

            String ZHORA = VotApplication.parametro.get("Z_HORA");

            // ruta must already hold a query string, because the added parameters start with &;
            // e.g. a path ending in ?id_movil=5 gets z_hora, origen_api=1, the app version and the
            // package name appended after URL_SERVER.
            urladdress = URL_SERVER + ruta+"&z_hora="+ZHORA+"&origen_api=1"+"&version_aplicacion="+143+"&package="+packageName;
            Log.d(TAG, "makeWebServiceCall: "+"URL: "+urladdress);

            try{
                return makeWebServiceCall(urladdress, method, null);
            }catch(Exception e){throw e;}

        }
        public String makeWebServiceCall(String ruta,int method,boolean flag) throws  Exception{

            // With flag true, ruta is a path under URL_SERVER; with false, it is used as a
            // complete URL.
            if (flag){
                urladdress=URL_SERVER+ruta;
            }
            else {
                urladdress=ruta;
            }
            Log.d(TAG, "makeWebServiceCall: "+urladdress);
            try{
                return makeWebServiceCall(urladdress, method, null);
            }catch(Exception e){throw e;}
        }


        public String makeWebServiceCall(String ruta, int method, HashMap<String, String> params) throws Exception{

            HttpURLConnection conn = (HttpURLConnection)(new URL(ruta).openConnection());

            // The read timeout is 3000 + 1500 = 4500 ms and the connect timeout 2500 ms; hitting
            // either throws to the caller.
            conn.setReadTimeout((int) ((3 * 1000) + (1.5 * 1000)));
            conn.setConnectTimeout(2500);

            conn.setDoInput(true);

            if (method==POST) {
                conn.setRequestMethod("POST");
            }
            else if(method==GET){
                conn.setRequestMethod("GET");
            }

            boolean primero = true;

            // Parameters are form-encoded into the body as key=value pairs joined by &, each part
            // URL-encoded in UTF-8; both wrapper overloads pass null, so their requests send no
            // body.
            if( params != null ){
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter( new OutputStreamWriter(os, "UTF-8" ) );

                StringBuilder stringBuilder = new StringBuilder();

                for( Map.Entry<String, String> e : params.entrySet() ){
                    if (primero) primero = false;
                    else stringBuilder.append("&");

                    stringBuilder.append( URLEncoder.encode( e.getKey(), "UTF-8" ) );
                    stringBuilder.append("=");
                    stringBuilder.append( URLEncoder.encode( e.getValue(), "UTF-8" ) );

                }

                writer.write( stringBuilder.toString() );

                writer.flush();
                writer.close();
                os.close();
            }

            int responseCode = conn.getResponseCode();

            String result = "";

            // Any status other than 200 returns an empty string instead of throwing, which callers
            // can't tell apart from an empty body.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String line;
                BufferedReader br=new BufferedReader(new InputStreamReader(conn.getInputStream()));
                try {
                    // Lines are joined without their line breaks, so a multi-line reply comes back
                    // as a single line.
                    while ((line=br.readLine()) != null) {
                        result+=line;
                    }
                } finally {
                    br.close();
                }
            }

            conn.disconnect();
            return result;
        }
    }

}

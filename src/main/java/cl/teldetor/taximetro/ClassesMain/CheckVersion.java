/*
 * Checks once, in the background, whether the server has a newer build than this one, and if so
 * shows a dialog that opens an update page. The constructor starts the task right away.
 * doInBackground fetches and parses the server's version code, and onPostExecute compares it on
 * the UI thread. Both version codes are static fields, so every instance shares them.
 */
package cl.teldetor.taximetro.ClassesMain;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import cl.teldetor.taximetro.R;
import cl.teldetor.taximetro.VotApplication;

public class CheckVersion {
    /**
     * Written by the background task and read in onPostExecute; any failed fetch or parse sets it
     * to currentVersionCode.
     */
    public static int serverVersionCode=0;
    /**
     * Must be raised with each release. A server value of 144 against 143 triggers the dialog,
     * while an equal or lower value does not.
     */
    public static int currentVersionCode=143;

    private final static String TAG="DEVELOP_CheckVersion";

    public Context ctx;
    public CheckVersion(Context ctx) {
        this.ctx=ctx;
        try {
            new getVersionApp().execute();
        }catch (Exception e){

        }
    }


    public class getVersionApp extends AsyncTask<Void, Void, Void> {
        private getVersionApp() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public Void doInBackground(Void... arg0) {
            String packageName=ctx.getPackageName();
            WebRequest webreq = new WebRequest( ctx );
            String link = "http://version-check.example/update/check.php?app="+packageName;
            try{
                // Any exception, including a response that is not an integer, lands in the catch
                // below, which makes the codes equal so no dialog is shown.
                serverVersionCode= Integer.parseInt(webreq.makeWebServiceCall(link, 1,false));

            }catch(Exception e){
                e.printStackTrace();
                serverVersionCode=currentVersionCode;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (serverVersionCode > currentVersionCode) {
                String URL_APP="https://app-update.example";
                // A non-empty URL_UPDATE_APP parameter replaces the built-in update address.
                if(!VotApplication.parametro.get("URL_UPDATE_APP").equals("")){
                    URL_APP=VotApplication.parametro.get("URL_UPDATE_APP");
                }
                Utils.log(URL_APP);
                final String finalURL_APP = URL_APP;
                new AlertDialog.Builder( ctx )
                        .setTitle( "Actualizacion Disponible" )
                        .setIcon(R.drawable.appicon_2)
                        .setMessage("Existe una nueva version de la aplicacion disponible para actualizar.")
                        .setCancelable( true )
                        .setPositiveButton( "Ir a VotChile", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String packageName=ctx.getPackageName();
                                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(finalURL_APP)));

                            }
                        } )
                        .create()
                        .show();
            }
        }
    }

}

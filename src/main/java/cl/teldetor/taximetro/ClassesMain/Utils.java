/*
 * Static helpers used across the app: they format durations, distances, fares and the phone clock
 * as text, query Android for the version bucket, running services, foreground state and automatic
 * time, place markers and move the Mapbox camera, create picture files, read the meter's pause
 * flag from the app database, and log with the caller's location. None of the methods calls
 * another except the two log overloads. The only shared state is the public TAG strings and the
 * database reached through VotApplication.getDB().
 */
package cl.teldetor.taximetro.ClassesMain;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import cl.teldetor.taximetro.Services.SOS;
import cl.teldetor.taximetro.presentation.screens.Splash;
import cl.teldetor.taximetro.VotApplication;

import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public class Utils {
    public static String TAG = "DEVELOP_";

    public static String ANDROID_9 = "ANDROID_9";
    public static String ANDROID_10 = "ANDROID_10";
    public static String ANDROID_11 = "ANDROID_11";
    /**
     * Formats pi with a random number of decimals from 1 to cantidadDecimales. The random double
     * in [0, n) plus 1 is truncated, so n = 3 gives 1, 2 or 3 places, e.g. "Value of a: 3.14", and
     * n = 0 always gives one place.
     */
    public String piCalc(int cantidadDecimales) {
        double a = Math.PI;
        int randomNum = (int) ((Math.random()*cantidadDecimales) + 1);
        return String.format("Value of a: %."+randomNum+"f", a);
    }

    /**
     * Buckets the SDK level: 28 and below report ANDROID_9, 29 reports ANDROID_10 and every higher
     * level reports ANDROID_11, so API 33 reports ANDROID_11. The three tests cover every level,
     * and the last return exists only because the method must return a value.
     */
    public static String getAndroidVersion() {
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ) {
            return ANDROID_9;
        } else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ) {
            return ANDROID_10;
        } else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ) {
            return ANDROID_11;
        }
        return ANDROID_9;
    }


    /**
     * Only spaces are encoded. Every other character that is special in a URL passes through
     * unchanged.
     */
    public static String removeEspUrl(String texto){
        return texto.replace(" ","%20");
    }

    /**
     * Spaces become the marker "<>" and apostrophes are dropped, so "O'Higgins 12" becomes
     * "OHiggins<>12". A null input makes replace throw, the exception is swallowed, and null is
     * returned.
     */
    public static String removeEspUrl2(String texto){
        try {
            texto = texto.replace(" ", "<>");
            texto = texto.replace("'","");
        } catch (Exception e ){ }
        return texto;
    }

    /**
     * Matches the fully qualified class name against the running-service list. Since Android 8 the
     * system reports only the caller's own services here.
     */
    public static boolean isMyServiceRunning(Class<?> serviceClass, Context mContext) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts from background and switches to foreground only when a foreground-importance process
     * lists this package, so a null process list or an exception during the scan reports
     * background. Above API 20 the process list is used; older versions compare the top activity
     * of the most recent task.
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            if(runningProcesses != null) {
                try {
                    for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            for (String activeProcess : processInfo.pkgList) {
                                if (activeProcess.equals(context.getPackageName())) {
                                    isInBackground = false;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }


    /**
     * Flag 0 is Base64.DEFAULT, which wraps long output and ends it with a newline, so the
     * returned text carries a trailing newline.
     */
    public static String toB64(String a){
        String result64 = "";
        byte[] dataLat64 = a.getBytes(Charset.forName("UTF-8"));
        result64 = Base64.encodeToString(dataLat64,0);
        return result64;
    }


    /**
     * startService delivers a new start request on every call, so calling this while SOS runs
     * reaches the running instance again rather than creating a second one.
     */
    public static void SET_SOS(Context context){

        Log.d(TAG, "SET_SOS: INICIO DEL SOS");
        Intent intent = new Intent(context, SOS.class);
        context.startService(intent);

    }


    /**
     * Shortens a numeric string according to tipo. For "mt" the fraction is cut, and more than
     * three digits become kilometres with two decimals, dropping the last digit: "12345.6" gives
     * "12.34 km", while "850.2" gives "850 mt". For "peso" a point goes before the last three
     * characters, so "15000" gives "15.000". Any other tipo keeps up to four characters of the
     * integer part plus the unit, so "123456.7" with "min" gives "1234 min".
     */
    public static String acortaDato(String a, String tipo){
        String partes[] = a.split(Pattern.quote("."));
        if (tipo.equals("mt")){
            if (partes.length>0) {
                a = partes[0];
            }
            if (a.length() > 3) {
                String result = a.substring(0, (a.length() - 3)) + "." + a.substring((a.length() - 3), (a.length() - 1)) + " km";
                return result;
            }else {
                String result = a +" "+ tipo;
                return result;
            }

        } else if (tipo.equals("peso")){
            // Only one separator is inserted, so "1500000" becomes "1500.000".
            if (a.length() > 3) {
                return a.substring(0, (a.length() - 3)) + "." + a.substring((a.length() - 3), (a.length()));
            }
        } else {
            if (partes[0].length() > 4) {
                a = partes[0].substring(0, 4);
            } else {
                a = partes[0];
            }
            return a + " " + tipo;
        }
        // Reached only for "peso" with three characters or fewer, which are returned unchanged.
        return a;
    }


    /**
     * Decodes the drawable, scales it to a fixed 70x70-pixel bitmap without filtering and wraps it
     * as a Mapbox icon for a new marker at latLng. The returned marker is the handle to move or
     * remove it later.
     */
    public static Marker addMarkerMap(Context context, MapboxMap mapboxMap, LatLng latLng, int drawable){
        int height = 70;
        int width = 70;

        Bitmap smallMarker = BitmapFactory.decodeResource(context.getResources(), drawable);
        Bitmap smallMarkerResized = Bitmap.createScaledBitmap(smallMarker, width, height, false);
        Icon icon = IconFactory.getInstance(context).fromBitmap(smallMarkerResized);

        return mapboxMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(icon));
    }

    /**
     * Animates the camera for 500 ms with no callback. The int zoom is widened to the double the
     * builder takes, so fractional zoom levels cannot be requested.
     */
    public static void move_map(MapboxMap mapMaphbox, double lat, double lng, int zoom){
        Log.d(TAG, "move_map");
        mapMaphbox.animateCamera(CameraUpdateFactory
                        .newCameraPosition(new CameraPosition.Builder()
                        .target(new LatLng(lat, lng))
                        .zoom(zoom)
                        .build())
                , 500, null);
    }

    /**
     * On Done, hides the soft keyboard and returns true to consume the action. Every other action
     * returns false, so the view's default handling still runs.
     */
    public static class DoneOnEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }
            return false;
        }
    }

    /**
     * Deletes any file named exactly path in the app's external Pictures folder. It then creates
     * an empty file there named path plus random digits plus extension, so the new name differs
     * from the deleted one. A prefix shorter than three characters throws an uncaught
     * IllegalArgumentException. An IOException is printed and null is returned, and a null
     * Pictures folder sends the file to the system temp directory.
     */
    public static File createImageFile(Context context, String path, String extension) {
        File f1 = new File(context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), path);
        if (f1.exists()) {
            f1.delete();
        }

        File storageDir = context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(
                    path,  /* prefix */
                    extension,         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * "photo.jpg" gives "image/jpeg". A URL without an extension yields an empty string, and an
     * empty or unknown extension makes the lookup return null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }


    /**
     * Converts seconds to HH:MM:SS. For 3725: min = 62, hor = 1, seg2 = 3725 - 3720 = 5, then min
     * = 62 - 60 = 2, giving "01:02:05". Hours are padded but never wrapped, so 100 hours print as
     * "100".
     */
    public static String segToMin(int seg){

        int hor = 0, min = 0, seg2;

        min = seg/60;
        hor = min/60;

        seg2 = seg - (min*60);
        min = min - (hor*60);

        String hor_s = String.valueOf( hor );

        if( hor < 10 ){
            hor_s = "0"+hor_s;
        }
        if( min < 10 ){
            hor_s+=":0"+min;
        }else{ hor_s+=":"+min; }
        if ( seg2 < 10 ){
            hor_s+=":0"+seg2;
        }else{ hor_s+=":"+seg2; }

        return hor_s;
    }


    /**
     * Rounds to the nearest multiple of 50, with halves going up. 1224 leaves remainder 24 and
     * becomes 1200; 1225 leaves 25 and becomes 1250.
     */
    public static int redondea(int total){
        int remainder = total%50;
        if (remainder >= 25) {
            return ((total - remainder) + 50);
        } else {
            return (total - remainder);
        }
    }

    /**
     * Reads the pause row with id 1. A missing row counts as "1", meaning running, and any other
     * stored value means paused.
     */
    public static boolean taximetroIsPaused(Context context){
        String estadoTaxi;
        final Cursor c = VotApplication.getDB().rawQuery("select estado from pausa_tax WHERE id = 1" , null);
        if (c.moveToFirst()) {
            estadoTaxi = c.getString(0);
            c.close();
        }else {
            estadoTaxi = "1";
            c.close();
        }
        return !estadoTaxi.equals("1");
    }


    /**
     * Expects "#RRGGBB": index 0 is skipped and each pair is parsed in base 16, so "#FF8000" gives
     * {255, 128, 0}. Shorter input throws StringIndexOutOfBoundsException, and characters after
     * the seventh are ignored.
     */
    public static Integer[] hex2Rgb(String colorStr) {
        return new Integer[]{ Integer.valueOf( colorStr.substring( 1, 3 ), 16 ),
                Integer.valueOf( colorStr.substring( 3, 5 ), 16 ),
                Integer.valueOf( colorStr.substring( 5, 7 ), 16 ) };
    }

    /**
     * Only the ten acute-accented vowels are replaced. Marks such as ñ or ü stay as they are.
     */
    public static String quitarAcentos(String cadena){

        cadena = cadena.replace("á","a");
        cadena = cadena.replace("é","e");
        cadena = cadena.replace("í","i");
        cadena = cadena.replace("ó","o");
        cadena = cadena.replace("ú","u");

        cadena = cadena.replace("Á","A");
        cadena = cadena.replace("É","E");
        cadena = cadena.replace("Í","I");
        cadena = cadena.replace("Ó","O");
        cadena = cadena.replace("Ú","U");
        return cadena;
    }

    /**
     * NEW_TASK lets a non-activity context such as a service open Splash. CLEAR_TOP removes
     * activities above an existing Splash in the task.
     */
    public static void newAct(Context mContext){
        Log.d(TAG, "newAct");
        Intent intent = new Intent(mContext, Splash.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    /**
     * A missing setting reads as the default 0, so the result is then false.
     */
    public static boolean isTimeAutomatic(Context c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // True if  "Date & Time" > "Automatic date & time" is checked
            return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
        } else {
            // Pre-JellyBean. True if  "Settings" > "Date & Time" > "Automatic" is checked
            return Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1;
        }
    }

    /**
     * Returns the current local time in 24-hour HH:mm form with both parts padded, e.g. 9:05 gives
     * "09:05".
     */
    public static String getHoraTelefono(){
        Calendar rightNow = Calendar.getInstance();
        int hour = rightNow.get(Calendar.HOUR_OF_DAY);
        String minuto = "";
        if (hour <10){minuto = "0"+hour+":";}else {
            minuto = hour+":";
        }
        int minutes = rightNow.get(Calendar.MINUTE);
        if (minutes < 10){
            minuto = minuto + "0"+minutes;
        }else {
            minuto = minuto + minutes;
        }
        return minuto;
    }


    /**
     * The Exception is created here, so frame 0 is this method, frame 1 its caller and frame 2 the
     * caller's caller. Frame 2 is printed first. Through the one-argument overload, frame 1 is
     * that overload and frame 2 is the real caller. The closing separator always goes to the
     * "Develop" tag, not to TAG.
     */
    public static void log(String TAG, String mensaje){
        // En este caso cogemos el segundo elemento, justo el que necesitaremos
        StackTraceElement[] stackTraceElements = new Exception().getStackTrace();
        StackTraceElement element = stackTraceElements[1];
        StackTraceElement element2 = stackTraceElements[2];
        String fileName = element.getFileName() == null ? "" : element.getFileName();
        String lastMethod = element.getMethodName() + " (" + fileName + ":" + element.getLineNumber() + ")";
        String fileName2 = element2.getFileName();
        String lastMethod2 = element2.getMethodName() + " (" + fileName2 + ":" + element2.getLineNumber() + ")";

        Log.d(TAG, "=============================");
        Log.d(TAG, lastMethod2);
        Log.d(TAG, lastMethod);
        Log.d(TAG, mensaje );
        Log.d("Develop", "-----------------------------");
    }
    /**
     * The extra frame this adds puts the real caller on the first printed location line.
     */
    public static void log(String mensaje){
        Utils.log("Develop", mensaje );
    }



}

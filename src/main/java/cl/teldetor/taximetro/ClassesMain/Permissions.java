/*
 * Checks location permissions and, when any is missing, shows a dialog that cannot be dismissed
 * and whose only button opens this package's store page. It checks permissions but never requests
 * them. From Android 10 (API 29) background location is required as well.
 */
package cl.teldetor.taximetro.ClassesMain;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import cl.teldetor.taximetro.R;

public class Permissions  {
    /**
     * Stops at the first permission that is not granted. A null context or null array counts as
     * having every permission.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Returns a new array one slot longer with value at the end, for example ["a","b"] plus "c"
     * gives ["a","b","c"]; the input array is not changed.
     */
    public static String[] addItemToStringArray (String [] arr ,String value){
        int arrLen=arr.length;
        String[]  tmp = new String[arrLen+1];
        for (int i=0;i<arrLen;i++) {
            tmp[i] =arr[i];
        }
        tmp[arrLen]=value;
        return tmp;
    }
    public static void checkPermisoUbicacion(Context context) {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = addItemToStringArray(permissions, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        if (!hasPermissions(context, permissions)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Falla en la Autorizacion");
            builder.setIcon(R.drawable.appicon_2);
            builder.setCancelable(false);
            builder.setMessage("Lamentablemente, no otorgaste los permisos necesarios para que VOT funcione correctamente. Es necesario que desinstales e instales nuevamente la app y otorges los permisos que se solicitan.");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    String packageName = context.getPackageName();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
}

/*
 * Reads and writes name/value pairs in SQLite tables with nombre and valor columns, through the
 * shared database from VotApplication.getDB(). The table name is concatenated into the SQL, and
 * the values are bound as arguments. parseJson feeds server pairs into updateValue and then
 * announces the load on the EventBus.
 */
package cl.teldetor.taximetro.ClassesMain;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cl.teldetor.taximetro.ClasesApp.KeyValData;
import cl.teldetor.taximetro.ClasesApp.MessageEvent;
import cl.teldetor.taximetro.VotApplication;

import eu.amirs.JSON;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class UtilsClasesBD {

    public static String TAG = "DEV_UTILS_BD";

    /**
     * Returns the first matching valor, or "" when no row matches. The miss is logged with clase
     * so the requesting code can be identified.
     */
    public static String getValue(String nombre, String tabla, Context mContext, String clase){
        String consulta = "select valor from "+tabla+" " +
                "where nombre=? " +
                "limit 1";
        String res = "";
        final Cursor c = VotApplication.getDB().rawQuery(consulta, new String[]{nombre});
        if (c.moveToFirst()) {
            res = c.getString(0);
        }else {
            Log.d(TAG, "Clave no encontrada >>> "+ nombre + " in " + clase);
            res = "";
        }
        c.close();
        return res;
    }

    /**
     * Changes only existing rows, so a nombre without a row is not stored. insertValue creates
     * rows.
     */
    public static void updateValue(String nombre, String valor, String tabla, Context mContext){
        String consulta = "update "+tabla+" set valor=? where nombre=?";
        VotApplication.getDB().execSQL(consulta, new Object[]{valor, nombre});
    }

    /**
     * An existing row is replaced only if the schema's unique constraint conflicts with the new
     * row. Any SQL error returns false.
     */
    public static boolean insertValue(String nombre, String valor, String tabla, Context mContext){
        Boolean result = false;
        String consulta = "INSERT OR replace INTO "+ tabla +" (nombre, valor) values (?, ?)";
        try {
            VotApplication.getDB().execSQL(consulta, new Object[]{nombre, valor});
            result = true;
        } catch (Exception e) { result = false;}
        return result;
    }

    public static void deleteAll(String tabla, Context mContext){
        String consulta = "delete from "+ tabla;
        try {
            VotApplication.getDB().execSQL(consulta);
        } catch (Exception e) { }
    }

    /**
     * Returns ArrayList.toString of the pairs: each KeyValData's text joined with ", " inside
     * brackets, or "[]" for an empty table.
     */
    public static String getString(String tabla, Context mContext){
        String consulta = "select nombre, valor from "+ tabla;
        ArrayList<KeyValData> ar = new ArrayList<>();
        final Cursor c = VotApplication.getDB().rawQuery(consulta, null);
        while (c.moveToNext()) {
            ar.add(new KeyValData(c.getString(0), c.getString(1)));
        }
        c.close();
        return ar.toString();
    }


    /**
     * Expects an array of objects with KEY and VALUE. Each pair goes through updateValue, so keys
     * without a row are ignored. The tabla + "_LOADED" event is posted once, after all updates,
     * and only for a non-empty array.
     */
    public static void parseJson(String resultado, String tabla, Context mContext) throws JSONException {

        Log.d(TAG, "parseChoferParam: " + resultado);
        ArrayList<KeyValData> kvdAr = new ArrayList<>();
        JSON json = new JSON(resultado);
        if (json.count() > 0) {
            for (int i = 0; i < json.count(); i++) {
                JSON repeated = json.index(i);
                Log.d(TAG, "CARRERA>>>PARSE CARRERA >>> : JSON (i): " + repeated.key("KEY") + " => " + repeated.key("VALUE"));
                kvdAr.add(new KeyValData(repeated.key("KEY").toString(), repeated.key("VALUE").toString()));
                UtilsClasesBD.updateValue(repeated.key("KEY").toString(), repeated.key("VALUE").toString(), tabla, mContext);
            }
            EventBus.getDefault().post(new MessageEvent("", tabla+"_LOADED"));
        }
    }

}

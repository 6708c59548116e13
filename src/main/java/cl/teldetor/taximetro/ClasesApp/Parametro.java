/*
 * Stores named string settings in the parametros table of the shared VotApplication database.
 * update inserts or replaces a value by name, and get returns the value or an empty string when
 * the name is absent. toString lists every name/value pair, and deleteAll clears the table.
 */
package cl.teldetor.taximetro.ClasesApp;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cl.teldetor.taximetro.VotApplication;

import java.util.ArrayList;

public class Parametro {
    public String TAG = "DEVELOP_PARAMETRO";
    public Context ctx;
    public Parametro(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String toString() {
        ArrayList<KeyValData> campos = new ArrayList<>();
        String query = "select nombre, valor from parametros";
        Cursor c = VotApplication.getDB().rawQuery(query, null);
        while (c.moveToNext()){
            campos.add(
                    new KeyValData(
                            c.getString(0),
                            c.getString(1)
                    )
            );
        }
        c.close();
        return campos.toString();
    }

    public boolean update(String key, String value) {
        boolean r = false;
        // INSERT OR REPLACE overwrites an existing value, rather than adding a second row, only if
        // nombre carries a unique or primary key constraint in the table.
        String query = "INSERT OR REPLACE into parametros(nombre, valor) values (?, ?)";
        Log.d(TAG, "update: "+query);

        try {
            VotApplication.getDB().execSQL(query, new Object[]{String.valueOf(key), String.valueOf(value)});
            // Any database exception leaves r false, so the return value is the caller's only sign
            // of failure.
            r = true;
        } catch (Exception e){
        }

        return r;
    }

    public String get(String searchKey) {
        String r = "";
        String query = "select valor from parametros where nombre=? limit 1";
        Cursor c = VotApplication.getDB().rawQuery(query, new String[]{String.valueOf(searchKey)});
        if (c.moveToFirst()) {
            r = c.getString(0);
        } else {
            Log.d(TAG, "Clave no encontrada >>> "+searchKey);
        }

        c.close();

        return r;
    }

    public void deleteAll() {
        VotApplication.getDB().execSQL("delete from parametros");
    }
}

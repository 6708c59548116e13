/*
 * Reads and writes key/value settings in the ChoferParams table through UtilsClasesBD. get and
 * toString use the context passed at construction. updateValue and borrarChoferParam are static
 * and take a context on each call, and borrarChoferParam empties the whole table.
 */
package cl.teldetor.taximetro.ClasesApp;

import android.content.Context;

import cl.teldetor.taximetro.ClassesMain.UtilsClasesBD;

public class ChoferParams {
    public static String TAG = "DEVELOP_CHOF_PARAM";
    public static String TABLA = "ChoferParams";

    public Context ctx;
    public ChoferParams(Context ctx) {
        this.ctx = ctx;
    }



    public String get(String key){
        return UtilsClasesBD.getValue(key, TABLA, ctx, "ChoferParams");
    }

    @Override
    public String toString() {
        return UtilsClasesBD.getString( TABLA, ctx);
    }

    public static void updateValue(String key, String value, Context ctx){
        UtilsClasesBD.insertValue(key, value, TABLA, ctx );
    }

    public static void borrarChoferParam(Context ctx){
        UtilsClasesBD.deleteAll(TABLA, ctx);
    }

}

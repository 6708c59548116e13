/*
 * Creates state for the whole process when the app starts: it opens the database helper and one
 * writable database, then builds the shared driver, parameter and trip models that screens read
 * through these static fields.
 */
package cl.teldetor.taximetro;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import cl.teldetor.taximetro.ClasesApp.Parametro;
import cl.teldetor.taximetro.ClassesMain.AdminSQLiteOpenHelper;
import cl.teldetor.taximetro.Models.Carrera;
import cl.teldetor.taximetro.Models.Chofer;

public class VotApplication extends Application {

    public static String urlServer = "http://taxi-server.example/aplicaciones/choferes/taximetro/vot_143/";

    public static Application instance;
    public static Parametro parametro;


    public static AdminSQLiteOpenHelper admin;
    public static SQLiteDatabase bd;

    public static Chofer chofer;
    public static Carrera carrera;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first because the models below are built with it, and Splash passes it
        // to Chofer.getChoferConnection.
        instance = this;
        admin = AdminSQLiteOpenHelper.getDBInstance(getApplicationContext());
        bd = admin.getWritableDatabase();

        chofer = new Chofer(instance);
        parametro = new Parametro(instance);
        carrera = new Carrera(instance);

    }

    /**
     * Metodo para obtener una instancia abierta de la base de datos de la app
     * @return la base de datos abierta en onCreate
     */
    public static SQLiteDatabase getDB(){
        // Returns the handle opened in onCreate; it is null until the application has been
        // created.
        return bd;
    }

}

/*
 * Manages the app's local SQLite database. It creates a fixed set of small tables, most seeded
 * with one row, and offers static helpers that read or overwrite those values. Both first creation
 * and any version upgrade drop every known table and rebuild it, so an upgrade discards all stored
 * data. The static helpers reach the database through VotApplication.getDB() rather than through a
 * helper instance. Most getters read the first row of a cursor and return a default when there is
 * none.
 */
package cl.teldetor.taximetro.ClassesMain;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cl.teldetor.taximetro.ClasesApp.LatLon;
import cl.teldetor.taximetro.ClasesApp.Paquete;
import cl.teldetor.taximetro.ClasesApp.TAG_Carrera;
import cl.teldetor.taximetro.VotApplication;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AdminSQLiteOpenHelper extends SQLiteOpenHelper{
    public static String TAG = "DEVELOP_SQLITE";
    /**
     * Raising this number makes the platform call onUpgrade on the next open, which drops and
     * recreates every table. It holds the same value as CheckVersion.currentVersionCode.
     */
    private static final int DATABASE_VERSION = 143;
    private static  final String DATABASE_NAME = "VOT_CHILE";

    private AdminSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns a new helper on each call, or null if the constructor throws, so callers must check
     * for null before using the result.
     */
    public static AdminSQLiteOpenHelper getDBInstance(Context context) {
        AdminSQLiteOpenHelper mDbHelper=null;
        try {
            mDbHelper = new AdminSQLiteOpenHelper(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDbHelper;
    }


    /**
     * Drops any leftover tables first, then creates and seeds them. The seed rows matter because
     * several update helpers run UPDATE with no WHERE clause and only change something if a row
     * already exists.
     */
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "On Create");
        DELETE_TABLES(db);

        String create_table_taximetro = "create table taximetro (id int primary key, TAX_tiempo_pausado varchar(15), TAX_distancia_recorrida varchar(15), TAX_tiempo_detenido varchar(15),TAX_tiempo_movimiento varchar(15), hora_inicial varchar(15), TAX_tiempo_total varchar(15))";
        Utils.log(create_table_taximetro);
        db.execSQL(create_table_taximetro);
        // The single timer row uses id 1 and stores every counter as the text '0'.
        db.execSQL("insert into taximetro(id, TAX_tiempo_pausado, " +
                "TAX_distancia_recorrida, " +
                "TAX_tiempo_detenido, " +
                "TAX_tiempo_movimiento, " +
                "hora_inicial, " +
                "TAX_tiempo_total)" +
                "values('1', '0', '0', '0', '0', '0', '0');");

        // The unique constraint rejects a second row with the same run id, latitude and longitude,
        // so repeated fixes at one spot for a run are not stored twice.
        String ubi="create table puntos_carrera(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id_carrera varchar(15), " +
                "lat varchar(25), " +
                "lon varchar(25)," +

                "speed varchar(25)," +
                "stamp varchar(25)," +

                "CONSTRAINT puntos_carrera_unique UNIQUE (id_carrera, lat, lon))";
        db.execSQL(ubi);

        // Only the autoincrement id is unique here, so rows with equal run id and name can
        // coexist.
        String tag_carrera_table="create table " +
                "tag_carrera(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id_carrera varchar(15), " +
                "nombre varchar(25), " +
                "id_baseDatos varchar(25)," +
                "valor varchar(25))";
        db.execSQL(tag_carrera_table);


        String create_table_pausa_tax = "create table pausa_tax(id int primary key, estado int not null)";
        db.execSQL(create_table_pausa_tax);
        // The pause flag starts with estado 1 in row id 1.
        db.execSQL("insert into pausa_tax (estado, id) values(1, 1)");

        String param = "create table parametros (nombre varchar(50) primary key, valor varchar(20))";
        db.execSQL(param);

        String datos_carrera="create table carrera (nombre varchar(50) primary key, valor varchar(150))";
        db.execSQL(datos_carrera);

        String ChoferParams="create table ChoferParams (nombre varchar(50) primary key, valor varchar(150))";
        db.execSQL(ChoferParams);

        String LastLocation="create table LastLocation (lat double , lon double)";
        db.execSQL(LastLocation);
        // A (0,0) row must exist because updateLastLocation updates without a WHERE clause.
        db.execSQL("insert into LastLocation(lat,lon) values(0,0)");

        String q = "create table last_login(login varchar(50) primary key)";
        db.execSQL(q);
        // Seeding an empty login lets getLastLogin return "" before anyone has logged in.
        db.execSQL("insert into last_login(login) values('')");

        String q2 = "create table idioma(idioma varchar(50) primary key)";
        db.execSQL(q2);
        db.execSQL("insert into idioma(idioma) values('ESP')");

        String q3 = "create table location_service(id varchar(4) primary key)";
        db.execSQL(q3);
        // Seeded with an empty id, which getlocation_service returns until it is changed.
        db.execSQL("insert into location_service(id) values('')");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DELETE_TABLES(db);
        String create_table_taximetro = "create table taximetro (id int primary key, TAX_tiempo_pausado varchar(15), TAX_distancia_recorrida varchar(15), TAX_tiempo_detenido varchar(15),TAX_tiempo_movimiento varchar(15), hora_inicial varchar(15), TAX_tiempo_total varchar(15))";
        Utils.log(create_table_taximetro);
        db.execSQL(create_table_taximetro);
        db.execSQL("insert into taximetro(id, TAX_tiempo_pausado, TAX_distancia_recorrida, TAX_tiempo_detenido, TAX_tiempo_movimiento, hora_inicial, TAX_tiempo_total)values('1', '0', '0', '0', '0', '0', '0');");
        String ubi="create table puntos_carrera(id INTEGER PRIMARY KEY AUTOINCREMENT, id_carrera varchar(15), lat varchar(25), lon varchar(25),speed double,stamp varchar(25),CONSTRAINT puntos_carrera_unique UNIQUE (id_carrera, lat, lon))";
        db.execSQL(ubi);

        String tag_carrera_table="create table tag_carrera(id INTEGER PRIMARY KEY AUTOINCREMENT, id_carrera varchar(15), nombre varchar(25), id_baseDatos varchar(25),valor varchar(25))";
        db.execSQL(tag_carrera_table);

        db.execSQL("create table pausa_tax(id int primary key, estado int not null)");
        db.execSQL("insert into pausa_tax (estado, id) values(1, 1)");
        db.execSQL("create table parametros (nombre varchar(50) primary key, valor varchar(150))");
        db.execSQL("create table carrera (nombre varchar(50) primary key, valor varchar(150))");
        db.execSQL("create table ChoferParams (nombre varchar(50) primary key, valor varchar(150))");
        db.execSQL("create table LastLocation (lat double , lon double)");
        db.execSQL("insert into LastLocation(lat,lon) values(0,0)");
        String q = "create table last_login(login varchar(50) primary key)";
        db.execSQL(q);
        db.execSQL("insert into last_login(login) values('')");
        String q2 = "create table idioma(idioma varchar(50) primary key)";
        db.execSQL(q2);
        db.execSQL("insert into idioma(idioma) values('ESP')");
        String q3 = "create table location_service(id varchar(4) primary key)";
        db.execSQL(q3);
        db.execSQL("insert into location_service(id) values('')");
    }

    /**
     * Posts the new position on EventBus before writing, so subscribers receive it even when the
     * write fails; write errors are only printed. The values are concatenated into the SQL, for
     * example lat -1.5 and lon 2.25 give "update LastLocation set lat=-1.5, lon=2.25", which
     * rewrites every row.
     */
    public static void updateLastLocation(Double lat, Double lon, Context getApplicationContext) {
        String q = "update  LastLocation set lat=" + lat + ", lon=" + lon;
        EventBus.getDefault().post(new Paquete("updateLastLocation", new LatLon(lat,lon)));
        try {
            SQLiteDatabase db = VotApplication.getDB();
            db.execSQL(q);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the stored coordinates from the first row, or (0,0) when the table has no rows.
     */
    public static LatLon getLastLocation(Context getApplicationContext) {
        LatLon m = new LatLon(0d, 0d);

        SQLiteDatabase db = null;
        Cursor FilaCookie = null;
        try {
            db = VotApplication.getDB();
            String q="select lat, lon from LastLocation";
            FilaCookie = db.rawQuery(q, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (FilaCookie.moveToFirst()) {

            m = new LatLon(FilaCookie.getDouble(0), FilaCookie.getDouble(1));
            FilaCookie.close();
            return m;
        } else
            return m;
    }

    /**
     * Uses "drop table if exists", so a name with no matching table, as on a fresh install, is
     * skipped without error. Both onCreate and onUpgrade depend on this list to clear old tables
     * before recreating them.
     */
    public static void DELETE_TABLES(SQLiteDatabase db) {
        String[] arreglo_delete = new String[]{"taximetro", "carrera", "ChoferParams", "pausa_tax", "puntos_carrera", "parametros", "LastLocation", "AppUpdate", "last_login","idioma","location_service","tag_carrera"};
        for (String elem : arreglo_delete) {
            String sql = "drop table if exists " + elem;
            db.execSQL(sql);
        }
    }

    /**
     * The login column is the primary key, so INSERT OR REPLACE replaces the row with the same
     * login and adds a row for a new one. String.valueOf turns a null email into the text "null".
     */
    public static void updateLastLogin(String email, Context context) {
        String q = "INSERT OR REPLACE into last_login(login)values(?)";
        SQLiteDatabase db = VotApplication.getDB();
        db.execSQL(q, new Object[]{String.valueOf(email)});
    }
    /**
     * Returns the login from the first row the query yields, or "" when the table is empty.
     */
    public static String getLastLogin(Context getApplicationContext) {
        SQLiteDatabase db = null;
        Cursor FilaCookie = null;
        String login="";
        String q="select login from last_login";
        try {
            db = VotApplication.getDB();
            FilaCookie = db.rawQuery(q, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (FilaCookie.moveToFirst()) {
            login =FilaCookie.getString(0) ;
            FilaCookie.close();
            return login;
        } else
            return login;
    }
    /**
     * Reads the first column of the first row, which is the id column, and returns "" when there
     * are no rows.
     */
    public static String getlocation_service(Context getApplicationContext) {
        String q="select * from location_service";
        Log.d(TAG, "getlocation_service: Query: " + q);
        SQLiteDatabase db = null;
        Cursor FilaCookie = null;
        String id="";
        try {
            db = VotApplication.getDB();
            FilaCookie = db.rawQuery(q, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (FilaCookie.moveToFirst()) {
            id =FilaCookie.getString(0) ;
            FilaCookie.close();
            return id;
        } else
            return id;
    }
    /**
     * Updates without a WHERE clause, so every row gets the new language; with no row present
     * nothing is stored.
     */
    public static void updateIdioma(String idioma, Context context) {
        String q = "update idioma set idioma=?";
        SQLiteDatabase db = VotApplication.getDB();
        db.execSQL(q, new Object[]{String.valueOf(idioma)});
    }
    /**
     * Falls back to "ESP", the seeded value, when the table has no row.
     */
    public static String getIdioma(Context getApplicationContext) {
        SQLiteDatabase db = null;
        Cursor FilaCookie = null;
        String login="";
        String q="select idioma from idioma";
        try {
            db = VotApplication.getDB();
            FilaCookie = db.rawQuery(q, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (FilaCookie.moveToFirst()) {
            login =FilaCookie.getString(0) ;
            FilaCookie.close();
            return login;
        } else
            return "ESP";
    }
    /**
     * Collects every tag row for one run id in cursor order; an unknown id gives an empty list.
     */
    public static ArrayList<TAG_Carrera> getTag_carrera(String idCarrera, Context context) {
        SQLiteDatabase db = VotApplication.getDB();
        Cursor FilaCookie = null;
        ArrayList<TAG_Carrera> listCursores = new ArrayList<>();

        String q = "select id_carrera, nombre, id_baseDatos, valor from tag_carrera where id_carrera=?";
        FilaCookie = db.rawQuery(q, new String[]{String.valueOf(idCarrera)});

        while (FilaCookie.moveToNext()) {
           String id_carrera = FilaCookie.getString(0);
           String nombre = FilaCookie.getString(1);
           String id_baseDatos= FilaCookie.getString(2);
           String valor = FilaCookie.getString(3);

            // The constructor takes the fields in a different order from the SELECT: name,
            // database id, value, then run id.
            listCursores.add(new TAG_Carrera(nombre,id_baseDatos,valor,id_carrera  ));
        }
        FilaCookie.close();
        return listCursores;
    }
    /**
     * SQLite sums the text values numerically. With no matching rows the sum is NULL, parsing null
     * throws, and the catch returns 0.
     */
    public static int getSumaTag_carrera(String idCarrera, Context context) {
        ArrayList<TAG_Carrera> listCursores = new ArrayList<>();
        SQLiteDatabase db = VotApplication.getDB();
        Cursor FilaCookie = null;

        String q = "select sum(valor) as total from tag_carrera where id_carrera=?";
        FilaCookie = db.rawQuery(q, new String[]{String.valueOf(idCarrera)});

        if (FilaCookie.moveToFirst()) {
            String suma = FilaCookie.getString(0);
            FilaCookie.close();
            try{
                // Truncates toward zero: tag values "2.5" and "3" sum to 5.5 and give 5.
                return (int) Double.parseDouble(suma);
            }catch (Exception e){
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }
    /**
     * No id is passed, so the REPLACE part never matches an existing row and each call adds a new
     * row, which getSumaTag_carrera then counts. Returns false when the write throws.
     */
    public static boolean insertTagCarrera(TAG_Carrera tag, Context context) {

        String query = "INSERT OR REPLACE into tag_carrera(id_carrera, nombre, id_baseDatos, valor) values (?,?,?,?)";
        Log.d(TAG, query);
        Boolean estado;
        try {
            SQLiteDatabase db = VotApplication.getDB();
            db.execSQL(query, new Object[]{String.valueOf(tag.id_carrera), String.valueOf(tag.nombre),
                    String.valueOf(tag.id_baseDatos), String.valueOf(tag.valor)});
            estado = true;
        } catch (Exception e) {
            estado = false;
        }
        return estado;
    }
    /**
     * Clears tags for every run, not just one.
     */
    public static void deleteTag(Context context) {
        SQLiteDatabase db = VotApplication.getDB();
        db.execSQL("delete from tag_carrera ");
    }

}

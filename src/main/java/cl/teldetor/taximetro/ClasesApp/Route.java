/*
 * Records a trip's GPS points and reads them back from the puntos_carrera table of the shared
 * database. addPoint keeps each point with a non-zero latitude in the in-memory ruta list and also
 * writes it to the table, with its coordinates cut to a text length. getRuta reads a trip's rows
 * in id order, and getJson packs at most the first ten as semicolon-joined strings into JSON.
 * deletePoint and reduceSize remove rows by matching their stored text, and checkCarrerasSinSubir
 * reports a trip id still present in the table.
 */
package cl.teldetor.taximetro.ClasesApp;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cl.teldetor.taximetro.VotApplication;

import com.google.gson.Gson;

import java.util.ArrayList;

public class Route {
    public static String TAG = "Develop_Route";
    public ArrayList<RoutePoint> ruta;

    public Context ctx;
    public int loops = 0;
    public String id_carrera = "";

    public Route(Context ctx) {
        this.ctx = ctx;
        this.ruta = new ArrayList<>();
        Log.d(TAG, "Route: OnCreateRoute");
    }

    public void setId_carrera(String id_carrera) {
        this.id_carrera = id_carrera;
    }

    /**
     * Reads from the database rather than from ruta, so points stored earlier for the trip are
     * included. It uses its argument and ignores the id_carrera field.
     */
    public String getJson(String id_carrera) {
        ArrayList<LatLon> r = getRuta(this.ctx, id_carrera);
        ArrayList<PuntoCompleto> pc = new ArrayList();
        int topear = 0;

        // at most the first 10 points
        if (r.size() > 10) {
            topear = 10;
        } else {
            topear = r.size();
        }

        for (int i = 0; i < topear; i++) {
            LatLon p = r.get(i);
            pc.add(new PuntoCompleto(p));
        }
        Gson gson = new Gson();
        String jsonCart = gson.toJson(pc);
        Log.d(TAG, "getJson>>>> "+jsonCart);
        return jsonCart;
    }

    public void addPoint(RoutePoint rp, String decimales) {
        Log.d(TAG, "RoutePoint addPoint");
        // A zero latitude is taken to mean no fix, so such a point is neither kept in ruta nor
        // stored.
        if (rp.lat != 0) {
            this.ruta.add(rp);
            Log.d(TAG, "addPoint: "+rp.toString());
            insertBd(this.ctx, rp, decimales);

        } else {
            Log.d(TAG, "addPoint: NO LATLON");
        }
    }

    public class PuntoCompleto {
        /**
         * Each point becomes a single string of lt, ln, sp and st joined by semicolons.
         */
        public String p;
        public PuntoCompleto(LatLon latLon) {
            this.p =
                    latLon.lt+";"+
                    latLon.ln+";"+
                    latLon.sp+";"+
                    latLon.st;
        }
    }

    private void insertBd(Context ctx, RoutePoint point, String decimales) {
        int numero_decimales = 8;
        String lat = "";
        String lon = "";
        try {
            // If decimales is not an integer, the length falls back to 8 characters.
            numero_decimales = Integer.parseInt(decimales);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // cut the coordinate text to the given length
        try {
            // substring counts characters of the whole text, including the sign, integer digits
            // and point, not digits after the point. With length 8, -33.456789012 becomes
            // -33.4567. If the text is shorter than the length, substring throws and the full text
            // is stored instead.
            lat = String.valueOf(point.getLat()).substring(0, numero_decimales);
            lon = String.valueOf(point.getLon()).substring(0, numero_decimales);
        } catch (Exception e) {
            lat = String.valueOf(point.getLat());
            lon = String.valueOf(point.getLon());
        }

        // INSERT OR IGNORE silently skips a row that would break a unique constraint of the table,
        // instead of failing.
        String query = "INSERT OR IGNORE  into puntos_carrera(id_carrera, lat, lon, speed, stamp) values(?, ?, ?, ?, ?)";

        VotApplication.getDB().execSQL(query, new Object[]{
                String.valueOf(point.getId_carrera()),
                lat,
                lon,
                String.valueOf(point.getSpeed()),
                String.valueOf(point.getStamp())
        });
    }

    public static ArrayList<LatLon> getRuta(Context ctx, String id_carrera) {
        ArrayList<LatLon> fs = new ArrayList<LatLon>();
        String query = "select lat, lon, speed, stamp from puntos_carrera where id_carrera=? order by id" ;
        Cursor c      = VotApplication.getDB().rawQuery(query, new String[]{String.valueOf(id_carrera)});
        while (c.moveToNext()){
            fs.add(
                    new LatLon(
                            c.getString(0), c.getString(1), c.getDouble(2), c.getString(3)
                    )
            );
        }

        c.close();

        return fs;
    }

    public void delete_route_carrera(String id_carrera, Context ctx) {
        String query = "delete from puntos_carrera where id_carrera=?";
        VotApplication.getDB().execSQL(query, new Object[]{String.valueOf(id_carrera)});
    }

    public int getSize(String id_carrera) {
        return this.getRuta(ctx, id_carrera).size();
    }

    public static ArrayList<String> checkCarrerasSinSubir(Context ctx) {
        ArrayList<String> resp = new ArrayList<>();
        // Because of limit 1, the list holds at most one id, the first in ascending order, even
        // when points for several trips are stored.
        String query = "select id_carrera from puntos_carrera order by id_carrera asc limit 1";
        Cursor c = VotApplication.getDB().rawQuery(query, null);
        while (c.moveToNext()) {
            resp.add(c.getString(0));
        }
        c.close();
        return resp;
    }

    public void deletePoint(LatLon point, String carrera,  Context ctx) {
        // Rows match only on the exact stored text of lat, lon and stamp. The LatLon passed in
        // should come from getRuta so those values are identical.
        String query = "delete from puntos_carrera where lat=? and lon=? and stamp=? and id_carrera=?";
        VotApplication.getDB().execSQL(query, new Object[]{
                String.valueOf(point.lt),
                String.valueOf(point.ln),
                String.valueOf(point.st),
                String.valueOf(carrera)
        });
        Log.d(TAG, "deletePoint: QUERY: "+query);
    }

    public void reduceSize(String id_carrera, int topear, Context ctx) {
        ArrayList<LatLon> r = getRuta(ctx, id_carrera);
        // Deletes the oldest topear points of the trip one at a time. topear must not exceed the
        // stored count; otherwise r.get throws IndexOutOfBoundsException after the earlier deletes
        // have already run.
        for (int i = 0; i < topear; i++) {
            LatLon t = r.get(i);
            deletePoint(t, id_carrera, ctx);
        }
    }
}

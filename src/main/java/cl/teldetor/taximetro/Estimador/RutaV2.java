/*
 * Builds one route option from a server JSON object. The price, time and distance values are kept
 * as the strings received, and the "ruta" array becomes an ordered list of LatLon points. The
 * caller supplies the id, which fromJson sets before any parsing, so the id holds even when the
 * JSON is incomplete.
 */
package cl.teldetor.taximetro.Estimador;

import cl.teldetor.taximetro.ClasesApp.LatLon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RutaV2 {

    public String g_points;
    public String duration;
    public String distance;
    public String segundos;
    public String metros;
    public String valor;
    public String valor_format;
    public String valor_tags;
    public String valor_tags_format;
    public String valor_con_tag;
    public String valor_con_tag_format;
    public String valor_usd;
    public String valor_eur;
    public String dir_destino;

    /**
     * Points in the order they appear in the "ruta" array; the list stays empty until fromJson
     * fills it.
     */
    public ArrayList<LatLon> puntos = new ArrayList<>();
    public int id;


    public static RutaV2 fromJson(JSONObject jo, int id){
        RutaV2 r = new RutaV2();
        // Keys are read one after another inside one try, so a missing or mistyped key stops every
        // read after it. For example, if "valor_usd" were absent, valor_eur, dir_destino,
        // valor_con_tag_format and the points would stay null or empty, yet the object is still
        // returned.
        try {
            r.id = id;
            r.g_points = jo.getString("g_points");
            r.duration = jo.getString("duration");
            r.distance = jo.getString("distance");

            r.segundos = jo.getString("segundos");
            r.metros = jo.getString("metros");
            r.valor = jo.getString("valor");
            r.valor_format = jo.getString("valor_format");
            r.valor_tags = jo.getString("valor_tags");
            r.valor_tags_format = jo.getString("valor_tags_format");
            r.valor_con_tag = jo.getString("valor_con_tag");
            r.valor_usd = jo.getString("valor_usd");
            r.valor_eur = jo.getString("valor_eur");
            r.dir_destino = jo.getString("dir_destino");
            r.valor_con_tag_format = jo.getString("valor_con_tag_format");

            // PUNTOS DE LA RUTA
            JSONArray rutaArray = jo.getJSONArray("ruta");
            // Each element must carry numeric "lat" and "lon"; a bad element ends the loop and
            // keeps the points already added.
            for(int i=0; i<rutaArray.length(); i++ ){
                JSONObject jRuta = rutaArray.getJSONObject(i);
                LatLon p = new LatLon(jRuta.getDouble("lat"), jRuta.getDouble("lon"));
                r.puntos.add(p);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return r;
    }

    @Override
    public String toString() {
        // g_points and puntos are left out, so the printed form shows only the scalar fields.
        return "RutaV2{" +
                "id=" + id +
                ", duration='" + duration + '\'' +
                ", distance='" + distance + '\'' +
                ", segundos='" + segundos + '\'' +
                ", metros='" + metros + '\'' +
                ", valor='" + valor + '\'' +
                ", valor_format='" + valor_format + '\'' +
                ", valor_tags='" + valor_tags + '\'' +
                ", valor_tags_format='" + valor_tags_format + '\'' +
                ", valor_con_tag='" + valor_con_tag + '\'' +
                ", valor_con_tag_format='" + valor_con_tag_format + '\'' +
                ", valor_usd='" + valor_usd + '\'' +
                ", valor_eur='" + valor_eur + '\'' +
                ", dir_destino='" + dir_destino + '\'' +
                '}';
    }
}

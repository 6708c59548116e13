/*
 * Holds one place suggestion for the fare estimator's search box: a title, a subtitle, a
 * coordinate and an optional place id.
 */
package cl.teldetor.taximetro.ClasesApp.Estimador_v2;

import cl.teldetor.taximetro.ClasesApp.LatLon;

public class AutoCompleteRow_v2 {

    public String nombre, subtitulo, placeId;
    public LatLon latLon;

    public AutoCompleteRow_v2(String nombre, String subtitulo, LatLon latLon) {
        this.nombre = nombre;
        this.subtitulo = subtitulo;
        this.latLon = latLon;
    }

    /**
     * The search result parser uses this form, since each JSON element supplies all four values.
     * The three-argument form leaves placeId null, and toString then prints it as 'null'.
     */
    public AutoCompleteRow_v2(String nombre, String subtitulo, LatLon latLon, String placeId) {
        this.nombre = nombre;
        this.subtitulo = subtitulo;
        this.latLon = latLon;
        this.placeId = placeId;
    }

    @Override
    public String toString() {
        return "AutoCompleteRow_v2{" +
                "nombre='" + nombre + '\'' +
                ", subtitulo='" + subtitulo + '\'' +
                ", latLon=" + latLon +
                ", placeId='" + placeId + '\'' +
                '}';
    }
}

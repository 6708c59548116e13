package cl.teldetor.taximetro.ClasesApp.Estimador_v2;

import cl.teldetor.taximetro.ClasesApp.LatLon;

/**
 * A place of the estimator lists: tipo is "FRECUENTE" (the driver's saved places) or "QTH". An
 * empty id marks a place that cannot be deleted. position is the row the place was clicked in.
 */
public class LugarFrecuente {
    public String nombre = "";
    public LatLon latLon;
    public String id = "";
    public String tipo = "";
    public int position = -1;

    public LugarFrecuente(String nombre, LatLon latLon, String id, String tipo) {
        this.nombre = nombre;
        this.latLon = latLon;
        this.id = id;
        this.tipo = tipo;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "LugarFrecuente{" +
                "nombre='" + nombre + '\'' +
                ", latLon=" + latLon +
                ", id='" + id + '\'' +
                ", tipo='" + tipo + '\'' +
                ", position=" + position +
                '}';
    }
}

/*
 * Holds one estimate's destination address and coordinate together with its candidate routes; the
 * route list starts empty, so callers can add to it without a null check.
 */
package cl.teldetor.taximetro.Estimador;

import cl.teldetor.taximetro.ClasesApp.LatLon;

import java.util.ArrayList;

public class EstimationResult {
    public String dir_destino;
    public LatLon destination;
    public ArrayList<RutaV2> rutas = new ArrayList<>();

    @Override
    public String toString() {
        return "EstimationResult{" +
                "dir_destino='" + dir_destino + '\'' +
                ", destination=" + destination +
                ", rutas=" + rutas +
                '}';
    }
}

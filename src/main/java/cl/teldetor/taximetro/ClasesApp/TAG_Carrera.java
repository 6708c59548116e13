/*
 * A named value attached to a trip, kept as strings together with its database id and the trip's
 * id.
 */
package cl.teldetor.taximetro.ClasesApp;

public class TAG_Carrera {
    public String nombre, id_baseDatos ,valor, id_carrera;

    public TAG_Carrera(String nombre, String id_baseDatos, String valor, String id_carrera) {
        this.nombre = nombre;
        this.id_baseDatos = id_baseDatos;
        this.valor = valor;
        this.id_carrera = id_carrera;
    }

    /**
     * Leaves all four fields null, for callers that fill them afterwards.
     */
    public TAG_Carrera() {
        super();
    }

    @Override
    public String toString() {
        return "TAG_Carrera{" +
                "nombre='" + nombre + '\'' +
                ", id_baseDatos='" + id_baseDatos + '\'' +
                ", valor='" + valor + '\'' +
                ", id_carrera='" + id_carrera + '\'' +
                '}';
    }
}

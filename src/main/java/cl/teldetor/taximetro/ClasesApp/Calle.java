/*
 * Describes a street segment by name and comuna. It holds the house numbers at the start and end
 * on the left and right sides, plus a length and a bearing. It can serialise itself to JSON with
 * Gson or build a label giving its number range.
 */
package cl.teldetor.taximetro.ClasesApp;

import com.google.gson.Gson;

public class Calle {
    public String nombre = "";
    public String comuna = "";
    public int inicio_izq = 0;
    public int inicio_der = 0;
    public int termino_izq = 0;
    public int termino_der = 0;
    public float largo = 0;
    public double bearing = 0;

    public Calle() {
    }

    public Calle(String nombre, String comuna, int inicio_izq, int inicio_der, int termino_izq, int termino_der, float largo, double bearing) {
        this.nombre = nombre;
        this.comuna = comuna;
        this.inicio_izq = inicio_izq;
        this.inicio_der = inicio_der;
        this.termino_izq = termino_izq;
        this.termino_der = termino_der;
        this.largo = largo;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "Calle{" +
                "nombre='" + nombre + '\'' +
                ", comuna='" + comuna + '\'' +
                ", inicio_izq=" + inicio_izq +
                ", inicio_der=" + inicio_der +
                ", termino_izq=" + termino_izq +
                ", termino_der=" + termino_der +
                ", largo=" + largo +
                ", bearing=" + bearing +
                '}';
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Picks one start number and one end number from the two sides, treating zero as missing, then
     * prints the smaller one first. Example: inicio_izq 100, inicio_der 102, termino_izq 198,
     * termino_der 200. The start is 100, since 102 is not below 100, and the end is 200, since it
     * is above 198, giving "nombre (100-200)". If the chosen start is larger than the end, the two
     * are swapped in the label.
     */
    public String getCurrentAdd() {
        String r = "";
        int[] temp_larguras = new int[]{0, 0};

        if (this.inicio_der < this.inicio_izq && this.inicio_der > 0) {
            temp_larguras[0] = this.inicio_der;
        } else {
            if (this.inicio_izq > 0) {
                temp_larguras[0] = this.inicio_izq;
            } else {
                temp_larguras[0] = this.inicio_der;
            }
        }

        if (this.termino_der > this.termino_izq && this.termino_der > 0) {
            temp_larguras[1] = this.termino_der;
        } else {
            if (this.termino_izq > 0) {
                temp_larguras[1] = this.termino_izq;
            } else {
                temp_larguras[1] = this.termino_der;
            }
        }


        if (temp_larguras[0] > temp_larguras[1]) {
            r = this.nombre + " (" + temp_larguras[1] + "-" + temp_larguras[0] + ")";
        } else {
            r = this.nombre + " (" + temp_larguras[0] + "-" + temp_larguras[1] + ")";
        }
        return r;
    }


}

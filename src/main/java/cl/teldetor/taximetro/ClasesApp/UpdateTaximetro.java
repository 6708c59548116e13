/*
 * Snapshot of taximeter readings. Stopped time, distance, fare, speed, total time and startId are
 * fixed at construction, and the pause state, stopped seconds and accuracy can be set afterwards.
 */
package cl.teldetor.taximetro.ClasesApp;

public class UpdateTaximetro {

    public final String tiempo_detenido;
    public final String distancia;
    public final String valor;
    public final String velocidad;
    public final String tiempo_total;
    /**
     * Kept as given; toString prints it in quotes like the text fields.
     */
    public final int startId;
    /**
     * These four start at their defaults, so a new instance reads as not paused, zero seconds
     * stopped, no pause time and zero accuracy until a setter changes them.
     */
    public int segundosDetenido = 0;
    public boolean pausado = false;
    public String tiempoPausado = "";
    /**
     * presicion is left out of toString, so logged snapshots do not show it.
     */
    public double presicion = 0;

    public UpdateTaximetro(
            String tiempo_detenido,
            String distancia,
            String valor,
            String velocidad,
            String tiempo_total,
            int startId) {

        this.tiempo_detenido = tiempo_detenido;
        this.distancia = distancia;
        this.valor = valor;
        this.velocidad = velocidad;
        this.tiempo_total = tiempo_total;
        this.startId = startId;
    }

    public String getTiempoPausado() {
        return tiempoPausado;
    }

    public void setTiempoPausado(String tiempoPausado) {
        this.tiempoPausado = tiempoPausado;
    }

    public boolean isPausado() {
        return pausado;
    }

    public void setPausado(boolean pausado) {
        this.pausado = pausado;
    }

    public int getSegundosDetenido() {
        return segundosDetenido;
    }

    public void setSegundosDetenido(int segundosDetenido) {
        this.segundosDetenido = segundosDetenido;
    }

    public double getPresicion() {
        return presicion;
    }

    public void setPresicion(double presicion) {
        this.presicion = presicion;
    }

    @Override
    public String toString() {
        return "UpdateTaximetro{" +
                "tiempo_detenido='" + tiempo_detenido + '\'' +
                ", distancia='" + distancia + '\'' +
                ", valor='" + valor + '\'' +
                ", velocidad='" + velocidad + '\'' +
                ", tiempo_total='" + tiempo_total + '\'' +
                ", startId='" + startId + '\'' +
                ", pausado='" + pausado + '\'' +
                ", tiempoPausado='" + tiempoPausado + '\'' +
                '}';
    }

}

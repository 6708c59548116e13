package cl.teldetor.taximetro.ClasesApp;

/**
 * EventBus event: tipo names what object carries, and the subscriber casts object accordingly.
 */
public class Paquete {
    public String tipo = "";
    public Object object;

    public Paquete(String tipo, Object object) {
        this.tipo = tipo;
        this.object = object;
    }

    @Override
    public String toString() {
        return "Paquete{" +
                "tipo='" + tipo + '\'' +
                ", object=" + object +
                '}';
    }
}

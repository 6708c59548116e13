package cl.teldetor.taximetro.ClasesApp;

/**
 * EventBus event: a message for the driver, shown as a dialog with titulo and mensaje.
 */
public class DialogMessage {
    public String titulo = "";
    public String mensaje = "";

    public DialogMessage(String titulo, String mensaje) {
        this.titulo = titulo;
        this.mensaje = mensaje;
    }

    @Override
    public String toString() {
        return "DialogMessage{" +
                "titulo='" + titulo + '\'' +
                ", mensaje='" + mensaje + '\'' +
                '}';
    }
}

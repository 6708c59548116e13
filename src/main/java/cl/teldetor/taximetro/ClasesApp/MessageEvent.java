/*
 * Bundles a message text with a tipo tag into one value, and toString shows both for logging.
 */
package cl.teldetor.taximetro.ClasesApp;

public class MessageEvent {
    public String message = "";
    public String tipo = "";
    public MessageEvent(String message, String tipo) {
        this.message = message;
        this.tipo = tipo;
    }

    @Override
    public String toString() {
        return "MessageEvent{" +
                "message='" + message + '\'' +
                ", tipo='" + tipo + '\'' +
                '}';
    }
}

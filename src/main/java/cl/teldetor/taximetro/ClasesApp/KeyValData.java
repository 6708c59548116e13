package cl.teldetor.taximetro.ClasesApp;

/**
 * One nombre/valor row of a key-value table, printed as key=value.
 */
public class KeyValData {
    public String key = "";
    public String value = "";

    public KeyValData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}

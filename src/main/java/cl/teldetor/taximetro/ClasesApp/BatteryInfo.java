/*
 * Holds a battery level and a charging flag as strings. getLevel parses the level on every call
 * and throws NumberFormatException when it is not an integer, including the default empty string.
 */
package cl.teldetor.taximetro.ClasesApp;

public class BatteryInfo {
    public String level = "";
    public String cargando = "";

    public BatteryInfo(String level, String cargando) {
        this.level = level;
        this.cargando = cargando;
    }

    public int getLevel(){
        return Integer.parseInt(level);
    }

    @Override
    public String toString() {
        return "BatteryInfo{" +
                "level='" + level + '\'' +
                ", cargando='" + cargando + '\'' +
                '}';
    }
}

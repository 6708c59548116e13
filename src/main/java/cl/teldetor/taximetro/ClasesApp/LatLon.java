package cl.teldetor.taximetro.ClasesApp;

/**
 * A point as text: lt and ln hold the latitude and longitude, st the stamp and sp the speed of a
 * stored route point. Some callers use lt/ln only as a key/value pair of strings.
 */
public class LatLon {
    public String lt = "";
    public String ln = "";
    public String st = "";
    public double sp = 0;

    public LatLon(String lt, String ln) {
        this.lt = lt;
        this.ln = ln;
    }

    public LatLon(double lat, double lon) {
        this.lt = String.valueOf(lat);
        this.ln = String.valueOf(lon);
    }

    public LatLon(String lt, String ln, double sp, String st) {
        this.lt = lt;
        this.ln = ln;
        this.sp = sp;
        this.st = st;
    }

    /**
     * Throws NumberFormatException when lt is not a number.
     */
    public double getLatitude() {
        return Double.parseDouble(lt);
    }

    public double getLongitude() {
        return Double.parseDouble(ln);
    }

    public void setLatitude(double lat) {
        this.lt = String.valueOf(lat);
    }

    public void setLongitude(double lon) {
        this.ln = String.valueOf(lon);
    }

    @Override
    public String toString() {
        return "LatLon{" +
                "lt='" + lt + '\'' +
                ", ln='" + ln + '\'' +
                ", sp=" + sp +
                ", st='" + st + '\'' +
                '}';
    }
}

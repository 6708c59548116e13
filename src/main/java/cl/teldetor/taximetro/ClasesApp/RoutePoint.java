/*
 * One sampled position of a trip: latitude, longitude, speed, trip id and creation time as text,
 * each with getters and setters.
 */
package cl.teldetor.taximetro.ClasesApp;

import java.sql.Timestamp;

public class RoutePoint {

    public double lat, lon, speed;
    public String stamp;
    /**
     * The 0 default is always overwritten by the constructor.
     */
    public int id_carrera = 0;

    public RoutePoint(double lat, double lon, double speed, int id_carrera) {
        this.lat = lat;
        this.lon = lon;
        this.speed = speed;
        this.id_carrera = id_carrera;

        // Timestamp.toString formats the current time in the JVM's default zone as yyyy-mm-dd
        // hh:mm:ss with a fractional part trimmed of trailing zeros. Being text, setStamp can
        // replace it with any string.
        stamp = new Timestamp(System.currentTimeMillis()).toString();
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getId_carrera() {
        return id_carrera;
    }

    public void setId_carrera(int id_carrera) {
        this.id_carrera = id_carrera;
    }

    public String getStamp() {
        return stamp;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    @Override
    public String toString() {
        return "RoutePoint{" +
                "lat=" + lat +
                ", lon=" + lon +
                ", speed=" + speed +
                ", id_carrera=" + id_carrera +
                ", stamp='" + stamp + '\'' +
                '}';
    }
}

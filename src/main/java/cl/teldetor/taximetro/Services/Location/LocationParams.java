/*
 * Builds a snapshot of configuration and driver data when constructed. Settings are looked up by
 * key in VotApplication.parametro, and driver and vehicle identity come from
 * VotApplication.chofer. Every value is kept as the String returned, so callers parse numbers
 * themselves. Later changes in either source are not seen until a new instance is built.
 */
package cl.teldetor.taximetro.Services.Location;

import android.content.Context;

import cl.teldetor.taximetro.VotApplication;

public class LocationParams {


    public String APACHE_SOCKET_SERVER_URL;
    public String APACHE_SOCKET_SERVER_PORT;
    public String TIEMPO_UPDATE_MAPA;
    public String MOCK_LOCATION;
    public String MOVIL_PATENTE;
    public String Z_HORA;
    public String RAZON_SOCIAL;

    public String VALOR_KM;
    public String VALOR_MIN;
    public String VALOR_MINIMO;
    public String TAX_VALOR_OPERACION;
    public String VALOR_BASE;

    public String PROGRESIVA_KM;
    public String PROGRESIVA_MIN;
    public String BAJADA_BANDERA;

    public String id_chofer;
    public String nombre_chofer;
    public String img_chofer;
    public String id_qth;
    public String id_movil;
    public String id_emp;
    public String fono;
    public String codigo_movil;

    public String PRESICION_GPS_TAXIMETRO;
    public String PRESICION_GPS_MONITOREO;
    public String PRECISION_COORD_RUTA;
    public String INTERVALO_TIEMPO_TAX;
    public String INTERVALO_DIST_TAX;
    public String INTERVALO_PTO_RUTA;

    public LocationParams(Context context) {

        // Each lookup uses a key spelled exactly like its field name, so a field and its key must
        // be renamed together; a key that parametro lacks simply leaves the field with whatever
        // get returns for it.
        APACHE_SOCKET_SERVER_URL = VotApplication.parametro.get("APACHE_SOCKET_SERVER_URL");
        APACHE_SOCKET_SERVER_PORT = VotApplication.parametro.get("APACHE_SOCKET_SERVER_PORT");
        TIEMPO_UPDATE_MAPA = VotApplication.parametro.get("TIEMPO_UPDATE_MAPA");
        MOCK_LOCATION = VotApplication.parametro.get("MOCK_LOCATION");
        MOVIL_PATENTE = VotApplication.parametro.get("MOVIL_PATENTE");
        Z_HORA = VotApplication.parametro.get("Z_HORA");
        RAZON_SOCIAL = VotApplication.parametro.get("RAZON_SOCIAL");

        // VotApplication.chofer must already be populated when the constructor runs; id_qth is the
        // only driver value read by key, MOVIL_QTH, rather than through a dedicated getter.
        id_chofer = VotApplication.chofer.getId_chofer();
        id_qth = VotApplication.chofer.get("MOVIL_QTH");
        id_movil = VotApplication.chofer.getMovil();
        id_emp = VotApplication.chofer.getId_emp();
        codigo_movil = VotApplication.chofer.getCodigoMovil();
        nombre_chofer = VotApplication.chofer.getNombre();
        fono = VotApplication.chofer.getFono();
        // getImg_chofer must return a non-null value here, since toLowerCase is called on it
        // directly; the stored image value is lower-cased.
        img_chofer = VotApplication.chofer.getImg_chofer().toLowerCase();

        // Key strings must match the stored keys character for character, including their
        // spelling.
        PRESICION_GPS_TAXIMETRO = VotApplication.parametro.get("PRESICION_GPS_TAXIMETRO");
        PRESICION_GPS_MONITOREO = VotApplication.parametro.get("PRESICION_GPS_MONITOREO");

        // Fare values stay raw strings; any numeric conversion and handling of unparsable text is
        // left to the consumer.
        VALOR_KM = VotApplication.parametro.get("VALOR_KM");
        VALOR_MIN = VotApplication.parametro.get("VALOR_MIN");
        VALOR_MINIMO = VotApplication.parametro.get("VALOR_MINIMO");
        TAX_VALOR_OPERACION = VotApplication.parametro.get("TAX_VALOR_OPERACION");
        VALOR_BASE = VotApplication.parametro.get("VALOR_BASE");

        PROGRESIVA_KM = VotApplication.parametro.get("PROGRESIVA_KM");
        PROGRESIVA_MIN = VotApplication.parametro.get("PROGRESIVA_MIN");
        BAJADA_BANDERA = VotApplication.parametro.get("BAJADA_BANDERA");

        // These interval and precision settings are read the same way, as raw strings by exact
        // key.
        INTERVALO_TIEMPO_TAX = VotApplication.parametro.get("INTERVALO_TIEMPO_TAX");
        INTERVALO_DIST_TAX = VotApplication.parametro.get("INTERVALO_DIST_TAX");
        INTERVALO_PTO_RUTA = VotApplication.parametro.get("INTERVALO_PTO_RUTA");
        PRECISION_COORD_RUTA = VotApplication.parametro.get("PRECISION_COORD_RUTA");

    }

}

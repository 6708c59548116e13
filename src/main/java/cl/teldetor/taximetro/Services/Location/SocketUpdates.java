/*
 * Builds JSON messages from the running LocationService's current position, driver and ride
 * fields, and hands them as strings to the service's socket manager. Both send methods read the
 * shared static LocationService.serviceInstance at call time. The params holder is captured only
 * once, when the object is built. Position updates are filtered by fix accuracy unless forced; SOS
 * messages are not filtered.
 */
package cl.teldetor.taximetro.Services.Location;

import android.util.Log;

import cl.teldetor.taximetro.Services.LocationService;
import cl.teldetor.taximetro.VotApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SocketUpdates {

    /**
     * Reference taken from the service at construction; it stays null if no service existed then.
     * Both send methods dereference it, so build this object only after the service has its
     * params.
     */
    public LocationParams params;


    public SocketUpdates() {
        if(LocationService.serviceInstance != null){
            this.params = LocationService.serviceInstance.params;
        }
    }

    /**
     * Sends nothing unless the service exists and lat is not exactly 0. A fix passes when its
     * accuracy in meters is at most taximetro.PRESICION_GPS_MONITOREO, when MOCK_LOCATION is "SI",
     * or when forzado is true. For example, with a 15 m limit a 20 m fix is dropped unless it is
     * forced or simulated.
     */
    public void send_socket_location(String pref_tipo, boolean forzado){
        LocationService serviceInstance = LocationService.serviceInstance;
        if (serviceInstance != null){
            if(serviceInstance.lat != 0){
                if(serviceInstance.mainLocation.getAccuracy() <= serviceInstance.taximetro.PRESICION_GPS_MONITOREO || serviceInstance.MOCK_LOCATION.equals("SI") || forzado){
                    if(forzado){
                        Log.d(serviceInstance.TAG,"FORZADO");
                    }
                    // The map holds Object values, and JSONObject serializes each by its runtime
                    // type, so fields not passed through String.valueOf are sent as whatever type
                    // they hold.
                    Map<String, Object> typesMap = new HashMap<>();

                    typesMap.put("lat", String.valueOf(serviceInstance.lat));
                    typesMap.put("lon", String.valueOf(serviceInstance.lon));
                    typesMap.put("id_chofer", params.id_chofer);
                    typesMap.put("id_qth", params.id_qth);
                    typesMap.put("id_movil", params.id_movil);
                    typesMap.put("id_emp", params.id_emp);
                    typesMap.put("codigo_movil", params.codigo_movil);
                    typesMap.put("nombre_chofer", params.nombre_chofer);
                    typesMap.put("estado", VotApplication.chofer.getEstado());
                    typesMap.put("patente", params.MOVIL_PATENTE);
                    typesMap.put("z_hora", params.Z_HORA);
                    typesMap.put("fono", params.fono);
                    typesMap.put("forma_pago", "");
                    typesMap.put("razon_social", params.RAZON_SOCIAL);
                    typesMap.put("img_chofer", params.img_chofer);
                    typesMap.put("service_id", "");
                    typesMap.put("location_service", "");
                    typesMap.put("id_carrera", serviceInstance.taximetro.id_carrera);
                    typesMap.put("ilat_carrera", serviceInstance.taximetro.ilat_carrera);
                    typesMap.put("ilon_carrera", serviceInstance.taximetro.ilon_carrera);
                    typesMap.put("flat_carrera", serviceInstance.taximetro.flat_carrera);
                    typesMap.put("flon_carrera", serviceInstance.taximetro.flon_carrera);
                    typesMap.put("modalidad","");
                    typesMap.put("estado_carrera", serviceInstance.taximetro.estado_carrera);
                    typesMap.put("version_app", "VOT-v143");
                    typesMap.put("v_tax", VotApplication.chofer.getValor_taximetro());
                    typesMap.put("battery_level", serviceInstance.batteryInfo.level);
                    typesMap.put("battery_charging", serviceInstance.batteryInfo.cargando);

                    typesMap.put("tipo", pref_tipo);
                    // Sent as the text "true" or "false", not as a JSON boolean.
                    typesMap.put("forzado", String.valueOf(forzado));

                    //Crear un objeto JSON desde el mapa de tipos
                    JSONObject jsonObject = new JSONObject(typesMap);
                    serviceInstance.socketManager.sendData(jsonObject.toString());
                }
            }
        }
    }

    /**
     * Builds an SOS message from the service's current coordinates and SOS counters. Unlike
     * send_socket_location, no accuracy or zero-latitude filter applies, so it goes out with
     * whatever position the service holds.
     */
    public void send_sos_socket(){
        // Socket para SOS
        LocationService serviceInstance = LocationService.serviceInstance;
        if (serviceInstance != null) {
            // Every value is converted to a string first, so all fields in the SOS JSON are
            // strings.
            Map<String, String> typesMap = new HashMap<>();

            typesMap.put("lat", String.valueOf(serviceInstance.lat));
            typesMap.put("lon", String.valueOf(serviceInstance.lon));
            typesMap.put("id_chofer", params.id_chofer);
            typesMap.put("nombre_chofer", params.nombre_chofer);
            typesMap.put("codigo_movil", params.codigo_movil);
            typesMap.put("central", params.RAZON_SOCIAL);
            typesMap.put("patente", params.MOVIL_PATENTE);
            typesMap.put("fono", params.fono);
            typesMap.put("id_movil", params.id_movil);
            typesMap.put("id_emp", params.id_emp);
            typesMap.put("loops_sos", String.valueOf(serviceInstance.loops_sos));
            typesMap.put("id_sos", String.valueOf(serviceInstance.id_sos));
            typesMap.put("razon", "CHOFER PIDE AYUDA");
            typesMap.put("tipo", "movil_sos_chofer");

            //Crear un objeto JSON desde el mapa typesMap
            JSONObject jsonObject = new JSONObject(typesMap);

            // When the service has no socket manager, the message is dropped without error.
            if (serviceInstance.socketManager != null) {
                // Convertir el objeto JSON a String y enviarlo por el socket
                String jsonString = jsonObject.toString();
                serviceInstance.socketManager.sendData(jsonString);

            }
        }
    }

}

/*
 * Runs a taxi fare meter. START resets the counters, loads the ride from VotApplication.carrera
 * and the rates from LocationParams, then posts a Runnable that ticks about once a second on a
 * Handler. Each tick classifies the second as paused, stopped or moving, using the distance
 * accumulated in DataBDTax and the last GPS fix; calculaValorTaximetro then recomputes the fare,
 * stores it and posts it over EventBus. doInLocationChange, fed by GPS, adds the distance between
 * accepted fixes and samples route points. STOP cancels the tick, clears the fare and ride fields,
 * and resets DataBDTax.
 */
package cl.teldetor.taximetro.Services.Location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import cl.teldetor.taximetro.ClasesApp.Paquete;
import cl.teldetor.taximetro.ClasesApp.Route;
import cl.teldetor.taximetro.ClasesApp.RoutePoint;
import cl.teldetor.taximetro.ClasesApp.UpdateTaximetro;
import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.Services.LocationService;
import cl.teldetor.taximetro.VotApplication;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class Taximetro {
    /**
     * Guards START against a second start and decides whether each tick reschedules itself; only
     * START and STOP set it.
     */
    public boolean TAXIMETRO_CORRIENDO = false;
    public boolean pactada = false;
    /**
     * Latest fix seen while running. Until the first one arrives it is an empty Location whose
     * accuracy and speed read 0.
     */
    public Location taximetroLocation = new Location("");
    public Location prevLocation = new Location("");

    public String estado_carrera;
    public String flat_carrera;
    public String flon_carrera;
    public String id_carrera;
    public String ilat_carrera;
    public String ilon_carrera;
    public boolean pausado = false;
    /**
     * True until the first fix after START arrives; that fix only seeds A and B.
     */
    public boolean start = true;
    /**
     * Checked after each fare calculation: false makes calculaValorTaximetro call STOP instead of
     * posting the UI update.
     */
    public boolean flag_sendData = true;

    public int looper = 0;

    public int valor_taximetro = 0;
    public int valor_desp = 0;
    public int valor_tiempo = 0;
    public int valor_km = 0;
    public int valor_minuto = 0;
    public int valor_minimo = 0;
    public int valor_adm = 0;
    public int valor_base = 0;
    public int progresiva_km = 0;
    public int progresiva_min = 0;
    public int bajada_bandera = 0;
    public int distancia_calculada = 0;
    public int tiempo_calculado = 0;



    /**
     * A is the last accepted fix and B the newest; the distance between them is the segment added
     * to the trip.
     */
    public Location A, B;

    public Context context;

    public Handler TaximetroHandler;
    public Runnable TaximetroRunnable;

    public DataBDTax data_taximetro;

    public LocationParams params;

    public Route route;

    /**
     * Rounding step in seconds for stopped time; START loads it from params and uses 30 when the
     * value is 0.
     */
    public int intervalo_tiempo = 60;
    /**
     * Rounding step in meters for distance; a zero from params becomes 100 in START.
     */
    public int intervalo_dist = 100;
    /**
     * Once every this-many fixes counted by contadorPuntos, a route point is considered.
     */
    public int intervalo_pto_ruta = 5;

    public int startID = 123456;

    /**
     * Speed in m/s, the unit of Location.getSpeed; at or below this value the car is treated as
     * not moving.
     */
    public static double MIN_VELOCIDAD_DESP = 0.5; // 1.8 km p/ hr

    /**
     * Segment length measured from the current fix. It is reset to 0 at the end of every running
     * doInLocationChange, so each segment is added once.
     */
    public float distanciaTmp;

    public String PRESICION = "";

    /**
     * Accuracy limits in meters. Fixes worse than the taximeter limit add no distance or route
     * points; the monitoring limit gates socket location updates.
     */
    public int PRESICION_GPS_TAXIMETRO = 17;
    public int PRESICION_GPS_MONITOREO = 15;

    /**
     * Counts every fix passed to doInLocationChange, even while stopped; START resets it.
     */
    public int contadorPuntos = 0;

    public int segundos_movimiento = 0;


    /**
     * Requires LocationService.serviceInstance to be non-null, since its params are read here.
     * init then creates the DataBDTax store that START and the tick use.
     */
    public Taximetro(Context context) {
        this.context = context;
        this.params = LocationService.serviceInstance.params;
        init();
    }

    /**
     * An empty accuracy setting falls back to 14 m for the taximeter and 15 m for monitoring. A
     * non-empty value must parse as an integer, or NumberFormatException is thrown.
     */
    public void init(){
        if(!params.PRESICION_GPS_TAXIMETRO.equals("")){
            this.PRESICION_GPS_TAXIMETRO = Integer.parseInt(params.PRESICION_GPS_TAXIMETRO);
        }else{
            this.PRESICION_GPS_TAXIMETRO = 14;
        }
        if(!params.PRESICION_GPS_MONITOREO.equals("")){
            this.PRESICION_GPS_MONITOREO = Integer.parseInt(params.PRESICION_GPS_MONITOREO);
        }else{
            this.PRESICION_GPS_MONITOREO = 15;
        }

        data_taximetro = new DataBDTax(context);
    }
    public String parseLocation(Location location) {
        String l = "Location: ";
        l += "->Speed = " + location.getSpeed() + " ";
        l += "->Precision = " + location.getAccuracy() + " ";
        l += "->LAT = " + location.getLatitude() + " ";
        l += "->LON = " + location.getLongitude() + " ";

        return l;
    }
    /**
     * Does nothing when the meter is already running.
     */
    public void START() {


        // revisar SI esta corriendo
        if(!this.TAXIMETRO_CORRIENDO){


            contadorPuntos = 0;
            this.TAXIMETRO_CORRIENDO = true;

            this.route = new Route(context);


            // The pause state comes from Utils with the context instead of being assumed false.
            this.pausado = Utils.taximetroIsPaused(context);

            // se resetean las variables tan las locales como las del objeto externo
            this.start = true;
            this.flag_sendData = true;
            looper = 0;
            valor_taximetro = 0;
            valor_desp = 0;
            valor_tiempo = 0;
            valor_km = 0;
            valor_minuto = 0;
            valor_minimo = 0;
            valor_adm = 0;
            valor_base = 0;
            distancia_calculada = 0;
            tiempo_calculado = 0;
            segundos_movimiento = 0;

            progresiva_km = 0;
            progresiva_min = 0;
            bajada_bandera = 0;



            this.A = new Location("");
            this.B = new Location("");

            this.id_carrera = VotApplication.carrera.get("ID_CARRERA");
            this.ilat_carrera = VotApplication.carrera.get("ILAT");
            this.ilon_carrera = VotApplication.carrera.get("ILON");
            this.flat_carrera = VotApplication.carrera.get("FLAT");
            this.flon_carrera = VotApplication.carrera.get("FLON");
            this.estado_carrera = VotApplication.carrera.get("ESTADO_CARRERA");
            // VotApplication.carrera must hold a CARRERA_PACTADA value, since equals is called on
            // it.
            if(VotApplication.carrera.get("CARRERA_PACTADA").equals("SI")){
                this.pactada = true;
            }

            data_taximetro.fromDB();

            // Each rate param must be an integer string; otherwise parseInt throws
            // NumberFormatException out of START.
            this.valor_km = Integer.parseInt(params.VALOR_KM);
            this.valor_minuto = Integer.parseInt(params.VALOR_MIN);
            this.valor_minimo = Integer.parseInt(params.VALOR_MINIMO);
            this.valor_adm = Integer.parseInt(params.TAX_VALOR_OPERACION);
            this.valor_base = Integer.parseInt(params.VALOR_BASE);
            this.progresiva_km = Integer.parseInt(params.PROGRESIVA_KM);
            this.progresiva_min = Integer.parseInt(params.PROGRESIVA_MIN);
            this.bajada_bandera = Integer.parseInt(params.BAJADA_BANDERA);
            this.intervalo_tiempo = Integer.parseInt(params.INTERVALO_TIEMPO_TAX);
            this.intervalo_dist = Integer.parseInt(params.INTERVALO_DIST_TAX);
            this.intervalo_pto_ruta = Integer.parseInt(params.INTERVALO_PTO_RUTA);
            this.PRESICION = params.PRECISION_COORD_RUTA;

            // A zero interval would make the modulo and division in calculaValorTaximetro throw
            // ArithmeticException, so 0 is replaced by a default.
            if(this.intervalo_tiempo == 0){
                this.intervalo_tiempo = 30;
            }
            if(this.intervalo_dist == 0){
                this.intervalo_dist = 100;
            }
            // The same applies to the route point modulo in doInLocationChange.
            if(this.intervalo_pto_ruta == 0){
                this.intervalo_pto_ruta = 5;
            }

            try {
                // Removes any callback left from an earlier run before a new Handler and Runnable
                // replace the references.
                if(TaximetroHandler != null){
                    TaximetroHandler.removeCallbacks(TaximetroRunnable);
                }

            } catch (Exception e){
                e.printStackTrace();
            }
            // One-element arrays let the anonymous Runnable keep mutable state across ticks,
            // because captured locals must be effectively final.
            final float[] distanciaTaximetroTMP = {0};
            final boolean[] primer_ciclo_tax = {false};

            // The no-argument Handler binds to the calling thread's Looper, so START must run on a
            // thread that has one, such as the main thread.
            TaximetroHandler = new Handler();
            TaximetroRunnable = new Runnable() {
                @Override
                public void run() {
                    // Each tick counts as one second. The distance total is compared with the
                    // previous tick's total to decide whether the car moved.
                    boolean iguales = true;
                    //  Verificar si se mueve el taxi, y se suma el tiempo a la variable correspondiente al estado de detenido/movimiento.

                    if (!primer_ciclo_tax[0]) {
                        // En el primer ciclo se guarda la nueva distancia
                        distanciaTaximetroTMP[0] = data_taximetro.TAX_distancia_recorrida;
                        primer_ciclo_tax[0] = true;
                        iguales = false;
                    } else {
                        // En el segundo ciclo y superiores, se comprueba si la distancia se mantiene
                        if (distanciaTaximetroTMP[0] != data_taximetro.TAX_distancia_recorrida) {
                            iguales = false;
                        }
                    }
                    // En cada ciclo se actualiza la distancia.
                    distanciaTaximetroTMP[0] = data_taximetro.TAX_distancia_recorrida;


                    // Pause is re-read on every tick, so a pause set through Utils takes effect on
                    // the next tick.
                    pausado = Utils.taximetroIsPaused(context);
                    if(pausado){
                        // PAUSADO
                        data_taximetro.TAX_tiempo_pausado += 1;
                    }else{
                        // CORRIENDO
                        data_taximetro.TAX_tiempo_movimiento += 1;
                    }
                    // Stopped time grows only while not paused, and only in three cases: the
                    // distance did not change; or it changed but the last fix is no faster than
                    // MIN_VELOCIDAD_DESP; or that fix is less accurate than
                    // PRESICION_GPS_TAXIMETRO. On the first tick, the empty initial fix (accuracy
                    // 0, speed 0) makes that second count as stopped.
                    if (iguales) {
                        // Si las distancias son iguales se comprueba si se ha detenido o no.
                        if (!pausado) {
                            data_taximetro.TAX_tiempo_detenido += 1;

                        }

                    } else {
                        if(taximetroLocation.getAccuracy() <= PRESICION_GPS_TAXIMETRO) {
                            if(taximetroLocation.getSpeed() <= MIN_VELOCIDAD_DESP){
                                // El vehiculo se ha movido pero es muy lento, se considera detenido
                                if(!pausado) {
                                    data_taximetro.TAX_tiempo_detenido += 1;
                                }
                            }
                        }else{
                            if(!pausado) {
                                data_taximetro.TAX_tiempo_detenido += 1;
                            }

                        }

                    }

                    // Total time counts every tick, paused or not.
                    data_taximetro.TAX_tiempo_total += 1;

                    // The counters are written on every third tick, for example at 3, 6 and 9
                    // seconds. calculaValorTaximetro below also writes them on every tick.
                    if (data_taximetro.TAX_tiempo_total%3 == 0) {
                        // Actualizar BD cada 3 veces.
                        try {
                            data_taximetro.updateDB();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    calculaValorTaximetro();

                    if(TAXIMETRO_CORRIENDO) {
                        // The next tick is scheduled only while running, so clearing
                        // TAXIMETRO_CORRIENDO ends the loop. Each tick adds one second to the
                        // counters whatever its real spacing.
                        long postDelay = 960L;
                        TaximetroHandler.postDelayed(TaximetroRunnable, postDelay);
                    }
                }
            };
            TaximetroHandler.post(TaximetroRunnable);
        }
    }

    /**
     * Ends the loop and clears the fare, rates and ride identifiers. Leaving flag_sendData false
     * makes any later fare calculation call STOP again instead of posting to the UI.
     */
    public void STOP() {
        this.TAXIMETRO_CORRIENDO = false;
        if (TaximetroHandler != null && TaximetroRunnable != null) {
            TaximetroHandler.removeCallbacks(TaximetroRunnable);
        }
        this.valor_taximetro = 0;
        this.valor_desp = 0;
        this.valor_tiempo = 0;
        this.valor_km = 0;
        this.valor_minuto = 0;
        this.valor_minimo = 0;
        this.valor_adm = 0;
        this.valor_base = 0;
        this.distancia_calculada = 0;
        this.tiempo_calculado = 0;
        this.data_taximetro.reset();
        // se resetean las variables tan las locales como las del objeto externo
        this.start = true;
        this.flag_sendData = false;

        this.id_carrera = "";
        this.ilat_carrera = "";
        this.ilon_carrera = "";
        this.flat_carrera = "";
        this.flon_carrera = "";
        this.estado_carrera = "";
        segundos_movimiento = 0;

        progresiva_km = 0;
        progresiva_min = 0;
        bajada_bandera = 0;
    }


    /**
     * Ligado a GPS: suma la distancia recorrida y agrega puntos a la ruta.
     */
    public void doInLocationChange(Location location) {
        contadorPuntos++;



        // Fixes received while stopped only advance contadorPuntos.
        if (this.TAXIMETRO_CORRIENDO) {


            this.prevLocation = this.taximetroLocation;
            this.taximetroLocation = location;


            if (this.start) {
                A = this.taximetroLocation;
                B = A;
                this.start = false;
            } else {
                // After the first fix, a segment is measured only in two cases: the new fix is
                // faster than MIN_VELOCIDAD_DESP and within PRESICION_GPS_TAXIMETRO; or
                // MOCK_LOCATION is "SI". A rejected fix leaves A in place, so the next accepted
                // fix measures from the last accepted one.
                if(this.taximetroLocation.getSpeed() > MIN_VELOCIDAD_DESP || LocationService.serviceInstance.MOCK_LOCATION.equals("SI") ){
                    if(this.taximetroLocation.getAccuracy() <= PRESICION_GPS_TAXIMETRO || LocationService.serviceInstance.MOCK_LOCATION.equals("SI")){
                        B = this.taximetroLocation;
                        distanciaTmp = A.distanceTo(B);
                        A = B;
                    }
                }

            }
            // distanciaTmp is positive only when a segment was measured in this call, because it
            // is zeroed at the end of each running call.
            if(distanciaTmp > 0){
                if(this.taximetroLocation.getAccuracy() <= PRESICION_GPS_TAXIMETRO || LocationService.serviceInstance.MOCK_LOCATION.equals("SI")){
                    data_taximetro.addDistancia(distanciaTmp);
                }

            }


            /**
             * Solo agrega coordenadas a la ruta si la precision del GPS
             * no supera PRESICION_GPS_TAXIMETRO, o si la ubicacion es simulada
             * */
            if(contadorPuntos%this.intervalo_pto_ruta == 0) {
                // The count includes rejected fixes. With intervalo_pto_ruta 5, only the 5th,
                // 10th, 15th and later multiples of 5 since START are candidates.
                if(this.taximetroLocation.getAccuracy() <= PRESICION_GPS_TAXIMETRO){
                    addPuntoRuta();
                }else{
                    if(LocationService.serviceInstance.MOCK_LOCATION.equals("SI")) {
                        addPuntoRuta();
                    }
                }
            }



            distanciaTmp = 0;

        }

    }


    /**
     * Fare = distance charge + stopped-time charge + bajada_bandera. Both quantities are rounded
     * down to their intervals before pricing.
     */
    public void calculaValorTaximetro() {



        int tiempo_a_cobrar = data_taximetro.tiempo_a_cobrar();

        // Para DISTANCIA
        float distancia = data_taximetro.TAX_distancia_recorrida;
        // Floors the distance to a multiple of intervalo_dist. With 100 m, 1234.5 m leaves a 34.5
        // remainder, so (1234 / 100) * 100 = 1200 m; the int cast applies before the division.
        // Then 1200 / 200 = 6 units of progresiva_km.
        if (distancia % intervalo_dist == 0) {
            distancia_calculada = (int) distancia;
        } else {
            distancia_calculada = ((int) distancia / intervalo_dist) * intervalo_dist;
        }

        // Valor DISTANCIA " la cuanta va por cada 200 Metros"
        valor_desp = (distancia_calculada / 200) * progresiva_km;

        // Para TIEMPO (en segundos)
        float tiempo = data_taximetro.TAX_tiempo_detenido;

        // Stopped seconds are floored to intervalo_tiempo and then priced per whole 60 s. With a
        // 30 s interval, 95 s floors to 90, and 90 / 60 = 1 unit of progresiva_min.
        if (tiempo % intervalo_tiempo == 0) {

            tiempo_calculado = (int) tiempo;

        } else {

            tiempo_calculado = ((int) tiempo / intervalo_tiempo) * intervalo_tiempo;

        }

        // Valor TIEMPO
        this.valor_tiempo = (tiempo_calculado/60) * progresiva_min;


        // Only these three amounts make up the fare; valor_km, valor_minuto, valor_minimo,
        // valor_adm and valor_base go into the JSON but are not summed.
        valor_taximetro = valor_desp + valor_tiempo + bajada_bandera;


        // The store is written twice per call: once with the fare, and again after the JSON
        // snapshot is attached.
        data_taximetro.valor_taximetro = valor_taximetro;

        data_taximetro.updateDB();

        // BROADCAST DATA TAXIMETRO
        try {


            // Crear el mapa con los valores del taxímetro
            Map<String, String> typesMap = new HashMap<>();
            // Every value is a string, so subscribers to the "JsonTaximetro" package get string
            // fields only.
            typesMap.put("bajada_bandera", String.valueOf(bajada_bandera));
            typesMap.put("progresiva_km", String.valueOf(progresiva_km));
            typesMap.put("progresiva_min", String.valueOf(progresiva_min));
            typesMap.put("valor_desp", String.valueOf(valor_desp));
            typesMap.put("valor_tiempo", String.valueOf(valor_tiempo));
            typesMap.put("valor_adm", String.valueOf(valor_adm));
            typesMap.put("valor_km", String.valueOf(valor_km));
            typesMap.put("valor_minuto", String.valueOf(valor_minuto));
            typesMap.put("valor_base", String.valueOf(valor_base));
            typesMap.put("valor_minimo", String.valueOf(valor_minimo));
            typesMap.put("TAX_distancia_recorrida", String.valueOf(data_taximetro.TAX_distancia_recorrida));
            // The trip time sent is DataBDTax.tiempo_a_cobrar, not one of the raw counters.
            typesMap.put("TAX_tiempo_viaje",String.valueOf(tiempo_a_cobrar));
            typesMap.put("TAX_tiempo_total",String.valueOf(data_taximetro.TAX_tiempo_total));
            typesMap.put("TAX_tiempo_pausado",String.valueOf(data_taximetro.TAX_tiempo_pausado));
            typesMap.put("TAX_tiempo_detenido",String.valueOf(data_taximetro.TAX_tiempo_detenido));
            typesMap.put("tiempo_calculado", String.valueOf(tiempo_calculado));
            typesMap.put("distancia_calculada", String.valueOf(distancia_calculada));
            typesMap.put("valor_taximetro", String.valueOf(valor_taximetro));


            // Convertir el mapa en un objeto JSON
            JSONObject jsonObject = new JSONObject(typesMap);

            // Enviar el objeto JSON através del EventBus
            EventBus.getDefault().post(new Paquete("JsonTaximetro", jsonObject));

            data_taximetro.json_taximetro = jsonObject;
            data_taximetro.updateDB();

        } catch (Exception e) {
            // A failure in the JSON or EventBus step is printed, and the UI update below still
            // runs.
            e.printStackTrace();
        }

        // Broadcast UI
        UpdateTaximetro log = new UpdateTaximetro(
                Utils.segToMin((int) this.data_taximetro.TAX_tiempo_detenido),
                Utils.acortaDato(String.valueOf(this.data_taximetro.TAX_distancia_recorrida), "mt"),
                Utils.acortaDato(String.valueOf(this.valor_taximetro), "peso"),
                String.valueOf(taximetroLocation.getSpeed() * 3.6),
                Utils.segToMin(tiempo_a_cobrar),
                startID
        );

        // Besides the minutes text given to the constructor, stopped time is also passed as raw
        // seconds. The speed above is converted from m/s to km/h by the factor 3.6.
        log.setSegundosDetenido((int) this.data_taximetro.TAX_tiempo_detenido);
        log.setPausado(this.pausado);
        log.setTiempoPausado(String.valueOf(data_taximetro.TAX_tiempo_pausado));
        log.setPresicion(this.taximetroLocation.getAccuracy());

        // With flag_sendData false the UI gets no update and STOP resets everything. STOP leaves
        // the flag false, so the same happens on any later call.
        if (flag_sendData) {
            EventBus.getDefault().post(log);
        } else {
            STOP();
        }
    }


    /**
     * Builds a route point from the current fix and the ride id parsed as an integer. A
     * non-numeric id, such as the empty string STOP leaves, throws inside the try, and the point
     * is skipped.
     */
    public void addPuntoRuta(){
        try {
            RoutePoint point = new RoutePoint(
                    this.taximetroLocation.getLatitude(),
                    this.taximetroLocation.getLongitude(),
                    this.taximetroLocation.getSpeed(),
                    Integer.parseInt(this.id_carrera)
            );
            this.route.addPoint(point, this.PRESICION);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // Para cambiar ID CARRERA y parems en tiempo de ejecucion
    public void nuevaCarrera(){
        // Only the ride identifiers, coordinates and state change; counters, rates and the running
        // loop are left as they are.
        this.id_carrera = VotApplication.carrera.get("ID_CARRERA");
        this.ilat_carrera = VotApplication.carrera.get("ILAT");
        this.ilon_carrera = VotApplication.carrera.get("ILON");
        this.flat_carrera = VotApplication.carrera.get("FLAT");
        this.flon_carrera = VotApplication.carrera.get("FLON");
        this.estado_carrera = VotApplication.carrera.get("ESTADO_CARRERA");
    }

}

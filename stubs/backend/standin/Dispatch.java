/*
 * Stand-in for the state and rules of the central's dispatch backend that the driver app talks to
 * (devices and cars, drivers with their shift and queue, rides, tickets, estimator, reports). The
 * real backend can't be had here: this keeps everything in memory, seeded from seed.json, and
 * computes each answer from that state and the request. Field names follow the app's data/models.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Dispatch {

    /** A business error, answered as {result:false, message} and shown to the driver. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) { super(message); }
    }

    // Response fields as the app's models declare them (all String).
    static final String[] CARRERA = {"id", "id_emp", "tipo_carrera", "valor_editable", "estado_carrera",
            "nombre_referencia", "dir_inicio", "dir_destino", "telefono", "iLat", "iLon", "fLat", "fLon",
            "estado_teldetor", "empresa", "p_desc", "valor_pactado", "id_movil", "id_chofer",
            "carrera_pactada", "vale_obligatorio", "comentario", "valor_tags"};
    static final String[] TICKET = {"id", "id_carrera", "id_operador", "codigo_qr", "id_destino", "fecha", "hora",
            "forma_pago", "id_emp", "direccion_destino", "valor_acordado", "p_desc", "condicion", "forma_cobro",
            "patente", "observacion", "cantidad_destinos", "lat_destino", "lon_destino", "metros_destino",
            "segundos_destino", "id_tarifa", "tipo_destino", "tipo_venta", "direccion_con_numeral"};
    static final String[] TARIFA = {"id", "id_seremi", "valor_km", "valor_min", "valor_minimo", "valor_base",
            "descripcion", "progresiva_km", "progresiva_min", "bajada_bandera"};
    static final String[] FROM_CENTRAL = {"id_emp", "razon_social", "z_hora", "accion_post_20_seg",
            "legal_rechaza_carr", "clp_usd", "clp_eur", "clp_real", "load_map_api_key", "uso_tax", "autorizado",
            "estimador_caract_minimos_busqueda", "estimador_seg_retraso_busqueda", "muestra_espacio_vale",
            "tiempo_acepta_carrera", "qr_movil_img"};
    static final String[] UPDATE = {"id", "app", "channel", "changelog", "filename", "url", "update_all",
            "release_date", "version", "version_prev"};

    // Shift codes (ChoferEstadoTurno as UserActionsMappers writes them), ride codes (EstadoCarrera),
    // estado_teldetor codes (1 offered, then VotEstadoTeldetor 2..5 as CarreraMappers writes them).
    static final String DISPONIBLE = "1", OCUPADO = "2", PERMISO = "3", FUERA = "4";
    static final String ENRUTA = "1", ENVIADA = "2", TERMINADA = "3", CANCELADA = "4", PENDIENTE = "6";
    static final String T_OFRECIDA = "1", T_ACEPTADA = "2", T_A_BORDO = "3", T_TERMINADA = "4", T_CANCELADA = "5";

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    final JsonObject st;

    Dispatch(String seedJson) {
        st = JsonParser.parseString(seedJson).getAsJsonObject();
        for (String k : new String[]{"choferes", "moviles", "zonas", "tarifario", "tarifario_chofer_libre", "mensajes",
                "lugares_frecuentes", "comunas", "lugares", "tags", "carreras", "tickets"}) arr(st, k);
        for (String k : new String[]{"dispositivos", "posiciones", "tokens", "update"})
            if (!st.has(k)) st.add(k, new JsonObject());
        int next = 1000;
        for (JsonObject r : list("carreras")) {          // seeded past rides, dated relative to today
            fill(r, CARRERA, "", "estado_carrera", TERMINADA, "estado_teldetor", T_TERMINADA, "id_emp", idEmp(),
                    "p_desc", "0", "valor_tags", "0", "carrera_pactada", "NO", "vale_obligatorio", "NO", "valor_editable", "NO");
            String day = LocalDate.now().minusDays(r.has("dias_atras") ? r.get("dias_atras").getAsInt() : 0).format(DAY);
            fill(r, new String[0], "", "fecha", day, "fecha_fin", day, "hora_fin", s(r, "hora_inicio"));
            next = Math.max(next, toInt(s(r, "id")) + 1);
        }
        for (JsonObject t : list("tickets"))
            fill(t, TICKET, "", "id_emp", idEmp(), "fecha", LocalDate.now().format(DAY), "usado", "NO");
        for (JsonObject c : list("choferes")) fill(c, new String[0], "", "estado_turno", FUERA, "id_movil", "0");
        st.addProperty("next_id", next);
    }

    // ---------------------------------------------------------------- app core

    JsonObject ping() {
        return obj("status", "ok", "time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
    }

    /** params.php: the central's parameters as seen from one device; no car until register.php links one. */
    JsonObject params(Map<String, String> q) {
        String aid = need(q, "android_id", "Falta el identificador del equipo");
        JsonObject m = find("moviles", "android_id", aid), c = central();
        JsonObject ch = find("choferes", "id_chofer", s(device(aid), "id_chofer"));
        return obj(pick(c, FROM_CENTRAL), "patente", s(m, "patente"), "modelo", s(m, "modelo"), "codigo", s(m, "codigo"),
                "id_movil", m == null ? "0" : s(m, "id_movil"), "id_tarifa", s(tarifa(), "id"),
                "id_chofer", ch == null ? "0" : s(ch, "id_chofer"), "img_chofer", s(ch, "img_chofer"),
                "vigencia", ch == null ? s(c, "vigencia") : s(ch, "vigencia"),
                "qr_movil_url", m == null ? "" : "movil:" + idEmp() + ":" + s(m, "codigo") + ":" + s(m, "patente"),
                "tarifa", pick(tarifa(), TARIFA), "last_update", LocalDate.now().format(DAY));
    }

    JsonObject updateState() {
        JsonObject u = st.getAsJsonObject("update");
        return obj(pick(u, UPDATE), "patentes", strings(u.get("patentes")), "centrales", strings(u.get("centrales")));
    }

    /** app_message.php: active messages meant for everyone, for this plate or for this central. */
    JsonArray appMessages(Map<String, String> q) {
        JsonPrimitive plate = new JsonPrimitive(plate(q.getOrDefault("patente", ""))),
                emp = new JsonPrimitive(q.getOrDefault("id_emp", ""));
        JsonArray out = new JsonArray();
        for (JsonObject m : list("mensajes")) {
            JsonArray pats = strings(m.get("patentes")), cens = strings(m.get("centrales"));
            boolean all = bool(m, "display_to_all");
            if (!bool(m, "status") || !(all || pats.contains(plate) || cens.contains(emp))) continue;
            out.add(obj(pick(m, "id", "message", "target_version", "display_until", "publish_date"),
                    "status", true, "display_to_all", all, "patentes", pats, "centrales", cens));
        }
        return out;
    }

    boolean deviceInfo(Map<String, String> q) {
        device(need(q, "androidId", "Falta el identificador del equipo")).add("info", new Gson().toJsonTree(q));
        return true;
    }

    boolean setToken(Map<String, String> q) {
        st.getAsJsonObject("tokens").addProperty(s(chofer(q), "id_chofer"), q.getOrDefault("token", ""));
        return true;
    }

    /** Keeps the last position of each car, per source: posiciones.{movil/add|update_mapa}.{id_movil}. */
    boolean position(Map<String, String> q, String source) {
        if (toInt(q.getOrDefault("id_movil", "")) == 0 || !q.containsKey("lat") || !q.containsKey("lon")) return false;
        JsonObject p = obj("fuente", source, "hora", LocalDateTime.now().toString());
        for (String k : new String[]{"lat", "lon", "id_chofer", "estado_turno", "id_carrera", "estado_carrera"})
            if (q.containsKey(k)) p.addProperty(k, q.get(k));
        JsonObject all = st.getAsJsonObject("posiciones");
        if (!all.has(source)) all.add(source, new JsonObject());
        all.getAsJsonObject(source).add(q.get("id_movil"), p);
        return true;
    }

    // ---------------------------------------------------------------- session, shift, registration

    JsonObject login(Map<String, String> q) {
        JsonObject ch = find("choferes", "login", q.getOrDefault("login", "").trim());
        if (ch == null || !s(ch, "pass").equals(q.getOrDefault("pass", ""))) throw new Fail("Usuario o contraseña incorrectos");
        if (!"1".equals(s(ch, "vigencia"))) throw new Fail("Tu credencial de conductor no está vigente, comunícate con la central");
        String aid = q.getOrDefault("android_id", "");
        if (!aid.isEmpty()) {
            device(aid).addProperty("id_chofer", s(ch, "id_chofer"));
            JsonObject m = find("moviles", "android_id", aid);
            if (m != null) put(ch, "id_movil", s(m, "id_movil"));
        }
        return obj(pick(ch, "vigencia", "nombre", "id_chofer", "img_chofer", "usa_estimador", "estado_turno"), "id_emp", idEmp());
    }

    boolean logout(Map<String, String> q) {
        JsonObject ch = chofer(q);
        if (active(ch) == null) { dequeue(s(ch, "id_movil")); put(ch, "estado_turno", FUERA); }
        for (Map.Entry<String, JsonElement> d : st.getAsJsonObject("dispositivos").entrySet())
            if (s(d.getValue().getAsJsonObject(), "id_chofer").equals(s(ch, "id_chofer")))
                d.getValue().getAsJsonObject().addProperty("id_chofer", "0");
        return true;
    }

    JsonObject fichero(Map<String, String> q) { return fichero(chofer(q)); }

    JsonObject iniciaTurno(Map<String, String> q) {
        JsonObject ch = choferWithCar(q);
        if (active(ch) == null && !DISPONIBLE.equals(s(ch, "estado_turno"))) { put(ch, "estado_turno", DISPONIBLE); enqueue(ch); }
        return fichero(ch);
    }

    JsonObject terminaTurno(Map<String, String> q) {
        JsonObject ch = chofer(q);
        if (active(ch) != null) throw new Fail("No puedes terminar el turno con un servicio en curso");
        dequeue(s(ch, "id_movil"));
        put(ch, "estado_turno", FUERA);
        return fichero(ch);
    }

    /** permiso.php toggles DISPONIBLE (in the queue) and PERMISO (out of it). */
    JsonObject permiso(Map<String, String> q) {
        JsonObject ch = choferWithCar(q);
        String e = s(ch, "estado_turno");
        if (OCUPADO.equals(e)) throw new Fail("No puedes pedir permiso con un servicio en curso");
        if (FUERA.equals(e)) throw new Fail("Debes iniciar turno para pedir permiso");
        if (DISPONIBLE.equals(e)) { put(ch, "estado_turno", PERMISO); dequeue(s(ch, "id_movil")); }
        else { put(ch, "estado_turno", DISPONIBLE); enqueue(ch); }
        return fichero(ch);
    }

    /** update_grupo.php: moves the car (id_movil) to another zone, at the end of its queue. */
    JsonObject updateGrupo(Map<String, String> q) {
        JsonObject ch = find("choferes", "id_movil", q.getOrDefault("id_movil", "-"));
        if (ch == null) throw new Fail("El móvil no tiene un conductor activo");
        JsonObject z = find("zonas", "id", q.getOrDefault("id_nuevo", "-"));
        if (z == null) z = find("zonas", "nombre", q.getOrDefault("qth_nuevo", "-"));
        if (z == null) throw new Fail("Zona no encontrada");
        put(ch, "id_qth", s(z, "id"));
        if (DISPONIBLE.equals(s(ch, "estado_turno"))) enqueue(ch);
        return fichero(ch);
    }

    /** register.php: links the car with this plate to the device (and the driver to the car). */
    boolean register(Map<String, String> q) {
        JsonObject ch = chofer(q);
        String aid = need(q, "android_id", "Falta el identificador del equipo"), plate = plate(q.getOrDefault("patente", ""));
        JsonObject m = null;
        for (JsonObject x : list("moviles")) if (!plate.isEmpty() && plate(s(x, "patente")).equals(plate)) m = x;
        if (m == null) throw new Fail("La patente " + plate + " no está registrada en la central");
        for (JsonObject x : list("moviles")) if (s(x, "android_id").equals(aid)) put(x, "android_id", "");
        put(m, "android_id", aid);
        device(aid).addProperty("id_chofer", s(ch, "id_chofer"));
        put(ch, "id_movil", s(m, "id_movil"));
        return true;
    }

    boolean unregister(Map<String, String> q) {
        JsonObject m = find("moviles", "id_movil", q.getOrDefault("id_movil", "-"));
        if (m == null) throw new Fail("Móvil no encontrado");
        put(m, "android_id", "");
        dequeue(s(m, "id_movil"));
        for (JsonObject ch : list("choferes"))
            if (s(ch, "id_movil").equals(s(m, "id_movil")) && active(ch) == null) {
                put(ch, "id_movil", "0");
                put(ch, "estado_turno", FUERA);
            }
        return true;
    }

    JsonObject ticketData(Map<String, String> q) {
        return pick(usableTicket(q.getOrDefault("codigo", ""), q.getOrDefault("id", "")), TICKET);
    }

    // ---------------------------------------------------------------- rides

    JsonObject getCarrera(Map<String, String> q) {
        JsonObject r = active(chofer(q));
        if (r == null) throw new Fail("No tienes servicios asignados");
        return pick(r, CARRERA);
    }

    /** crear_carrera_ruta.php: a street ride started by the driver; tipo 2 opens the meter. */
    JsonObject crearRuta(Map<String, String> q) {
        JsonObject r = newRide(q, "2");
        put(r, "dir_destino", q.getOrDefault("dir_destino", ""));
        pactado(r, money(q.getOrDefault("valor_pactado", "")));
        return pick(r, CARRERA);
    }

    /** crear_carrera_servicio_pactado.php: agreed fare from the driver's fare list. */
    JsonObject crearPactado(Map<String, String> q) {
        String dest = q.getOrDefault("dir_destino", ""), value = money(q.getOrDefault("valor_pactado", ""));
        JsonObject item = find("tarifario_chofer_libre", "destino", dest);
        if (value.isEmpty() && item != null) value = money(s(item, "valor"));
        if (dest.isEmpty() || value.isEmpty()) throw new Fail("Debes elegir un destino con valor acordado");
        JsonObject r = newRide(q, "5");
        put(r, "dir_destino", dest);
        pactado(r, value);
        return pick(r, CARRERA);
    }

    /** crear_carrera_ticket_qr.php: a ride paid by an airport ticket, which is then used up. */
    JsonObject crearTicket(Map<String, String> q) {
        JsonObject t = usableTicket(q.getOrDefault("codigo_qr", ""), "");
        JsonObject r = newRide(q, "3");
        fill(r, new String[0], null, "dir_destino", s(t, "direccion_destino"), "fLat", s(t, "lat_destino"),
                "fLon", s(t, "lon_destino"), "p_desc", "" + toInt(s(t, "p_desc")), "comentario", s(t, "observacion"));
        pactado(r, money(s(t, "valor_acordado")));
        put(t, "usado", "SI");
        put(t, "id_carrera", s(r, "id"));
        return pick(r, CARRERA);
    }

    /** estimador/crear_carrera_estimador.php: a ride at the estimated price; add_frecuente "SI" saves the place. */
    JsonObject crearEstimador(Map<String, String> q) {
        Map<String, String> qq = new HashMap<>(q);
        qq.put("lat", q.getOrDefault("ilat", ""));
        qq.put("lon", q.getOrDefault("ilon", ""));
        JsonObject r = newRide(qq, "4");
        fill(r, new String[0], null, "fLat", q.getOrDefault("flat", "0"), "fLon", q.getOrDefault("flon", "0"),
                "dir_destino", q.getOrDefault("dir_destino", ""), "valor_editable", "SI",
                "valor_tags", "" + toInt(money(q.getOrDefault("valor_tags", "0"))),
                "p_desc", "" + toInt(money(q.getOrDefault("dcto_estimacion", "0"))),
                "comentario", ("Estimado " + q.getOrDefault("distancia", "") + " " + q.getOrDefault("tiempo", "")).trim(),
                "valor_estimacion", q.getOrDefault("valor_estimacion", ""), "ruta_encoded", q.getOrDefault("ruta_encoded", ""));
        pactado(r, money(q.getOrDefault("valor_pactado", "")));
        String add = q.getOrDefault("add_frecuente", "NO"), name = s(r, "dir_destino");
        if (("SI".equalsIgnoreCase(add) || "true".equalsIgnoreCase(add)) && !name.isEmpty()
                && find("lugares_frecuentes", "nombre", name) == null) {
            st.getAsJsonArray("lugares_frecuentes").add(obj("id", "" + nextId(), "id_chofer", s(r, "id_chofer"),
                    "nombre", name, "lat", s(r, "fLat"), "lon", s(r, "fLon")));
        }
        return pick(r, CARRERA);
    }

    JsonObject acepta(Map<String, String> q) {
        JsonObject r = ride(q);
        if (isActive(r) && T_ACEPTADA.equals(s(r, "estado_teldetor"))) return pick(r, CARRERA);
        if (!isActive(r) || !T_OFRECIDA.equals(s(r, "estado_teldetor"))) throw new Fail("El servicio ya no está disponible");
        put(r, "estado_teldetor", T_ACEPTADA);
        put(r, "estado_carrera", ENRUTA);
        occupy(find("choferes", "id_chofer", s(r, "id_chofer")), r);
        return pick(r, CARRERA);
    }

    /** rechaza_carrera.php: an offered ride goes back to the central (PENDIENTE). */
    boolean rechaza(Map<String, String> q) {
        JsonObject r = ride(q);
        if (!isActive(r) || !T_OFRECIDA.equals(s(r, "estado_teldetor"))) throw new Fail("El servicio ya no está disponible");
        put(r, "estado_carrera", PENDIENTE);
        put(r, "rechazada_por", s(r, "id_chofer"));
        return true;
    }

    /** set_estado_teldetor.php: 2 ACEPTADA, 3 PASAJERO_A_BORDO, 4 TERMINADA (end screen), 5 CANCELADA. */
    boolean setEstado(Map<String, String> q) {
        JsonObject r = ride(q);
        String e = q.getOrDefault("estado", "");
        if (!isActive(r)) throw new Fail("El servicio ya no está activo");
        if (T_CANCELADA.equals(e)) cancel(r, "conductor");
        else if (e.equals(T_ACEPTADA) || e.equals(T_A_BORDO) || e.equals(T_TERMINADA)) put(r, "estado_teldetor", e);
        else throw new Fail("Estado desconocido: " + e);
        return true;
    }

    boolean pasajeroABordo(Map<String, String> q) {
        JsonObject r = ride(q);
        if (!isActive(r)) throw new Fail("El servicio ya no está activo");
        put(r, "estado_teldetor", T_A_BORDO);
        put(r, "hora_abordo", LocalDateTime.now().format(HM));
        return true;
    }

    /** get_dir_inicio.php (the app sends id_carrera 0): records where the meter started. */
    boolean dirInicio(Map<String, String> q) {
        put(ride(q), "dir_inicio_real", placeName(dbl(q.get("lat")), dbl(q.get("lon"))));
        return true;
    }

    /** get_dir_destino.php: the ride's destination, or else the place where the car is now. */
    String dirDestino(Map<String, String> q) {
        JsonObject r = ride(q);
        return !s(r, "dir_destino").isEmpty() ? s(r, "dir_destino") : placeName(dbl(q.get("lat")), dbl(q.get("lon")));
    }

    boolean finalizar(Map<String, String> q) {
        JsonObject r = ride(q);
        if (!isActive(r)) throw new Fail("El servicio no existe o ya fue finalizado");
        if (q.containsKey("id_chofer") && !q.get("id_chofer").equals(s(r, "id_chofer")))
            throw new Fail("El servicio no pertenece a este conductor");
        int valor = toInt(money(q.getOrDefault("valor_cobrado", ""))), minimo = toInt(s(tarifa(), "bajada_bandera"));
        if (valor < minimo) throw new Fail("El valor cobrado no alcanza el mínimo ($" + minimo + ")");
        if ("SI".equals(s(r, "vale_obligatorio")) && q.getOrDefault("numero_vale", "").trim().isEmpty())
            throw new Fail("Debes ingresar un numero de vale para terminar este servicio");
        for (String k : new String[]{"valor_taximetro", "cobro_adicional", "metros_acumulados", "tiempo_detenido",
                "numero_vale", "nombre_cliente", "hora_fono"}) put(r, k, q.getOrDefault(k, ""));
        if (!q.getOrDefault("dir_destino", "").isEmpty()) put(r, "dir_destino", q.get("dir_destino"));
        fill(r, new String[0], null, "estado_carrera", TERMINADA, "estado_teldetor", T_TERMINADA, "valor_cobrado", "" + valor,
                "fecha_fin", LocalDate.now().format(DAY), "hora_fin", LocalDateTime.now().format(HM));
        release(find("choferes", "id_chofer", s(r, "id_chofer")), r);
        return true;
    }

    /** add_tags.php: the tolls the app charged, kept on their rides. */
    boolean addTags(JsonObject body) {
        if (body == null || !body.has("tags")) throw new Fail("Faltan los TAG");
        for (JsonElement e : body.getAsJsonArray("tags")) {
            JsonObject t = e.getAsJsonObject(), r = find("carreras", "id", s(t, "id_carrera"));
            if (r == null) continue;
            arr(r, "tags").add(t);
            int sum = 0;
            for (JsonElement x : arr(r, "tags")) sum += toInt(s(x.getAsJsonObject(), "valor"));
            put(r, "valor_tags", "" + sum);
        }
        return true;
    }

    /** rutas/add (bare JSON): keeps the points; answers each toll (TAG) first passed within 100 m of a point. */
    JsonObject rutas(JsonObject body) {
        JsonObject r = body == null ? null : find("carreras", "id", s(body, "id_carrera"));
        JsonArray found = new JsonArray();
        JsonObject out = obj("status", body != null && body.has("line") ? "ok" : "error", "data", found);
        if (body == null || !body.has("line")) return out;
        JsonArray points = body.getAsJsonArray("line"), charged = r == null ? new JsonArray() : arr(r, "peajes");
        if (r != null) arr(r, "ruta").addAll(points);
        if (body.has("hasToValidateTag") && !body.get("hasToValidateTag").getAsBoolean()) return out;
        for (JsonObject toll : list("tags")) {
            for (JsonElement e : points) {
                JsonObject p = e.getAsJsonObject();
                if (charged.contains(toll.get("nombre"))
                        || meters(dbl(s(p, "lat")), dbl(s(p, "lon")), dbl(s(toll, "lat")), dbl(s(toll, "lon"))) > 100) continue;
                String stamp = s(p, "stamp");
                found.add(obj("nombre", s(toll, "nombre"),
                        "fecha", stamp.length() >= 10 ? stamp.substring(0, 10) : LocalDate.now().format(DAY),
                        "hora", stamp.length() > 11 ? stamp.substring(11) : LocalDateTime.now().format(HM),
                        "valor", toInt(s(toll, "valor")), "id_carrera", toInt(s(body, "id_carrera"))));
                charged.add(toll.get("nombre"));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- estimator

    /** listado.php (id_chofer given: that driver's frequent places) and listado_comunas.php (null). */
    JsonArray places(String idChofer) {
        JsonArray out = new JsonArray();
        for (JsonObject f : list(idChofer == null ? "comunas" : "lugares_frecuentes"))
            if (idChofer == null) out.add(pick(f, "nombre", "lat", "lon"));
            else if (s(f, "id_chofer").equals(idChofer)) out.add(pick(f, "nombre", "lat", "lon", "id"));
        return out;
    }

    boolean borrarFrecuente(Map<String, String> q) {
        if (!st.getAsJsonArray("lugares_frecuentes").remove(find("lugares_frecuentes", "id", q.getOrDefault("id", "-"))))
            throw new Fail("Lugar no encontrado");
        return true;
    }

    /** get_results.php: seeded places whose text holds every word searched, nearest first, at most 10. */
    JsonArray search(Map<String, String> q) {
        String text = norm(q.getOrDefault("data_search", ""));
        double la = dbl(q.get("curr_lat")), lo = dbl(q.get("curr_lon"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : list("lugares")) {
            boolean all = !text.isEmpty();
            for (String w : text.split("\\s+")) all &= norm(s(p, "main_text") + " " + s(p, "description")).contains(w);
            if (all) hits.add(p);
        }
        hits.sort(Comparator.comparingDouble(p -> meters(la, lo, dbl(s(p, "lat")), dbl(s(p, "lon")))));
        JsonArray out = new JsonArray();
        for (JsonObject p : hits.subList(0, Math.min(10, hits.size())))
            out.add(pick(p, "description", "main_text", "place_id", "lat", "lon"));
        return out;
    }

    /**
     * get_estimation.php: one straight-line route (haversine times the seed's road factor), its time at
     * the seed's mean speed, and the meter's fare: bajada_bandera + (metres/200)*progresiva_km +
     * (stopped seconds/60)*progresiva_min, plus the tolls within 150 m of the line. A place picked from
     * the search (destination_id) is the destination; else lat1/lon1 (the app sends its map centre).
     */
    JsonObject estimate(Map<String, String> q) {
        double la0 = dbl(q.get("lat0")), lo0 = dbl(q.get("lon0")), la1 = dbl(q.get("lat1")), lo1 = dbl(q.get("lon1"));
        if (la0 == 0 && lo0 == 0) throw new Fail("No fue posible obtener tu ubicación actual");
        String dir = "", byName = q.getOrDefault("busca_dir_destino", "");
        JsonObject place = find("lugares", "place_id", q.getOrDefault("destination_id", ""));
        if (place != null) { dir = s(place, "description"); la1 = dbl(s(place, "lat")); lo1 = dbl(s(place, "lon")); }
        else if (!byName.isEmpty() && !"SI".equalsIgnoreCase(byName)) {
            dir = byName;
            place = find("lugares_frecuentes", "nombre", byName);
            if (place == null) place = find("comunas", "nombre", byName);
        }
        if (la1 == 0 && lo1 == 0 && place != null) { la1 = dbl(s(place, "lat")); lo1 = dbl(s(place, "lon")); }
        if (la1 == 0 && lo1 == 0) throw new Fail("No fue posible encontrar el destino");
        if (dir.isEmpty()) dir = placeName(la1, lo1);

        JsonObject est = central().getAsJsonObject("estimador"), tf = tarifa(), c = central();
        double straight = meters(la0, lo0, la1, lo1), metros = Math.round(straight * est.get("factor_ruta").getAsDouble());
        double segundos = Math.round(metros / (est.get("velocidad_kmh").getAsDouble() / 3.6));
        double detenido = segundos * est.get("fraccion_detenido").getAsDouble();
        double valor = toInt(s(tf, "bajada_bandera")) + Math.floor(metros / 200) * toInt(s(tf, "progresiva_km"))
                + Math.floor(detenido / 60) * toInt(s(tf, "progresiva_min"));
        int n = (int) Math.max(1, Math.min(400, Math.ceil(straight / 100)));
        JsonArray ruta = new JsonArray();
        for (int i = 0; i <= n; i++) ruta.add(latLon(la0 + (la1 - la0) * i / n, lo0 + (lo1 - lo0) * i / n));
        double tags = 0;
        for (JsonObject toll : list("tags"))
            for (JsonElement e : ruta) {
                JsonObject p = e.getAsJsonObject();
                if (meters(p.get("lat").getAsDouble(), p.get("lon").getAsDouble(), dbl(s(toll, "lat")), dbl(s(toll, "lon"))) <= 150) {
                    tags += toInt(s(toll, "valor"));
                    break;
                }
            }
        double total = valor + tags;
        JsonArray rutas = new JsonArray();
        rutas.add(obj("dir_destino", dir, "g_points", String.format(Locale.US, "%.5f,%.5f|%.5f,%.5f", la0, lo0, la1, lo1),
                "duration", Math.max(1, Math.round(segundos / 60)) + " min",
                "distance", String.format(Locale.US, "%.1f km", metros / 1000), "segundos", segundos, "metros", metros,
                "valor", valor, "valor_format", price(valor), "ruta", ruta, "valor_tags", tags,
                "valor_tags_format", price(tags), "valor_con_tag", total, "valor_con_tag_format", price(total),
                "valor_usd", String.format(Locale.US, "%.2f", total * dbl(s(c, "clp_usd"))),
                "valor_eur", String.format(Locale.US, "%.2f", total * dbl(s(c, "clp_eur")))));
        return obj("rutas", rutas, "dir_destino", dir, "destination", latLon(la1, lo1), "has_results", true);
    }

    // ---------------------------------------------------------------- lists and reports

    static JsonObject listado(JsonArray rows, String... headers) {
        JsonArray h = new JsonArray();
        for (String x : headers) h.add(x);
        return obj("headers", h, "listado", rows);
    }

    /** movimientos.php: the driver's rides, newest first, as finished/cancelled/rejected/in-progress lines. */
    JsonObject movimientos(Map<String, String> q) {
        String id = s(chofer(q), "id_chofer");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject r : list("carreras")) {
            boolean rejected = id.equals(s(r, "rechazada_por"));
            if (!id.equals(s(r, "id_chofer")) && !rejected) continue;
            String e = s(r, "estado_carrera"), what = rejected ? "rechazado"
                    : TERMINADA.equals(e) ? "finalizado, $" + s(r, "valor_cobrado")
                    : CANCELADA.equals(e) ? "cancelado (" + s(r, "cancelada_por") + ")" : "en curso";
            lines.add(obj("mensaje", "Servicio N° " + s(r, "id") + " " + what,
                    "fecha", TERMINADA.equals(e) ? s(r, "fecha_fin") : s(r, "fecha"),
                    "hora", TERMINADA.equals(e) ? s(r, "hora_fin") : s(r, "hora_inicio")));
        }
        lines.sort(Comparator.comparing((JsonObject o) -> s(o, "fecha") + s(o, "hora")).reversed());
        JsonArray rows = new JsonArray();
        lines.forEach(rows::add);
        return listado(rows, "Movimiento", "Fecha", "Hora");
    }

    /** detalle_qth.php: the cars waiting in each zone's queue, in order. */
    JsonObject detalleQth() {
        JsonArray rows = new JsonArray();
        for (JsonObject z : list("zonas"))
            for (JsonElement id : arr(z, "cola")) {
                JsonObject m = find("moviles", "id_movil", id.getAsString());
                rows.add(obj("codigo", m == null ? id.getAsString() : s(m, "codigo"), "qth", s(z, "nombre"),
                        "estado_turno", "Disponible"));
            }
        return listado(rows, "Móvil", "Zona", "Estado");
    }

    JsonObject tarifario(boolean libre) {
        JsonArray rows = new JsonArray();
        for (JsonObject t : list(libre ? "tarifario_chofer_libre" : "tarifario"))
            rows.add(libre ? pick(t, "id", "destino", "valor") : pick(t, "destino", "valor"));
        return libre ? listado(rows, "Destino", "Valor", "Crear") : listado(rows, "Destino", "Valor");
    }

    /** dash.php: the driver's finished rides today, in the last 7 days, and one graph row per day. */
    JsonObject dash(Map<String, String> q) {
        String id = s(chofer(q), "id_chofer");
        LocalDate today = LocalDate.now();
        JsonArray graph = new JsonArray();
        for (int i = 6; i >= 0; i--)
            graph.add(resume(id, today.minusDays(i), today.minusDays(i), today.minusDays(i).format(DateTimeFormatter.ofPattern("dd/MM"))));
        return obj("day", resume(id, today, today, "Hoy"), "week", resume(id, today.minusDays(6), today, "Últimos 7 días"),
                "graph", graph, "headers", listado(new JsonArray(), "Día", "Servicios", "Total", "Detalle").get("headers"));
    }

    /** detalle_dia.php: fecha_i (yyyy/MM/dd as the app sends it, or yyyy-MM-dd). */
    JsonObject detalleDia(Map<String, String> q) {
        String id = s(chofer(q), "id_chofer");
        LocalDate d = date(q.getOrDefault("fecha_i", ""));
        JsonArray rows = new JsonArray();
        int total = 0;
        for (JsonObject r : finished(id, d, d)) {
            JsonObject m = find("moviles", "id_movil", s(r, "id_movil"));
            rows.add(obj(pick(r, "id", "dir_inicio", "dir_destino", "hora_inicio", "valor_cobrado"),
                    "codigo", m == null ? s(r, "id_movil") : s(m, "codigo"), "fecha", s(r, "fecha_fin")));
            total += toInt(s(r, "valor_cobrado"));
        }
        return obj(listado(rows, "N°", "Móvil", "Origen", "Destino", "Fecha", "Hora", "Valor"),
                "total", "" + total, "cant", "" + rows.size());
    }

    /** detalle_periodo.php: one resume row per day with rides between fecha_i and fecha_f. */
    JsonObject detallePeriodo(Map<String, String> q) {
        String id = s(chofer(q), "id_chofer");
        LocalDate from = date(q.getOrDefault("fecha_i", "")), to = date(q.getOrDefault("fecha_f", q.getOrDefault("fecha_i", "")));
        JsonArray rows = new JsonArray();
        int total = 0, cant = 0;
        for (LocalDate d = from; !d.isAfter(to) && !d.isAfter(from.plusDays(366)); d = d.plusDays(1)) {
            JsonObject sr = resume(id, d, d, d.format(DAY));
            if (toInt(s(sr, "quantity")) == 0) continue;
            rows.add(sr);
            total += toInt(s(sr, "amount"));
            cant += toInt(s(sr, "quantity"));
        }
        return obj("total", "" + total, "cant", "" + cant, "listado", rows);
    }

    // ---------------------------------------------------------------- dispatcher side (admin)

    /** Offers a new ride to the driver: get_carrera.php then returns it, and it opens AceptaCarrera. */
    JsonObject offer(Map<String, String> q) {
        JsonObject ch = q.containsKey("id_chofer") ? chofer(q) : list("choferes").get(0);
        if (toInt(s(ch, "id_movil")) == 0) throw new Fail("el conductor no tiene un móvil registrado");
        if (active(ch) != null) throw new Fail("el conductor ya tiene un servicio en curso");
        List<JsonObject> places = list("lugares");
        JsonObject from = places.get(0), to = places.get(Math.min(1, places.size() - 1));
        JsonObject r = ride(ch, "1");
        fill(r, new String[0], null, "estado_carrera", ENVIADA, "estado_teldetor", T_OFRECIDA,
                "dir_inicio", q.getOrDefault("dir_inicio", s(from, "description")), "iLat", q.getOrDefault("ilat", s(from, "lat")),
                "iLon", q.getOrDefault("ilon", s(from, "lon")), "dir_destino", q.getOrDefault("dir_destino", s(to, "description")),
                "fLat", q.getOrDefault("flat", s(to, "lat")), "fLon", q.getOrDefault("flon", s(to, "lon")),
                "vale_obligatorio", q.getOrDefault("vale_obligatorio", "NO"), "p_desc", q.getOrDefault("p_desc", "0"),
                "valor_editable", q.getOrDefault("valor_editable", "NO"));
        for (String k : new String[]{"telefono", "nombre_referencia", "comentario", "empresa"}) put(r, k, q.getOrDefault(k, ""));
        pactado(r, money(q.getOrDefault("valor_pactado", "")));
        return pick(r, CARRERA);
    }

    JsonObject cancelCurrent(Map<String, String> q) {
        JsonObject r = active(q.containsKey("id_chofer") ? chofer(q) : list("choferes").get(0));
        if (r == null) throw new Fail("el conductor no tiene un servicio en curso");
        cancel(r, "central");
        return pick(r, CARRERA);
    }

    JsonObject setUpdate(Map<String, String> q) {
        JsonObject u = st.getAsJsonObject("update");
        for (String k : UPDATE) if (q.containsKey(k)) u.addProperty(k, q.get(k));
        for (String k : new String[]{"patentes", "centrales"})
            if (q.containsKey(k)) {
                JsonArray a = new JsonArray();
                for (String x : q.get(k).split(",")) if (!x.trim().isEmpty()) a.add(x.trim());
                u.add(k, a);
            }
        return updateState();
    }

    // ---------------------------------------------------------------- rules shared by the calls above

    /** A ride the driver creates: starts with the passenger aboard (estado_teldetor 3), so the meter opens. */
    private JsonObject newRide(Map<String, String> q, String tipo) {
        JsonObject ch = choferWithCar(q), cur = active(ch);
        if (cur != null) throw new Fail("Ya tienes un servicio en curso (N° " + s(cur, "id") + ")");
        JsonObject r = ride(ch, tipo);
        double lat = dbl(q.get("lat")), lon = dbl(q.get("lon"));
        fill(r, new String[0], null, "iLat", "" + lat, "iLon", "" + lon, "dir_inicio", placeName(lat, lon),
                "estado_carrera", ENRUTA, "estado_teldetor", T_A_BORDO);
        occupy(ch, r);
        return r;
    }

    private JsonObject ride(JsonObject ch, String tipo) {
        JsonObject r = new JsonObject();
        fill(r, CARRERA, "", "id", "" + nextId(), "id_emp", idEmp(), "tipo_carrera", tipo, "id_chofer", s(ch, "id_chofer"),
                "id_movil", s(ch, "id_movil"), "valor_editable", "NO", "carrera_pactada", "NO", "vale_obligatorio", "NO",
                "p_desc", "0", "valor_tags", "0", "iLat", "0", "iLon", "0", "fLat", "0", "fLon", "0",
                "fecha", LocalDate.now().format(DAY), "hora_inicio", LocalDateTime.now().format(HM));
        st.getAsJsonArray("carreras").add(r);
        return r;
    }

    private static void pactado(JsonObject r, String value) {
        put(r, "valor_pactado", value);
        put(r, "carrera_pactada", value.isEmpty() ? "NO" : "SI");
    }

    private void occupy(JsonObject ch, JsonObject r) {
        put(r, "estado_turno_previo", s(ch, "estado_turno"));
        put(ch, "estado_turno", OCUPADO);
        dequeue(s(r, "id_movil"));
    }

    /** After a ride ends the driver is back off shift, or available at the end of the queue. */
    private void release(JsonObject ch, JsonObject r) {
        if (ch == null || !OCUPADO.equals(s(ch, "estado_turno"))) return;
        if (FUERA.equals(s(r, "estado_turno_previo"))) put(ch, "estado_turno", FUERA);
        else { put(ch, "estado_turno", DISPONIBLE); enqueue(ch); }
    }

    private void cancel(JsonObject r, String by) {
        fill(r, new String[0], null, "estado_carrera", CANCELADA, "estado_teldetor", T_CANCELADA, "cancelada_por", by);
        JsonObject t = find("tickets", "id_carrera", s(r, "id"));
        if (t != null) { put(t, "usado", "NO"); put(t, "id_carrera", ""); }   // the ticket can be used for another ride
        release(find("choferes", "id_chofer", s(r, "id_chofer")), r);
    }

    private JsonObject usableTicket(String codigo, String id) {
        if (codigo.trim().isEmpty() && id.trim().isEmpty()) throw new Fail("Ingresa o escanea el código del ticket");
        JsonObject t = null;
        for (JsonObject x : list("tickets"))
            if (codigo.trim().isEmpty() ? s(x, "id").equals(id.trim()) : s(x, "codigo_qr").equalsIgnoreCase(codigo.trim())) t = x;
        if (t == null) throw new Fail("Ticket no encontrado");
        if ("SI".equals(s(t, "usado"))) throw new Fail("Este ticket ya fue utilizado");
        return t;
    }

    private static boolean isActive(JsonObject r) {
        return ENRUTA.equals(s(r, "estado_carrera")) || ENVIADA.equals(s(r, "estado_carrera"));
    }

    private JsonObject active(JsonObject ch) {
        JsonObject found = null;
        for (JsonObject r : list("carreras")) if (s(r, "id_chofer").equals(s(ch, "id_chofer")) && isActive(r)) found = r;
        return found;
    }

    /** The ride named by id_carrera or, for id_carrera 0 (get_dir_inicio), the driver's current one. */
    private JsonObject ride(Map<String, String> q) {
        int id = toInt(q.getOrDefault("id_carrera", "0"));
        JsonObject r = id > 0 ? find("carreras", "id", "" + id) : active(find("choferes", "id_chofer", q.getOrDefault("id_chofer", "-")));
        if (r == null) throw new Fail("Servicio no encontrado");
        return r;
    }

    private List<JsonObject> finished(String idChofer, LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list("carreras")) {
            if (!s(r, "id_chofer").equals(idChofer) || !TERMINADA.equals(s(r, "estado_carrera"))) continue;
            LocalDate d = LocalDate.parse(s(r, "fecha_fin"), DAY);
            if (!d.isBefore(from) && !d.isAfter(to)) out.add(r);
        }
        return out;
    }

    private JsonObject resume(String idChofer, LocalDate from, LocalDate to, String text) {
        List<JsonObject> rides = finished(idChofer, from, to);
        int amount = 0;
        for (JsonObject r : rides) amount += toInt(s(r, "valor_cobrado"));
        return obj("quantity", "" + rides.size(), "amount", "" + amount, "text", text,
                "sys_date", to.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim().replace('/', '-'), DAY);
        } catch (RuntimeException e) {
            throw new Fail("Fecha inválida: " + text);
        }
    }

    // ---------------------------------------------------------------- drivers, cars, queues

    JsonObject central() { return st.getAsJsonObject("central"); }

    private String idEmp() { return s(central(), "id_emp"); }

    private JsonObject tarifa() { return central().getAsJsonObject("tarifa"); }

    private JsonObject device(String aid) {
        JsonObject devs = st.getAsJsonObject("dispositivos");
        if (!devs.has(aid)) devs.add(aid, JsonParser.parseString("{\"id_chofer\":\"0\"}"));
        return devs.getAsJsonObject(aid);
    }

    private JsonObject chofer(Map<String, String> q) {
        JsonObject ch = find("choferes", "id_chofer", q.getOrDefault("id_chofer", "-"));
        if (ch == null) throw new Fail("Conductor no encontrado");
        return ch;
    }

    /** The driver, bound to the car the request names (id_movil) or else to the one registered. */
    private JsonObject choferWithCar(Map<String, String> q) {
        JsonObject ch = chofer(q);
        String movil = q.getOrDefault("id_movil", "0");
        if (find("moviles", "id_movil", movil) != null && !movil.equals(s(ch, "id_movil"))) {
            dequeue(s(ch, "id_movil"));
            put(ch, "id_movil", movil);
        }
        if (toInt(s(ch, "id_movil")) == 0) throw new Fail("Este equipo no tiene un móvil registrado");
        return ch;
    }

    private JsonObject zoneOf(JsonObject ch) {
        JsonObject z = find("zonas", "id", s(ch, "id_qth"));
        if (z == null) put(ch, "id_qth", s(z = list("zonas").get(0), "id"));
        return z;
    }

    private void dequeue(String movil) {
        for (JsonObject z : list("zonas")) arr(z, "cola").remove(new JsonPrimitive(movil));
    }

    private void enqueue(JsonObject ch) {
        dequeue(s(ch, "id_movil"));
        arr(zoneOf(ch), "cola").add(s(ch, "id_movil"));
    }

    private JsonObject fichero(JsonObject ch) {
        JsonObject z = zoneOf(ch);
        JsonArray zones = new JsonArray();
        for (JsonObject x : list("zonas")) zones.add(qth(x));
        return obj("lista_qth", zones, "qth_actual", qth(z), "estado_turno", s(ch, "estado_turno"),
                "posicion", "" + (arr(z, "cola").asList().indexOf(new JsonPrimitive(s(ch, "id_movil"))) + 1));
    }

    private static JsonObject qth(JsonObject z) {
        return obj(pick(z, "id", "nombre"), "moviles", "" + arr(z, "cola").size());
    }

    private int nextId() {
        int id = st.get("next_id").getAsInt();
        st.addProperty("next_id", id + 1);
        return id;
    }

    // ---------------------------------------------------------------- geometry and small helpers

    static double meters(double la1, double lo1, double la2, double lo2) {
        double dLa = Math.toRadians(la2 - la1), dLo = Math.toRadians(lo2 - lo1);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(Math.min(1, h)));
    }

    /** Name of the nearest seeded place within 2 km, else the coordinates ("" for no position). */
    private String placeName(double lat, double lon) {
        if (lat == 0 && lon == 0) return "";
        String best = String.format(Locale.US, "%.5f, %.5f", lat, lon);
        double bestD = 2000;
        for (String key : new String[]{"lugares", "comunas"})
            for (JsonObject p : list(key)) {
                double d = meters(lat, lon, dbl(s(p, "lat")), dbl(s(p, "lon")));
                if (d < bestD) { bestD = d; best = p.has("description") ? s(p, "description") : s(p, "nombre"); }
            }
        return best;
    }

    private static JsonObject latLon(double lat, double lon) {
        return obj("lat", Math.round(lat * 1e6) / 1e6, "lon", Math.round(lon * 1e6) / 1e6);
    }

    /** Builds an object from key/value pairs (String, Number, Boolean or JsonElement), optionally onto a base object. */
    static JsonObject obj(Object... kv) {
        int i = kv.length % 2;
        JsonObject o = i == 1 ? (JsonObject) kv[0] : new JsonObject();
        for (; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonObject o : list(list)) if (s(o, key).equals(value)) return o;
        return null;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static void put(JsonObject o, String k, String v) { o.addProperty(k, v); }

    /** Sets each missing field of fields to dflt, then each key/value pair of kv ("" leaves set values, null overwrites). */
    private static void fill(JsonObject o, String[] fields, String dflt, String... kv) {
        for (int i = 0; i < kv.length; i += 2) if (dflt == null || !o.has(kv[i]) || s(o, kv[i]).isEmpty()) put(o, kv[i], kv[i + 1]);
        for (String f : fields) if (!o.has(f)) put(o, f, dflt);
    }

    private static boolean bool(JsonObject o, String k) { return "true".equalsIgnoreCase(s(o, k)); }

    private static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    private static JsonArray strings(JsonElement e) {
        JsonArray out = new JsonArray();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    /** A new object with exactly these fields, as strings ("" when absent): the app's models are non-null. */
    static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) o.addProperty(f, s(src, f));
        return o;
    }

    private static String need(Map<String, String> q, String k, String message) {
        String v = q.getOrDefault(k, "").trim();
        if (v.isEmpty()) throw new Fail(message);
        return v;
    }

    static int toInt(String v) {
        try { return (int) Math.round(Double.parseDouble(v.trim())); } catch (RuntimeException e) { return 0; }
    }

    static double dbl(String v) {
        try { return Double.parseDouble(v.trim()); } catch (RuntimeException e) { return 0; }
    }

    /** Money as whole pesos: "15000", "15000.0" and "$15.000" all give "15000"; "" stays "". */
    static String money(String v) {
        String t = v.trim();
        return t.matches("\\d+(\\.\\d{1,2})?") ? "" + Math.round(Double.parseDouble(t)) : t.replaceAll("[^0-9]", "");
    }

    private static String price(double v) { return "$" + String.format(Locale.GERMANY, "%,d", Math.round(v)); }

    /** Plates compare without dashes, spaces or line breaks (as the app strips them), case-insensitively. */
    private static String plate(String p) { return p.replaceAll("[-\\s]", "").toUpperCase(Locale.ROOT); }

    private static String norm(String t) {
        return Normalizer.normalize(t, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }
}

/*
 * Stand-in for the app's dispatch backend (the central's HTTP API), which can't be had here.
 * One JDK HttpServer on 127.0.0.1 answers the four roots the app is given (appDomain = monitoreo =
 * rutasTag = updateMapa = "http://127.0.0.1:PORT"): /vot/150/aeropuerto/<path> (the Retrofit services
 * of data/repository/api, in the {result, data, message} envelope), /movil/add and /rutas/add (bare
 * JSON), /update_mapa.php (envelope), plus /admin/... for tests and demos (offer, cancel, update, state,
 * reset). GET parameters come from the query string; POST bodies are read as JSON whatever the
 * Content-Type (login sends JSON under a form content type). State lives in Dispatch (seed.json).
 * Run: java -cp gson-2.10.1.jar:classes standin.StandInBackend [port] [seed.json]
 * Test: StandInBackend b = StandInBackend.start(0); ... b.baseUrl() ... b.stop();
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandInBackend {

    static final String API = "/vot/150/aeropuerto/";
    /** Seed used when none is given: this file relative to the working directory, else the classpath resource /seed.json. */
    static final Path DEFAULT_SEED = Path.of("stubs", "backend", "seed.json");

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final String seed;
    private Dispatch dispatch;

    private StandInBackend(int port, String seed) throws IOException {
        this.seed = seed;
        this.dispatch = new Dispatch(seed);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port (0 = a free one) with the default seed. */
    public static StandInBackend start(int port) throws IOException {
        return start(port, null);
    }

    public static StandInBackend start(int port, Path seedFile) throws IOException {
        return new StandInBackend(port, readSeed(seedFile));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The whole state as JSON (the same as GET /admin/state). */
    public synchronized String stateJson() {
        return GSON.toJson(dispatch.st);
    }

    public static void main(String[] args) throws IOException {
        StandInBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Path.of(args[1]) : null);
        System.out.println("stand-in backend: " + b.baseUrl());
    }

    private static String readSeed(Path file) throws IOException {
        if (file == null && Files.exists(DEFAULT_SEED)) file = DEFAULT_SEED;
        if (file != null) return Files.readString(file);
        try (InputStream in = StandInBackend.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("no seed: " + DEFAULT_SEED.toAbsolutePath() + " nor classpath /seed.json");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), q);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject json = null;
        if (body.startsWith("{")) {
            try {
                json = JsonParser.parseString(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet())
                    if (e.getValue().isJsonPrimitive()) q.putIfAbsent(e.getKey(), e.getValue().getAsString());
            } catch (RuntimeException e) {
                json = null;
            }
        } else form(body, q);

        int code = 200;
        JsonElement reply;
        synchronized (this) {
            try {
                reply = path.startsWith("/admin/") ? admin(path.substring(7), q) : route(path, q, json);
                if (reply == null) {
                    code = 404;
                    reply = envelope(false, null, "Ruta desconocida: " + path);
                }
            } catch (Dispatch.Fail f) {          // only the admin side gets here: the app's calls wrap their errors
                code = 409;
                reply = new JsonObject();
                reply.getAsJsonObject().addProperty("error", f.getMessage());
            } catch (RuntimeException e) {
                code = 500;
                reply = envelope(false, null, "Error interno: " + e);
                e.printStackTrace();
            }
        }
        JsonElement result = reply.isJsonObject() ? reply.getAsJsonObject().get("result") : null;
        System.out.println("[stand-in] " + ex.getRequestMethod() + " " + path + " -> " + code
                + (result != null && !result.getAsBoolean() ? " false: " + reply.getAsJsonObject().get("message").getAsString() : ""));
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void form(String raw, Map<String, String> q) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            if (!k.isEmpty()) q.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** The app's calls; null for an unknown path. */
    private JsonElement route(String path, Map<String, String> q, JsonObject json) {
        Dispatch d = dispatch;
        switch (path) {
            case "/movil/add": {
                JsonObject o = new JsonObject();
                boolean ok = d.position(q, "movil/add");
                o.addProperty("status", ok ? "ok" : "error");
                o.addProperty("message", ok ? "Posición registrada" : "Faltan id_movil, lat o lon");
                return o;
            }
            case "/rutas/add":
                return d.rutas(json);
            case "/update_mapa.php":
                return ok(d.position(q, "update_mapa"));
        }
        if (!path.startsWith(API)) return null;
        try {
            switch (path.substring(API.length())) {
                case "index.php": return ok(d.ping());
                case "app_core/params/params.php": return ok(d.params(q));
                case "app_core/app_update/update_state.php": return ok(d.updateState());
                case "app_core/app_message.php": return ok(d.appMessages(q));
                case "app_core/device_info.php": return ok(d.deviceInfo(q));
                case "app_core/set_token.php": return ok(d.setToken(q));
                case "user_actions/session/login.php": return ok(d.login(q));
                case "user_actions/session/logout.php": return ok(d.logout(q));
                case "user_actions/turno/inicia.php": return ok(d.iniciaTurno(q));
                case "user_actions/turno/termina.php": return ok(d.terminaTurno(q));
                case "user_actions/turno/permiso.php": return ok(d.permiso(q));
                case "user_actions/get_pos_fichero.php": return ok(d.fichero(q));
                case "user_actions/update_grupo.php": return ok(d.updateGrupo(q));
                case "user_actions/tax_register/register.php": return ok(d.register(q));
                case "user_actions/tax_register/unregister.php": return ok(d.unregister(q));
                case "user_actions/scan_qr/get_data.php": return ok(d.ticketData(q));
                case "carrera/get_carrera.php": return ok(d.getCarrera(q));
                case "carrera/crear_carrera_ruta.php": return ok(d.crearRuta(q));
                case "carrera/crear_carrera_servicio_pactado.php": return ok(d.crearPactado(q));
                case "carrera/crear_carrera_ticket_qr.php": return ok(d.crearTicket(q));
                case "estimador/crear_carrera_estimador.php": return ok(d.crearEstimador(q));
                case "carrera/acepta_carrera.php": return ok(d.acepta(q));
                case "carrera/rechaza_carrera.php": return ok(d.rechaza(q));
                case "carrera/set_estado_teldetor.php": return ok(d.setEstado(q));
                case "carrera/pasajero_a_bordo.php": return ok(d.pasajeroABordo(q));
                case "carrera/get_dir_inicio.php": return ok(d.dirInicio(q));
                case "carrera/get_dir_destino.php": return ok(d.dirDestino(q));
                case "carrera/finalizar.php": return ok(d.finalizar(q));
                case "carrera/add_tags.php": return ok(d.addTags(json));
                case "estimador/get_results.php": return ok(d.search(q));
                case "estimador/get_estimation.php": return ok(d.estimate(q));
                case "estimador/lugares_frecuentes/listado.php": return ok(d.places(q.getOrDefault("id_chofer", "")));
                case "estimador/lugares_frecuentes/listado_comunas.php": return ok(d.places(null));
                case "estimador/lugares_frecuentes/borrar.php": return ok(d.borrarFrecuente(q));
                case "espera/listados/movimientos.php": return ok(d.movimientos(q));
                case "espera/listados/detalle_qth.php": return ok(d.detalleQth());
                case "espera/listados/tarifario.php": return ok(d.tarifario(false));
                case "espera/listados/tarifario_chofer_libre.php": return ok(d.tarifario(true));
                case "espera/servicios/dash.php": return ok(d.dash(q));
                case "espera/servicios/detalle_dia.php": return ok(d.detalleDia(q));
                case "espera/servicios/detalle_periodo.php": return ok(d.detallePeriodo(q));
                default: return null;
            }
        } catch (Dispatch.Fail f) {
            return envelope(false, null, f.getMessage());
        }
    }

    /** The dispatcher side: plain JSON answers, 409 {error} when the request can't be done. */
    private JsonElement admin(String what, Map<String, String> q) {
        switch (what) {
            case "offer": return dispatch.offer(q);
            case "cancel": return dispatch.cancelCurrent(q);
            case "update": return dispatch.setUpdate(q);
            case "state": return dispatch.st;
            case "reset": dispatch = new Dispatch(seed); return dispatch.st;
            default: return null;
        }
    }

    private static JsonObject ok(Object data) {
        return envelope(true, data, "");
    }

    private static JsonObject envelope(boolean result, Object data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.add("data", GSON.toJsonTree(data));
        o.addProperty("message", message);
        return o;
    }
}

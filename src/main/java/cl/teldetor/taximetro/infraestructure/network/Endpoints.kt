/*
 * Names the server paths the app calls, as strings kept in a companion object so they are read as
 * Endpoints.login and so on without an instance. Most are compile-time constants holding paths
 * with no leading slash, grouped by server folder: session and shift actions, estimator,
 * waiting-screen listings, trips and app core. The last three are built at run time from base
 * addresses held in VOTChile.baseEndpoints.
 */
package cl.teldetor.taximetro.infraestructure.network

import cl.teldetor.taximetro.VOTChile

class Endpoints {
    companion object{
        /**
         * As const val each path is inlined where it is used and may appear in annotation
         * arguments, which only accept constants. If one is given to Retrofit as a relative URL,
         * the missing leading slash keeps it under the base URL's path instead of the host root.
         */
        const val serverCheck = "index.php"
        const val login = "user_actions/session/login.php"
        const val logout = "user_actions/session/logout.php"
        const val updateQth = "user_actions/update_grupo.php"
        const val inicioTurno = "user_actions/turno/inicia.php"
        const val posFichero = "user_actions/get_pos_fichero.php"
        const val  permiso = "user_actions/turno/permiso.php"

        const val cerrarTurno = "user_actions/turno/termina.php"
        const val registerTax = "user_actions/tax_register/register.php"
        const val unregisterTax = "user_actions/tax_register/unregister.php"

        const val getUpdateState = "app_core/app_update/update_state.php"
        const val getSearchResults = "estimador/get_results.php"
        const val getEstimation = "estimador/get_estimation.php"
        const val getFrecuentes = "estimador/lugares_frecuentes/listado.php"
        const val getComunas = "estimador/lugares_frecuentes/listado_comunas.php"
        const val crearCarreraEstimador = "estimador/crear_carrera_estimador.php"
        const val borrarLugarFrecuente = "estimador/lugares_frecuentes/borrar.php"
        const val getDataTicketQr = "user_actions/scan_qr/get_data.php"

        const val dashServicios = "espera/servicios/dash.php"
        const val detallePeriodo = "espera/servicios/detalle_periodo.php"
        const val detalleDia = "espera/servicios/detalle_dia.php"
        const val movimientos = "espera/listados/movimientos.php"
        const val detalleQth = "espera/listados/detalle_qth.php"
        const val tarifarioChoferLibre = "espera/listados/tarifario_chofer_libre.php"
        const val listadoTarifario = "espera/listados/tarifario.php"


        const val crearCarreraTarifarioChofer = "carrera/crear_carrera_servicio_pactado.php"
        const val crearCarreraTicketQr = "carrera/crear_carrera_ticket_qr.php"
        const val crearCarreraRuta = "carrera/crear_carrera_ruta.php"

        const val finalizaCarrera = "carrera/finalizar.php"
        const val getCarrera = "carrera/get_carrera.php"
        const val getParams = "app_core/params/params.php"
        const val updateDirInicio = "carrera/get_dir_inicio.php"
        const val getDireccionDestino = "carrera/get_dir_destino.php"

        const val updateToken = "app_core/set_token.php"
        const val uploadDeviceInfo = "app_core/device_info.php"
        const val appMessage = "app_core/app_message.php"
        const val aceptaCarrera = "carrera/acepta_carrera.php"
        const val rechazaCarrera  =  "carrera/rechaza_carrera.php"
        const val setEstadoTeldetor = "carrera/set_estado_teldetor.php"

        const val uploadTags = "carrera/add_tags.php"
        const val setPasajeroABordo = "carrera/pasajero_a_bordo.php"

        /**
         * These are plain val, not const, because the template reads VOTChile at run time. All
         * three are computed once, when the companion object is first initialized, and keep those
         * values afterwards; they cannot be used in annotations.
         */
        val uploadRouteUrl = "${VOTChile.baseEndpoints.rutasTag}/rutas/add"
        val monitoreoAdd = "${VOTChile.baseEndpoints.monitoreo}/movil/add"
        val updateMapaControlTaxi = "${VOTChile.baseEndpoints.updateMapa}/update_mapa.php"
    }



}

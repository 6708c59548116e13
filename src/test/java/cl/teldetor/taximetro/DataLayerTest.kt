package cl.teldetor.taximetro

import android.location.Location
import cl.teldetor.taximetro.data.localDatabase.entities.TagRoomEntity
import cl.teldetor.taximetro.data.localDatabase.mappers.toParametroRoomEntity
import cl.teldetor.taximetro.data.mappers.toCarreraEntity
import cl.teldetor.taximetro.data.mappers.toChoferEntity
import cl.teldetor.taximetro.data.models.CarreraModel
import cl.teldetor.taximetro.data.models.appCore.ChoferModel
import cl.teldetor.taximetro.data.models.appCore.ParametroModel
import cl.teldetor.taximetro.data.repository.appCoreRepository
import cl.teldetor.taximetro.data.repository.sources.local.baseLocalSource
import cl.teldetor.taximetro.data.repository.sources.local.tagLocalDataSource
import cl.teldetor.taximetro.domain.entities.LoginRequestEntity
import cl.teldetor.taximetro.domain.usecases.UserActionsUsecase
import cl.teldetor.taximetro.domain.usecases.routesUsecase
import cl.teldetor.taximetro.domain.usecases.taximetroUseCase
import cl.teldetor.taximetro.domain.usecases.userActionsUsecase
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.presentation.mappers.toCarreraPresenter
import cl.teldetor.taximetro.presentation.mappers.toChoferPresenter
import cl.teldetor.taximetro.presentation.mappers.toEntity
import cl.teldetor.taximetro.presentation.mappers.toParametroPresenter
import cl.teldetor.taximetro.presentation.mappers.toPresentationModel
import cl.teldetor.taximetro.presentation.presenters.CarreraPointLatLonPresenter
import cl.teldetor.taximetro.presentation.presenters.TaximeterDbPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferEstadoTurno
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The data layer without screens: the app's Room database, its mappers, its use cases over HTTP. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    // Backend answers are read as the app's Retrofit converter reads them: plain Gson.
    private inline fun <reified T> answer(json: String): T = Gson().fromJson(json, T::class.java)

    /**
     * Builds a ride answer that differs only in its id, so two rides can follow each other as the
     * current ride. All numbers arrive as strings, for example "1000" and "1250", and the mappers
     * turn them into Int.
     */
    private fun ride(id: String) = """{"id":"$id","id_emp":"3","tipo_carrera":"4","valor_editable":"SI","estado_carrera":"1",
        "nombre_referencia":"","dir_inicio":"Aeropuerto","dir_destino":"Plaza de Armas","telefono":"","iLat":"-33.393",
        "iLon":"-70.7858","fLat":"-33.4378","fLon":"-70.6504","estado_teldetor":"3","empresa":"","p_desc":"10",
        "valor_pactado":"18260","id_movil":"101","id_chofer":"25","carrera_pactada":"SI","vale_obligatorio":"NO",
        "comentario":"","valor_tags":"1250"}"""

    @Test
    fun roomKeepsTheDriverTheParametersAndTheCurrentRidesData() {
        AppHost.boot()
        runBlocking(Dispatchers.IO) {                       // Room refuses the main thread
            val chofer = answer<ChoferModel>("""{"vigencia":"1","nombre":"Juan Pérez","id_chofer":"25","img_chofer":"",
                "id_emp":"3","usa_estimador":"SI","estado_turno":"1"}""")
            userActionsUsecase.saveLocalChofer(chofer.toChoferEntity())
            val driver = userActionsUsecase.getChoferDataFromLocal()!!.toChoferPresenter()
            // The strings map to typed fields: "25" becomes 25, "SI" becomes true and estado_turno
            // "1" becomes DISPONIBLE.
            assertEquals(listOf<Any>("Juan Pérez", 25, 3, true, ChoferEstadoTurno.DISPONIBLE),
                listOf(driver.nombre, driver.idChofer, driver.idEmp, driver.usaEstimador, driver.estadoTurno))

            // Stored as a fetched answer is stored; a fresh row is then served from Room, without a request.
            val params = answer<ParametroModel>("""{"id_emp":"3","razon_social":"Central","z_hora":"-03:00","patente":"ABCD12",
                "modelo":"Toyota Corolla","codigo":"17","id_movil":"101","id_tarifa":"7","id_chofer":"25","img_chofer":"",
                "vigencia":"1","accion_post_20_seg":"RECHAZAR","legal_rechaza_carr":"SI","clp_usd":"0.00105","clp_eur":"0.00097",
                "clp_real":"0.0058","load_map_api_key":"map-token","uso_tax":"SI","autorizado":"SI",
                "estimador_caract_minimos_busqueda":"3","estimador_seg_retraso_busqueda":"2","muestra_espacio_vale":"NO",
                "tiempo_acepta_carrera":"20","qr_movil_url":"qr-text","qr_movil_img":"","last_update":"${LocalDate.now()}",
                "tarifa":{"id":"7","id_seremi":"13","valor_km":"1000","valor_min":"200","valor_minimo":"3000","valor_base":"450",
                "descripcion":"Tarifa","progresiva_km":"210","progresiva_min":"190","bajada_bandera":"500"}}""")
            // last_update is today's date, which is what makes the stored row fresh enough to be
            // served back.
            baseLocalSource.insertParams(params.toParametroRoomEntity())
            val stored = (appCoreRepository.getParametros("no-request") as Either.Ok).data
            // fromLocal shows that the answer came from Room and not from the backend.
            assertTrue(stored.fromLocal)
            val p = stored.toParametroPresenter()
            // Each string field becomes a typed value: id_movil "101" becomes 101 and clp_usd
            // "0.00105" becomes 0.00105.
            assertEquals(listOf<Any>("ABCD12", "17", 101, 3, "map-token", 3, 2, "qr-text", 0.00105, 0.00097),
                listOf(p.movil.patente, p.movil.codigo, p.movil.id, p.idEmp, p.loadMapApiKey, p.estimadorCaractMinimosBusqueda,
                    p.estimadorSegRetrasoBusqueda, p.qrMovilUrl, p.clpUsd, p.clpEur))
            // valor_minimo_estimador takes the tarifa's valor_minimo "3000".
            assertEquals(listOf(500, 210, 190, 3000),
                p.tarifa.run { listOf(bajada_bandera, progresiva_km, progresiva_min, valor_minimo_estimador) })

            // The current ride, as the app takes it from a ride answer; its points and tolls are kept apart.
            VOTChile.carrera = answer<CarreraModel>(ride("999")).toCarreraEntity().toCarreraPresenter()
            // This point is stored while ride 999 is current.
            routesUsecase.insertCarreraRoutePoint(CarreraPointLatLonPresenter(0, -33.40, -70.75, "stamp-0").toEntity())
            VOTChile.carrera = answer<CarreraModel>(ride("1000")).toCarreraEntity().toCarreraPresenter()
            VOTChile.carrera.run {
                // flat and flon come from fLat and fLon, and valorTag comes from valor_tags
                // "1250". valorPactado stays the string "18260".
                assertEquals(listOf<Any>(1000, 4, 3, "Aeropuerto", "Plaza de Armas", "18260", 1250, -33.4378, -70.6504),
                    listOf(id, tipoCarrera, estadoTeldetor, dirInicio, dirDestino, valorPactado, valorTag, flat, flon))
        }
        routesUsecase.insertCarreraRoutePoint(CarreraPointLatLonPresenter(0, -33.39, -70.78, "stamp-1").toEntity())
        routesUsecase.insertCarreraRoutePoint(CarreraPointLatLonPresenter(0, -33.41, -70.72, "stamp-2").toEntity())
        // Only the points added after ride 1000 became current come back, in insertion order.
        // stamp-0, stored during ride 999, is not among them.
        assertEquals(listOf("stamp-1", "stamp-2"), routesUsecase.getCarreraRoute().map { it.stamp })
        // The last argument is the ride id, so each toll belongs to a different ride.
        tagLocalDataSource.insertTag(TagRoomEntity("Pórtico Costanera Río", "2026-01-01", "09:00", 980, 999))
        tagLocalDataSource.insertTag(TagRoomEntity("Pórtico Acceso Aeropuerto", "2026-01-01", "10:00", 1250, 1000))
        // Only the toll stored for ride 1000 is returned, and the 980 toll of ride 999 is left
        // out.
        assertEquals(listOf(1250), routesUsecase.getCarreraTags(1000).map { it.valor })

        val meter = TaximeterDbPresenter(startedTime = 1_700_000_000_000).apply {
            price = 3700; distance = 2500.0; normalTime = 300; stoppedTime = 60; totalTime = 360
            lastLocation = Location("gps").apply { latitude = -33.41; longitude = -70.72 }
        }
        // The meter state goes through its entity into Room. It is then read back and mapped to a
        // presenter again, and every value, including the Location's latitude and longitude, must
        // come through unchanged.
        taximetroUseCase.setDataTax(meter.toEntity())
        val back = taximetroUseCase.getDataTax()!!.toPresentationModel()
        assertEquals(listOf<Any>(1_700_000_000_000, 3700, 2500.0, 300, 60, 360, -33.41, -70.72),
            listOf(back.startedTime, back.price, back.distance, back.normalTime, back.stoppedTime, back.totalTime,
                back.lastLocation.latitude, back.lastLocation.longitude))
        }
    }

    @Test
    fun loginReachesTheBackendOverHttp() {
        AppHost.boot()
        runBlocking {
            val usecase = UserActionsUsecase()
            val ok = usecase.doLogin(LoginRequestEntity("chofer1", "1234", VOTChile.androidID()))
            assertEquals("Juan Pérez", (ok as Either.Ok).data.nombre)
            assertEquals(25, ok.data.idChofer)
            // A wrong password gives Either.Error carrying the backend's error text. That text is
            // also passed as the assertion message, so a failing run shows it.
            val wrong = usecase.doLogin(LoginRequestEntity("chofer1", "0000", VOTChile.androidID()))
            assertTrue((wrong as Either.Error).data.message, wrong.data.message.contains("Usuario o contraseña incorrectos"))
        }
    }
}

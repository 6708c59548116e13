/*
 * Converts app-core data between domain entities and presentation presenters. Configuration, fare,
 * update and message entities become presenters. Requests built in the presentation layer become
 * request entities. The functions are stateless extensions and share only
 * ConstantesVOT.dateFormat, which parses the lastUpdate and displayUntil strings into dates and
 * formats the read timestamp, so all three depend on one date layout. Nested data goes through the
 * other mappers, as a parameter set does with its tarifa.
 */
package cl.teldetor.taximetro.presentation.mappers

import android.location.Location
import cl.teldetor.taximetro.domain.entities.AppMessageCheckedEntity
import cl.teldetor.taximetro.domain.entities.AppMessageEntity
import cl.teldetor.taximetro.domain.entities.CheckAppMessageRequestEntity
import cl.teldetor.taximetro.domain.entities.DeviceInfoEntity
import cl.teldetor.taximetro.domain.entities.MonitoreoPointRequestEntity
import cl.teldetor.taximetro.domain.entities.ParametroEntity
import cl.teldetor.taximetro.domain.entities.TarifaEntity
import cl.teldetor.taximetro.domain.entities.UpdateMapaRequestEntity
import cl.teldetor.taximetro.domain.entities.UpdateStateEntity
import cl.teldetor.taximetro.domain.entities.UpdateTokenRequestEntity
import cl.teldetor.taximetro.infraestructure.ConstantesVOT
import cl.teldetor.taximetro.presentation.presenters.BaseRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.DeviceInfoRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.AppMessageCheckedPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.AppMessagePresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.MonitoreoPointRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.MovilPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.ParametroPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.TarifaPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.UpdateMapaRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.UpdateStatePresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.UpdateTokenRequestPresenter
import java.util.Calendar

/**
 * Builds a one-line text from the fix's accuracy, provider and speed; latitude, longitude and time
 * are not included.
 */
fun Location.toPrint() = "accuracy = $accuracy :: provider = $provider :: speed = $speed ::"

/**
 * The entity holds patente, modelo, codigo and idMovil as flat fields, and here they are grouped
 * into one MovilPresenter with idMovil renamed to id. The tarifa is converted through
 * toTarifaPresenter. lastUpdate is parsed from a string into a date with the shared
 * ConstantesVOT.dateFormat. All other fields keep their names.
 */
fun ParametroEntity.toParametroPresenter() = ParametroPresenter(
            idEmp = idEmp,
            razonSocial = razonSocial,
            zHora = zHora,
            movil = MovilPresenter(
                patente = patente,
                modelo = modelo,
                codigo = codigo,
                id = idMovil
            ),
            idTarifa = idTarifa,
            idChofer = idChofer,
            imgChofer = imgChofer,
            vigencia = vigencia,
            accionPost_20Seg = accionPost_20Seg,
            legalRechazaCarr = legalRechazaCarr,
            clpUsd = clpUsd,
            clpEur = clpEur,
            clpReal = clpReal,
            loadMapApiKey = loadMapApiKey,
            usoTax = usoTax,
            autorizado = autorizado,
            estimadorCaractMinimosBusqueda = estimadorCaractMinimosBusqueda,
            estimadorSegRetrasoBusqueda = estimadorSegRetrasoBusqueda,
            muestraEspacioVale = muestraEspacioVale,
            tiempoAceptaCarrera = tiempoAceptaCarrera,
            qrMovilUrl = qrMovilUrl,
            qrMovilImg = qrMovilImg,
            tarifa = tarifa.toTarifaPresenter(),
            lastUpdate = ConstantesVOT.dateFormat.parse(lastUpdate) ,
            fromLocal = fromLocal
    )

/**
 * Copies each of the ten fare fields under the same name, with no conversion or rounding.
 */
fun TarifaEntity.toTarifaPresenter()
        = TarifaPresenter(
    id = id,
    id_seremi = id_seremi,
    valor_km = valor_km,
    valor_min = valor_min,
    valor_minimo_estimador = valor_minimo_estimador,
    valor_base = valor_base,
    descripcion = descripcion,
    progresiva_km = progresiva_km,
    progresiva_min = progresiva_min,
    bajada_bandera = bajada_bandera
)

/**
 * Only the chofer id and the token are carried, both unchanged.
 */
fun UpdateTokenRequestPresenter.toUpdateTokenRequestEntity() = UpdateTokenRequestEntity(idChofer = idChofer, token = token)

/**
 * estadoTurno is the one field converted, through toValueString, into the string form the entity
 * takes; position and ids are copied as they are.
 */
fun UpdateMapaRequestRequestPresenter.toUpdateMapaRequestEntity()
        = UpdateMapaRequestEntity(
    lat = lat,
    lon = lon,
    idChofer = idChofer,
    idEmp = idEmp,
    idMovil = idMovil,
    codigoMovil = codigoMovil,
    estadoTurno = estadoTurno.toValueString(),
    idCarrera = idCarrera
)

/**
 * Copies device and vehicle identification one-to-one; nothing is read from the device here, so
 * the presenter must already hold brand, model, sdk and androidId.
 */
fun DeviceInfoRequestPresenter.toDeviceInfoEntity()
        = DeviceInfoEntity(
        brand = brand,
        model = model,
        sdk = sdk,
        androidCodeName = androidCodeName,
        androidId = androidId,
        idChofer = idChofer,
        patente = patente,
        idMovil = idMovil ,
        idEmp = idEmp
    )

/**
 * Arguments are passed by position, so their order must match the MonitoreoPointRequestEntity
 * constructor; swapping two parameters of the same type, such as lat and lon, would still compile.
 */
fun MonitoreoPointRequestRequestPresenter.toMonitoreoPointRequestEntity()
        = MonitoreoPointRequestEntity (
    idMovil,
    idChofer,
    idEmp,
    estadoTurno.toValueString(),
    codigo,
    zHora,
    codigoMovil,
    imgChofer,
    estadoCarrera,
    razonSocial,
    patente,
    nombreChofer,
    idCarrera,
    lat,
    lon
)

/**
 * Copies the update metadata unchanged, including the patentes and centrales targeting and both
 * version fields; no version comparison happens here.
 */
fun UpdateStateEntity.toUpdateStatePresenter()
        = UpdateStatePresenter(
    id = id,
    app = app,
    channel = channel,
    changelog = changelog,
    filename = filename,
    url = url,
    updateAll = updateAll,
    patentes = patentes,
    centrales = centrales,
    releaseDate = releaseDate,
    version = version,
    versionPrev = versionPrev
)

/**
 * displayUntil is parsed into a date with the shared format, while publishDate is passed through
 * as received, so only displayUntil has to match that format.
 */
fun AppMessageEntity.toAppMessagePresenter()
        = AppMessagePresenter(
    id = id,
    status = status,
    message = message,
    displayToAll = displayToAll,
    patentes = patentes,
    centrales = centrales,
    targetVersion = targetVersion,
    displayUntil = ConstantesVOT.dateFormat.parse(displayUntil),
    publishDate = publishDate
)

/**
 * Reduces any BaseRequestPresenter to idEmp and patente; its other fields are not part of the
 * message check request.
 */
fun BaseRequestPresenter.toCheckAppMessageRequestEntity()
    = CheckAppMessageRequestEntity(idEmp = idEmp, patente = patente)

/**
 * readedDate is copied as stored, without being parsed.
 */
fun AppMessageCheckedEntity.toAppMessageCheckedPresenter()
    = AppMessageCheckedPresenter(id = id, readedDate = readedDate)

/**
 * readedDate is the moment this function runs, formatted with the shared format, not a value taken
 * from the message; mapping the same message twice yields two different timestamps.
 */
fun AppMessagePresenter.toAppMessageCheckedEntity()
    = AppMessageCheckedEntity(id = id, readedDate = ConstantesVOT.dateFormat.format(Calendar.getInstance().time))

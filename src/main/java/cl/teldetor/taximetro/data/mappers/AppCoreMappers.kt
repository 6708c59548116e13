package cl.teldetor.taximetro.data.mappers

import cl.teldetor.taximetro.data.models.appCore.AppMessageCheckedModel
import cl.teldetor.taximetro.data.models.appCore.AppMessageModel
import cl.teldetor.taximetro.data.models.appCore.CheckAppMessageRequestModel
import cl.teldetor.taximetro.data.models.appCore.DeviceInfoModel
import cl.teldetor.taximetro.data.models.appCore.MonitoreoPointRequestModel
import cl.teldetor.taximetro.data.models.appCore.MonitoreoResponseModel
import cl.teldetor.taximetro.data.models.appCore.ParametroModel
import cl.teldetor.taximetro.data.models.appCore.TarifaModel
import cl.teldetor.taximetro.data.models.appCore.UpdateMapaRequestModel
import cl.teldetor.taximetro.data.models.appCore.UpdateStateModel
import cl.teldetor.taximetro.data.models.appCore.UpdateTokenRequestModel
import cl.teldetor.taximetro.domain.entities.AppMessageCheckedEntity
import cl.teldetor.taximetro.domain.entities.AppMessageEntity
import cl.teldetor.taximetro.domain.entities.CheckAppMessageRequestEntity
import cl.teldetor.taximetro.domain.entities.DeviceInfoEntity
import cl.teldetor.taximetro.domain.entities.MonitoreoPointRequestEntity
import cl.teldetor.taximetro.domain.entities.MonitoreoResponseEntity
import cl.teldetor.taximetro.domain.entities.ParametroEntity
import cl.teldetor.taximetro.domain.entities.TarifaEntity
import cl.teldetor.taximetro.domain.entities.UpdateMapaRequestEntity
import cl.teldetor.taximetro.domain.entities.UpdateStateEntity
import cl.teldetor.taximetro.domain.entities.UpdateTokenRequestEntity

/**
 * fromLocal does not come from the model. The caller supplies it to record where the parameters
 * were loaded from. Some fields are renamed on the way from snake_case to camelCase, so a search
 * for one field name will not find the other.
 */
fun ParametroModel.toParametroEntity(fromLocal: Boolean) =ParametroEntity(
  idEmp = id_emp.toIntOrCero(),
  razonSocial = razon_social,
  zHora = z_hora,
  patente = patente,
  modelo = modelo,
  codigo = codigo,
  idMovil = id_movil.toIntOrCero(),
  idTarifa = id_tarifa.toIntOrCero(),
  idChofer = id_chofer.toIntOrCero(),
  imgChofer = img_chofer,
  vigencia = vigencia.toIntOrCero(),
  accionPost_20Seg = accion_post_20_seg,
  legalRechazaCarr = legal_rechaza_carr,
  clpUsd = clp_usd.toDoubleOrCero(),
  clpEur = clp_eur.toDoubleOrCero(),
  clpReal = clp_real.toDoubleOrCero(),
  loadMapApiKey = load_map_api_key,
  usoTax = uso_tax,
  autorizado = autorizado,
  estimadorCaractMinimosBusqueda = estimador_caract_minimos_busqueda.toIntOrCero(),
  estimadorSegRetrasoBusqueda = estimador_seg_retraso_busqueda.toIntOrCero(),
  muestraEspacioVale = muestra_espacio_vale,
  tiempoAceptaCarrera = tiempo_acepta_carrera.toIntOrCero(),
  qrMovilUrl = qr_movil_url,
  qrMovilImg = qr_movil_img,
  tarifa = tarifa.toTarifaEntity(),
  lastUpdate = last_update,
  fromLocal = fromLocal
)



/**
 * The model's valor_minimo lands in valor_minimo_estimador, so code that reads the entity must use
 * the estimator name. Every other numeric field keeps its name and only goes through toIntOrCero.
 */
fun TarifaModel.toTarifaEntity() =TarifaEntity(
  id = id.toIntOrCero(),
  id_seremi = id_seremi.toIntOrCero(),
  valor_km = valor_km.toIntOrCero(),
  valor_min = valor_min.toIntOrCero(),
  valor_minimo_estimador = valor_minimo.toIntOrCero(),
  valor_base = valor_base.toIntOrCero(),
  descripcion = descripcion,
  progresiva_km = progresiva_km.toIntOrCero(),
  progresiva_min = progresiva_min.toIntOrCero(),
  bajada_bandera = bajada_bandera.toIntOrCero()
)

/**
 * The arguments are positional, so swapping the two String parameters of UpdateTokenRequestModel
 * would compile and silently send the token as the driver id.
 */
fun UpdateTokenRequestEntity.toUpdateTokenRequestModel() = UpdateTokenRequestModel(
    this.idChofer.toString(), this.token
)

/**
 * The nine arguments are positional and several of them are Strings. If the DeviceInfoModel
 * constructor were reordered, values such as patente and androidId could be exchanged with no
 * compile error.
 */
fun DeviceInfoEntity.toDeviceInfoModel() = DeviceInfoModel(
    this.brand,
  model,
  sdk,
  androidCodeName,
  androidId,
  idChofer.toString(),
  patente,
  idMovil.toString(),
  idEmp.toString()
)

/**
 * The arguments are positional. Coordinates, ids and idCarrera become text with toString, and
 * codigoMovil and estadoTurno pass through unchanged.
 */
fun UpdateMapaRequestEntity.toUpdateMapaRequestModel() =UpdateMapaRequestModel(
  lat.toString(),
  lon.toString(),
  idChofer.toString(),
  idEmp.toString(),
  idMovil.toString(),
  codigoMovil,
  estadoTurno,
  idCarrera.toString()
)

/**
 * This mapping is mixed. The ids, idCarrera, lat and lon are passed through unconverted,
 * estadoTurno goes through toIntOrCero, and the descriptive fields are turned into text. Kotlin's
 * toString on a null value yields the text "null", so any nullable source field would arrive in
 * that form.
 */
fun MonitoreoPointRequestEntity.toMonitoreoPointRequestModel() =MonitoreoPointRequestModel(
  id_movil = idMovil,
  id_chofer = idChofer,
  id_emp = idEmp,
  z_hora = zHora.toString(),
  estado_turno = estadoTurno.toIntOrCero(),
  codigo = codigo.toString(),
  img_chofer = imgChofer.toString(),
  codigo_movil = codigoMovil.toString(),
  estado_carrera = estadoCarrera.toString(),
  razon_social = razonSocial.toString(),
  patente = patente.toString(),
  nombre_chofer = nombreChofer.toString(),
  id_carrera = idCarrera,
  lat = lat,
  lon = lon
)

fun MonitoreoResponseModel.toMonitoreoResponseEntity() = MonitoreoResponseEntity(
  status = this.status,
  message =  this.message
)


fun UpdateStateModel.toUpdateStateEntity(): UpdateStateEntity {
  val id = this.id.toIntOrCero()
  val app = this.app
  val channel = this.channel
  val changelog = this.changelog
  val filename = this.filename
  val url =  this.url
  // This is an exact, case-sensitive string match. "true" gives true, while "True", "1", an empty
  // value or null all give false.
  val updateAll= this.update_all == "true"
  val patentes =  this.patentes
  // Each entry is converted one by one, so order and count are kept. An empty list stays empty.
  val centrales = this.centrales.map { it.toIntOrCero() }
  val releaseDate =  this.release_date
  val version =  this.version.toDoubleOrCero()
  val versionPrev =  this.version_prev.toDoubleOrCero()

  return UpdateStateEntity(
    id= id,
    app= app,
    channel= channel,
    changelog= changelog,
    filename= filename,
    url= url,
    updateAll= updateAll,
    patentes= patentes,
    centrales= centrales,
    releaseDate= releaseDate,
    version= version,
    versionPrev= versionPrev,
  )
}


/**
 * The message keeps its publish and display-until values unchanged. Only id and target_version are
 * run through the numeric helpers, and centrales is converted element by element.
 */
fun AppMessageModel.toAppMessageEntity():AppMessageEntity{
  val id = this.id.toIntOrCero()
  val status = this.status
  val message = this.message
  val displayToAll = this.display_to_all
  val patentes = this.patentes
  val centrales = this.centrales.map { it.toIntOrCero() }
  val targetVersion = this.target_version.toDoubleOrCero()
  val displayUntil = this.display_until
  val publishDate = this.publish_date
  return AppMessageEntity(
    id = id,
    status = status,
    message = message,
    displayToAll = displayToAll,
    patentes = patentes,
    centrales = centrales,
    targetVersion = targetVersion,
    displayUntil = displayUntil,
    publishDate = publishDate,
  )
}

fun CheckAppMessageRequestEntity.toCheckAppMessageRequestModel(): CheckAppMessageRequestModel{
  return CheckAppMessageRequestModel(
    id_emp = idEmp.toString(),
    patente =  this.patente,
  )
}

/**
 * This function and toAppMessageCheckedModel below copy the same two fields, so converting in one
 * direction and back yields equal id and readedDate.
 */
fun AppMessageCheckedModel.toAppMessageCheckedEntity(): AppMessageCheckedEntity{
  return AppMessageCheckedEntity(
    id = id,
    readedDate = readedDate,
  )
}

fun AppMessageCheckedEntity.toAppMessageCheckedModel(): AppMessageCheckedModel{
  return AppMessageCheckedModel(
    id = this.id,
    readedDate = this.readedDate,
  )
}

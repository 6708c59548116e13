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

fun ParametroModel.toParametroEntity(fromLocal: Boolean) =ParametroEntity(
  id_emp = id_emp.toIntOrCero(),
  razon_social = razon_social,
  z_hora = z_hora,
  patente = patente,
  modelo = modelo,
  codigo = codigo,
  id_movil = id_movil.toIntOrCero(),
  id_tarifa = id_tarifa.toIntOrCero(),
  id_chofer = id_chofer.toIntOrCero(),
  img_chofer = img_chofer,
  vigencia = vigencia.toIntOrCero(),
  accion_post_20_seg = accion_post_20_seg,
  legal_rechaza_carr = legal_rechaza_carr,
  clp_usd = clp_usd.toDoubleOrCero(),
  clp_eur = clp_eur.toDoubleOrCero(),
  clp_real = clp_real.toDoubleOrCero(),
  load_map_api_key = load_map_api_key,
  uso_tax = uso_tax,
  autorizado = autorizado,
  estimador_caract_minimos_busqueda = estimador_caract_minimos_busqueda.toIntOrCero(),
  estimador_seg_retraso_busqueda = estimador_seg_retraso_busqueda.toIntOrCero(),
  muestra_espacio_vale = muestra_espacio_vale,
  tiempo_acepta_carrera = tiempo_acepta_carrera.toIntOrCero(),
  qr_movil_url = qr_movil_url,
  qr_movil_img = qr_movil_img,
  tarifa = tarifa.toTarifaEntity(),
  last_update = last_update,
  fromLocal = fromLocal
)



/**
 * Every numeric fare field goes through toIntOrCero, so the entity holds Int amounts. descripcion
 * is the only field copied as it is.
 */
fun TarifaModel.toTarifaEntity() =TarifaEntity(
  id = id.toIntOrCero(),
  id_seremi = id_seremi.toIntOrCero(),
  valor_km = valor_km.toIntOrCero(),
  valor_min = valor_min.toIntOrCero(),
  valor_minimo = valor_minimo.toIntOrCero(),
  valor_base = valor_base.toIntOrCero(),
  descripcion = descripcion,
  progresiva_km = progresiva_km.toIntOrCero(),
  progresiva_min = progresiva_min.toIntOrCero(),
  bajada_bandera = bajada_bandera.toIntOrCero()
)

fun UpdateTokenRequestEntity.toUpdateTokenRequestModel() = UpdateTokenRequestModel(
    this.idChofer.toString(), this.token
)

/**
 * These arguments are positional, so their order must match the DeviceInfoModel constructor.
 * Swapping two String values would still compile but send the wrong data. The three ids are sent
 * as text.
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
 * These arguments are also positional. Coordinates, ids and idCarrera must stay in constructor
 * order, and all of them are sent as text.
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
 * Conversion runs both ways here: estadoTurno is turned into an Int, while most other fields
 * become text. If a source field is nullable, toString sends the literal text "null" instead of
 * leaving it out. The ids, idCarrera, lat and lon are passed without conversion.
 */
fun MonitoreoPointRequestEntity.toMonitoreoPointRequestModel() =MonitoreoPointRequestModel(
  idMovil = idMovil,
  idChofer = idChofer,
  idEmp = idEmp,
  zHora = zHora.toString(),
  estadoTurno = estadoTurno.toIntOrCero(),
  codigo = codigo.toString(),
  imgChofer = imgChofer.toString(),
  codigoMovil = codigoMovil.toString(),
  estadoCarrera = estadoCarrera.toString(),
  razonSocial = razonSocial.toString(),
  patente = patente.toString(),
  nombreChofer = nombreChofer.toString(),
  idCarrera = idCarrera,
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
  // Only the exact lowercase string "true" sets updateAll. "True", "1" or a null value all give
  // false.
  val updateAll= this.update_all == "true"
  val patentes =  this.patentes
  // The mapping keeps the list's length and order, and an empty list stays empty.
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


fun AppMessageModel.toAppMessageEntity():AppMessageEntity{
  val id = this.id.toIntOrCero()
  val status = this.status
  val message = this.message
  val displayToAll = this.display_to_all
  val patentes = this.patentes
  // Each entry is converted on its own, so the list keeps its length and order.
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
    idEmp = idEmp.toString(),
    patente =  this.patente,
  )
}

/**
 * This is the inverse of toAppMessageCheckedModel. id and readedDate are copied in both
 * directions, so a round trip gives equal values.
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

/*
 * Converts between Room rows and domain entities or app models, with one extension function for
 * each direction of each pair. Most functions copy fields by name. There are three exceptions: the
 * meter state drops its Room id when read and uses the default id when written, a point's
 * idCarrera is held as text in Room, and the parameter's flat tariff columns are regrouped into a
 * nested TarifaModel and flattened back. Stored values round-trip through the matching pair of
 * functions.
 */
package cl.teldetor.taximetro.data.localDatabase.mappers

import cl.teldetor.taximetro.data.localDatabase.entities.AppMessagesCheckedRoomEntity
import cl.teldetor.taximetro.data.localDatabase.entities.CarreraLatLonPointRoomEntity
import cl.teldetor.taximetro.data.localDatabase.entities.ParametroRoomEntity
import cl.teldetor.taximetro.data.localDatabase.entities.TagRoomEntity
import cl.teldetor.taximetro.data.localDatabase.entities.TaximetroDataRoomEntity
import cl.teldetor.taximetro.data.mappers.toIntOrCero
import cl.teldetor.taximetro.data.models.appCore.AppMessageCheckedModel
import cl.teldetor.taximetro.data.models.appCore.ParametroModel
import cl.teldetor.taximetro.data.models.appCore.TarifaModel
import cl.teldetor.taximetro.domain.entities.CarreraLatLonPointEntity
import cl.teldetor.taximetro.domain.entities.TagEntity
import cl.teldetor.taximetro.domain.entities.TaximetroDataEntity

/**
 * Drops the Room id, so the domain value carries no key.
 */
fun TaximetroDataRoomEntity.toEntity() = TaximetroDataEntity(
    price = price,
    stoppedTime = stoppedTime,
    normalTime = normalTime,
    pausedTime = pausedTime,
    totalTime = totalTime,
    distance = distance,
    lat = lat,
    lon = lon,
    startedTime = startedTime,
    cobradorDigitalActivo = cobradorDigitalActivo
)

/**
 * No id is passed, so the row takes the default id 1. Every converted state therefore maps to the
 * same key; for example, two successive saves both target row 1.
 */
fun TaximetroDataEntity.toRoomEntity() = TaximetroDataRoomEntity(
    price = price,
    stoppedTime = stoppedTime,
    normalTime = normalTime,
    pausedTime = pausedTime,
    totalTime = totalTime,
    distance = distance,
    lat = lat,
    lon = lon,
    startedTime = startedTime,
    cobradorDigitalActivo = cobradorDigitalActivo
)

/**
 * idCarrera is stored as a String in Room and is turned back into an Int here through toIntOrCero.
 * The other fields copy unchanged.
 */
fun CarreraLatLonPointRoomEntity.toEntity() = CarreraLatLonPointEntity(
    idCarrera = idCarrera.toIntOrCero(),
    lat = lat,
    lon = lon,
    stamp = stamp
)

/**
 * Writes idCarrera with toString; for example, 42 becomes "42", which is the text the reverse
 * function above reads back.
 */
fun CarreraLatLonPointEntity.toRoomEntity() = CarreraLatLonPointRoomEntity(
    idCarrera = idCarrera.toString(),
    lat = lat,
    lon = lon,
    stamp = stamp
)

/**
 * Plain field-by-field copy; no value is converted.
 */
fun TagRoomEntity.toEntity() = TagEntity(
    nombre = nombre,
    fecha = fecha,
    hora = hora,
    valor = valor,
    idCarrera = idCarrera
)

/**
 * Mirror of the function above, copying the same five fields.
 */
fun TagEntity.toRoomEntity() = TagRoomEntity(
    nombre = nombre,
    fecha = fecha,
    hora = hora,
    valor = valor,
    idCarrera = idCarrera
)

/**
 * Rebuilds the nested tarifa from the flat Room columns. Its id comes from id_tarifa, so after
 * reading, the tariff id and the parameter's id_tarifa always agree.
 */
fun ParametroRoomEntity.toParametroModel() = ParametroModel(
    id_emp = id_emp,
    razon_social = razon_social,
    z_hora = z_hora,
    patente = patente,
    modelo = modelo,
    codigo = codigo,
    id_movil = id_movil,
    id_tarifa = id_tarifa,
    id_chofer = id_chofer,
    img_chofer = img_chofer,
    vigencia = vigencia,
    accion_post_20_seg = accion_post_20_seg,
    legal_rechaza_carr = legal_rechaza_carr,
    clp_usd = clp_usd,
    clp_eur = clp_eur,
    clp_real = clp_real,
    load_map_api_key = load_map_api_key,
    uso_tax = uso_tax,
    autorizado = autorizado,
    estimador_caract_minimos_busqueda = estimador_caract_minimos_busqueda,
    estimador_seg_retraso_busqueda = estimador_seg_retraso_busqueda,
    muestra_espacio_vale = muestra_espacio_vale,
    tiempo_acepta_carrera = tiempo_acepta_carrera,
    qr_movil_url = qr_movil_url,
    qr_movil_img = qr_movil_img,
    tarifa = TarifaModel(
        id = id_tarifa,
        id_seremi = id_seremi,
        valor_km = valor_km,
        valor_min = valor_min,
        valor_minimo = valor_minimo,
        valor_base = valor_base,
        descripcion = descripcion,
        progresiva_km = progresiva_km,
        progresiva_min = progresiva_min,
        bajada_bandera = bajada_bandera
    ),
    last_update = last_update
)

/**
 * Flattens tarifa into columns beside the parameter fields. tarifa.id itself is not written and
 * only id_tarifa is kept, so a model whose tarifa.id is 5 but whose id_tarifa is 3 reads back with
 * tarifa.id 3.
 */
fun ParametroModel.toParametroRoomEntity() = ParametroRoomEntity(
    id_emp = id_emp,
    razon_social = razon_social,
    z_hora = z_hora,
    patente = patente,
    modelo = modelo,
    codigo = codigo,
    id_movil = id_movil,
    id_tarifa = id_tarifa,
    id_chofer = id_chofer,
    img_chofer = img_chofer,
    vigencia = vigencia,
    accion_post_20_seg = accion_post_20_seg,
    legal_rechaza_carr = legal_rechaza_carr,
    clp_usd = clp_usd,
    clp_eur = clp_eur,
    clp_real = clp_real,
    load_map_api_key = load_map_api_key,
    uso_tax = uso_tax,
    autorizado = autorizado,
    estimador_caract_minimos_busqueda = estimador_caract_minimos_busqueda,
    estimador_seg_retraso_busqueda = estimador_seg_retraso_busqueda,
    muestra_espacio_vale = muestra_espacio_vale,
    tiempo_acepta_carrera = tiempo_acepta_carrera,
    qr_movil_url = qr_movil_url,
    qr_movil_img = qr_movil_img,
    last_update = last_update,

    // Tarifa
    id_seremi = tarifa.id_seremi,
    valor_km = tarifa.valor_km,
    valor_min = tarifa.valor_min,
    valor_minimo = tarifa.valor_minimo,
    valor_base = tarifa.valor_base,
    descripcion = tarifa.descripcion,
    progresiva_km = tarifa.progresiva_km,
    progresiva_min = tarifa.progresiva_min,
    bajada_bandera = tarifa.bajada_bandera
)

/**
 * Copies id and readedDate unchanged; the function below is its inverse.
 */
fun AppMessagesCheckedRoomEntity.toAppMessageCheckedModel() =
    AppMessageCheckedModel(
        id = id,
        readedDate = readedDate
    )

/**
 * Inverse of the function above, copying the same two fields.
 */
fun AppMessageCheckedModel.toAppMessagesCheckedRoomEntity() =
    AppMessagesCheckedRoomEntity(
        id = id,
        readedDate = readedDate
    )

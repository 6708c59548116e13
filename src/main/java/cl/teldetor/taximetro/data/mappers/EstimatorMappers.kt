/*
 * Converts route-estimation responses into domain entities, and converts domain requests into the
 * models sent for estimation, place search and frequent places. An estimation result nests a list
 * of routes, and each route nests a list of locations, so the chain runs from
 * toEstimationResultEntity through estimationRouteEntityList and toEstimationRouteEntity down to
 * toLocationEntity. Outgoing request mappers turn ids, and for search the current coordinates,
 * into strings with toString.
 */
package cl.teldetor.taximetro.data.mappers

import cl.teldetor.taximetro.data.models.EstimatorComuneModel
import cl.teldetor.taximetro.data.models.EstimatorFrecuentPlaceModel
import cl.teldetor.taximetro.data.models.EstimatorFrecuentPlaceRequestModel
import cl.teldetor.taximetro.data.models.EstimatorRequestModel
import cl.teldetor.taximetro.data.models.EstimatorResultModel
import cl.teldetor.taximetro.data.models.EstimatorRouteModel
import cl.teldetor.taximetro.data.models.EstimatorSearchRequestModel
import cl.teldetor.taximetro.data.models.EstimatorSearchResultModel
import cl.teldetor.taximetro.data.models.LocationModel
import cl.teldetor.taximetro.domain.entities.EstimatorComuneEntity
import cl.teldetor.taximetro.domain.entities.EstimatorFrecuentPlaceEntity
import cl.teldetor.taximetro.domain.entities.EstimatorFrecuentPlaceRequestEntity
import cl.teldetor.taximetro.domain.entities.EstimatorRequestEntity
import cl.teldetor.taximetro.domain.entities.EstimatorResultEntity
import cl.teldetor.taximetro.domain.entities.EstimatorRouteEntity
import cl.teldetor.taximetro.domain.entities.EstimatorSearchRequestEntity
import cl.teldetor.taximetro.domain.entities.EstimatorSearchResultEntity
import cl.teldetor.taximetro.domain.entities.LocationEntity

/**
 * Copies dir_destino, sends rutas through the route list mapper and sends destination through the
 * single location mapper.
 */
fun EstimatorResultModel.toEstimationResultEntity(): EstimatorResultEntity = EstimatorResultEntity(
    rutas = this.rutas.estimationRouteEntityList(),
    dirDestino = this.dir_destino,
    destination = this.destination.toLocationEntity()
)

/**
 * Maps each route in order; an empty list stays empty.
 */
fun List<EstimatorRouteModel>.estimationRouteEntityList(): List<EstimatorRouteEntity> =
    this.map { it.toEstimationRouteEntity() }

/**
 * Copies every field under a camelCase name except ruta, the only one converted, which becomes a
 * list of LocationEntity points.
 */
fun EstimatorRouteModel.toEstimationRouteEntity(): EstimatorRouteEntity = EstimatorRouteEntity(
    dirDestino = this.dir_destino,
    gPoints = this.g_points,
    duration = this.duration,
    distance = this.distance,
    segundos = this.segundos,
    metros = this.metros,
    valor = this.valor,
    valorFormat = this.valor_format,
    ruta = this.ruta.toListLocationEntity(),
    valorTags = this.valor_tags,
    valorTagsFormat = this.valor_tags_format,
    valorConTag = this.valor_con_tag,
    valorConTagFormat = this.valor_con_tag_format,
    valorUsd = this.valor_usd,
    valorEur = this.valor_eur
)

/**
 * Maps each point in order through toLocationEntity.
 */
fun List<LocationModel>.toListLocationEntity(): List<LocationEntity> =
    this.map { it.toLocationEntity() }

/**
 * Copies lat and lon as they are; toLocationModel below does the reverse.
 */
fun LocationModel.toLocationEntity(): LocationEntity = LocationEntity(
    lat = this.lat, lon = this.lon
)

/**
 * The i and f coordinate pairs become lat0/lon0 and lat1/lon1, and searchDestination becomes
 * busca_dir_destino; only the three ids are turned into strings.
 */
fun EstimatorRequestEntity.toEstimationRequestModel(): EstimatorRequestModel =
    EstimatorRequestModel(
        lat0 = this.iLat,
        lon0 = this.iLon,
        lat1 = this.fLat,
        lon1 = this.fLon,
        destination_id = this.destinationId,
        busca_dir_destino = this.searchDestination,
        id_movil = this.idMovil.toString(),
        patente = this.patente,
        id_chofer = this.idChofer.toString(),
        id_emp = this.idEmp.toString()
    )

/**
 * Reverse of toLocationEntity, copying lat and lon unchanged.
 */
fun LocationEntity.toLocationModel(): LocationModel = LocationModel(
    lat = this.lat,
    lon = this.lon
)


/**
 * Turns the current coordinates into strings along with the three ids, while patente, servicio and
 * dataSearch pass unchanged.
 */
fun EstimatorSearchRequestEntity.toSearchRequestModel(): EstimatorSearchRequestModel =
    EstimatorSearchRequestModel(
        id_movil = this.idMovil.toString(),
        id_chofer = this.idChofer.toString(),
        patente = this.patente,
        id_emp = this.idEmp.toString(),
        servicio = this.servicio,
        curr_lat = this.currLat.toString(),
        curr_lon = this.currLon.toString(),
        data_search = this.dataSearch
    )


fun EstimatorSearchResultModel.toSearchResultEntity(): EstimatorSearchResultEntity =
    EstimatorSearchResultEntity(
        description = this.description,
        mainText = this.main_text,
        placeId = this.place_id,
        lat = this.lat.toDoubleOrCero(),
        lon = this.lon.toDoubleOrCero()
    )


fun EstimatorFrecuentPlaceModel.toEstimatorFrecuentPlaceEntity(): EstimatorFrecuentPlaceEntity =
    EstimatorFrecuentPlaceEntity(
        nombre = this.nombre,
        position = LocationEntity(lat = this.lat.toDouble(), lon = this.lon.toDouble()),
        id = this.id
    )

/**
 * Sends only idChofer, copied with no conversion.
 */
fun EstimatorFrecuentPlaceRequestEntity.toEstimatorFrecuentPlaceRequestModel(): EstimatorFrecuentPlaceRequestModel =
    EstimatorFrecuentPlaceRequestModel(id_chofer = this.idChofer)


/**
 * Builds the same nested position as the frequent-place mapper; a commune carries only nombre and
 * position.
 */
fun EstimatorComuneModel.toComuneEntity(): EstimatorComuneEntity = EstimatorComuneEntity(
    nombre = this.nombre, position = LocationEntity(lat = this.lat.toDouble(), lon = this.lon.toDouble())
)

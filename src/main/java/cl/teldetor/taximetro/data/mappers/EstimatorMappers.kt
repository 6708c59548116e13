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
 * rutas and destination are mapped by separate helpers, and the route list keeps the server's
 * order.
 */
fun EstimatorResultModel.toEstimationResultEntity(): EstimatorResultEntity = EstimatorResultEntity(
    rutas = this.rutas.estimationRouteEntityList(),
    dir_destino = this.dir_destino,
    destination = this.destination.toLocationEntity()
)

fun List<EstimatorRouteModel>.estimationRouteEntityList(): List<EstimatorRouteEntity> =
    this.map { it.toEstimationRouteEntity() }

/**
 * Only ruta is converted point by point. Every price, duration and distance field, formatted or
 * raw, is copied as is.
 */
fun EstimatorRouteModel.toEstimationRouteEntity(): EstimatorRouteEntity = EstimatorRouteEntity(
    dir_destino = this.dir_destino,
    g_points = this.g_points,
    duration = this.duration,
    distance = this.distance,
    segundos = this.segundos,
    metros = this.metros,
    valor = this.valor,
    valor_format = this.valor_format,
    ruta = this.ruta.toListLocationEntity(),
    valor_tags = this.valor_tags,
    valor_tags_format = this.valor_tags_format,
    valor_con_tag = this.valor_con_tag,
    valor_con_tag_format = this.valor_con_tag_format,
    valor_usd = this.valor_usd,
    valor_eur = this.valor_eur
)

fun List<LocationModel>.toListLocationEntity(): List<LocationEntity> =
    this.map { it.toLocationEntity() }

fun LocationModel.toLocationEntity(): LocationEntity = LocationEntity(
    lat = this.lat, lon = this.lon
)

/**
 * Coordinates pass through unchanged, while the three ids are turned into text with toString.
 */
fun EstimatorRequestEntity.toEstimationRequestModel(): EstimatorRequestModel =
    EstimatorRequestModel(
        ILat = this.ILat,
        ILon = this.ILon,
        FLat = this.FLat,
        FLon = this.FLon,
        destinationId = this.destinationId,
        searchDestination = this.searchDestination,
        idMovil = this.idMovil.toString(),
        patente = this.patente,
        idChofer = this.idChofer.toString(),
        idEmp = this.idEmp.toString()
    )

fun LocationEntity.toLocationModel(): LocationModel = LocationModel(
    lat = this.lat,
    lon = this.lon
)


/**
 * currLat and currLon are sent as their toString text, so -33.45 becomes "-33.45".
 */
fun EstimatorSearchRequestEntity.toSearchRequestModel(): EstimatorSearchRequestModel =
    EstimatorSearchRequestModel(
        idMovil = this.idMovil.toString(),
        idChofer = this.idChofer.toString(),
        patente = this.patente,
        idEmp = this.idEmp.toString(),
        servicio = this.servicio,
        currLat = this.currLat.toString(),
        currLon = this.currLon.toString(),
        dataSearch = this.dataSearch
    )


/**
 * Unparseable coordinates become 0.0 instead of failing the mapping. A bad lat and lon therefore
 * place the result at 0, 0.
 */
fun EstimatorSearchResultModel.toSearchResultEntity(): EstimatorSearchResultEntity =
    EstimatorSearchResultEntity(
        description = this.description,
        main_text = this.main_text,
        place_id = this.place_id,
        lat = this.lat.toDoubleOrCero(),
        lon = this.lon.toDoubleOrCero()
    )


fun EstimatorFrecuentPlaceModel.toEstimatorFrecuentPlaceEntity(): EstimatorFrecuentPlaceEntity =
    EstimatorFrecuentPlaceEntity(
        nombre = this.nombre,
        location = LocationEntity(lat = this.lat.toDouble(), lon = this.lon.toDouble()),
        id = this.id
    )

fun EstimatorFrecuentPlaceRequestEntity.toEstimatorFrecuentPlaceRequestModel(): EstimatorFrecuentPlaceRequestModel =
    EstimatorFrecuentPlaceRequestModel(idChofer = this.idChofer)


/**
 * Coordinates are converted the same way as for frequent places, and nombre is copied unchanged.
 */
fun EstimatorComuneModel.toComuneEntity(): EstimatorComuneEntity = EstimatorComuneEntity(
    nombre = this.nombre, location = LocationEntity(lat = this.lat.toDouble(), lon = this.lon.toDouble())
)

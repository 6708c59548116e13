package cl.teldetor.taximetro.presentation.mappers

import cl.teldetor.taximetro.domain.entities.EstimatorComuneEntity
import cl.teldetor.taximetro.domain.entities.EstimatorFrecuentPlaceEntity
import cl.teldetor.taximetro.domain.entities.EstimatorFrecuentPlaceRequestEntity
import cl.teldetor.taximetro.domain.entities.EstimatorRequestEntity
import cl.teldetor.taximetro.domain.entities.EstimatorResultEntity
import cl.teldetor.taximetro.domain.entities.EstimatorRouteEntity
import cl.teldetor.taximetro.domain.entities.EstimatorSearchRequestEntity
import cl.teldetor.taximetro.domain.entities.EstimatorSearchResultEntity
import cl.teldetor.taximetro.presentation.presenters.EstimatorComunePresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorFrecuentPlacePresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorFrecuentPlaceRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorResultPresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorRoutePresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorSearchRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorSearchResultPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.LocationPresenter

import com.mapbox.geojson.Point

/**
 * The current location is always sent as the origin. Each location is split into separate lat and
 * lon fields, so swapping origin and destination means changing all four fields.
 */
fun EstimatorRequestRequestPresenter.toEstimationRequestEntity(): EstimatorRequestEntity {
    return EstimatorRequestEntity(
        latOrigen = this.currentLocation.lat,
        lonOrigen = this.currentLocation.lon,
        latDestino = this.destinationLocation.lat,
        lonDestino = this.destinationLocation.lon,
        idDestino = this.destinationId,
        dataSearch = this.searchDestination,
        IdMovil = this.idMovil,
        Patente = this.patente,
        IdChofer = this.idChofer,
        IdEmpresa = this.idEmp
    )
}

fun EstimatorResultEntity.toEstimationResultPresenter(): EstimatorResultPresenter {
    return EstimatorResultPresenter(
        estimationRoutes = this.rutas.toListEstimationRoutePresenter(),
        dirDestino = this.dirDestino,
        destination = this.destination.toLocationPresenter()
    )
}

fun List<EstimatorRouteEntity>.toListEstimationRoutePresenter(): List<EstimatorRoutePresenter> {
    return this.map { it.toEstimationRoutePresenter() }
}

/**
 * Names cross over here. The presenter's ruta gets the entity's dirDestino, token gets gPoints,
 * and km gets distance. The entity's ruta point list becomes points, mapped in order.
 */
fun EstimatorRouteEntity.toEstimationRoutePresenter(): EstimatorRoutePresenter {
    return EstimatorRoutePresenter(
        ruta = this.dirDestino,
        token = this.gPoints,
        duration = this.duration,
        km = this.distance,
        valorFormat = this.valorFormat,
        points = this.ruta.map { it.toLocationPresenter() },
        valorTagsFormat = this.valorTagsFormat,
        valorConTagFormat = this.valorConTagFormat,
        valorTags = this.valorTags,
        valorConTag = this.valorConTag,
        valorUsd = this.valorUsd,
        valorEur = this.valorEur,
        valor = this.valor
    )
}

/**
 * Order is kept, and each point's lat and lon are swapped into Mapbox order by toMapboxPoint.
 */
fun List<LocationPresenter>.toListMapboxPoints(): List<Point> {
    return this.map { it.toMapboxPoint() }
}

/**
 * The search text dataSearch goes out as Data. The other fields copy across under the capitalised
 * names of the request entity.
 */
fun EstimatorSearchRequestRequestPresenter.toSearchRequestEntity(): EstimatorSearchRequestEntity {
    return EstimatorSearchRequestEntity(
        IdMovil = this.idMovil,
        IdChofer = this.idChofer,
        Patente = this.patente,
        IdEmpresa = this.idEmp,
        Servicio = this.servicio,
        Lat = this.lat,
        Lon = this.lon,
        Data = this.dataSearch,
        zHora = this.zHora
    )
}

fun EstimatorSearchResultEntity.toSearchResultPresenter(): EstimatorSearchResultPresenter {
    return EstimatorSearchResultPresenter(
        description = this.description,
        mainText = this.mainText,
        placeId = this.placeId,
        lat = this.lat,
        lon = this.lon
    )
}

/**
 * nombre becomes name, and the position becomes a LocationPresenter.
 */
fun EstimatorFrecuentPlaceEntity.toEstimatorFrecuentPlacePresenter(): EstimatorFrecuentPlacePresenter {
    return EstimatorFrecuentPlacePresenter(
        name = this.nombre,
        position = this.position.toLocationPresenter(),
        id = this.id
    )
}

fun EstimatorFrecuentPlaceRequestPresenter.toEstimatorFrecuentPlaceRequestEntity(): EstimatorFrecuentPlaceRequestEntity {
    return EstimatorFrecuentPlaceRequestEntity(
        IdChofer = this.idChofer
    )
}

fun EstimatorComuneEntity.toEstimatorComunePresenter(): EstimatorComunePresenter {
    return EstimatorComunePresenter(
        name = this.nombre,
        position = this.position.toLocationPresenter(),
    )
}

/*
 * Translates between the fare estimator's UI presenters and its domain entities in both
 * directions. Requests for estimates, place searches and frequent places go out as entities.
 * Estimate results, routes, search hits, frequent places and communes come back as presenters.
 * Nested positions are converted with the location mappers, and route results are mapped list by
 * list down to each point. Several fields are renamed on the way, so a presenter field name does
 * not always match its entity counterpart.
 */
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
 * The two LocationPresenter values are flattened: the current location becomes iLat/iLon and the
 * destination becomes fLat/fLon. Swapping them would ask for the route in reverse.
 */
fun EstimatorRequestRequestPresenter.toEstimationRequestEntity(): EstimatorRequestEntity {
    return EstimatorRequestEntity(
        iLat = this.currentLocation.lat,
        iLon = this.currentLocation.lon,
        fLat = this.destinationLocation.lat,
        fLon = this.destinationLocation.lon,
        destinationId = this.destinationId,
        searchDestination = this.searchDestination,
        idMovil = this.idMovil,
        patente = this.patente,
        idChofer = this.idChofer,
        idEmp = this.idEmp
    )
}

/**
 * All routes go through toListEstimationRoutePresenter, and the destination position becomes a
 * LocationPresenter. dirDestino is kept both here and on every route.
 */
fun EstimatorResultEntity.toEstimationResultPresenter(): EstimatorResultPresenter {
    return EstimatorResultPresenter(
        rutas = this.rutas.toListEstimationRoutePresenter(),
        dirDestino = this.dirDestino,
        destination = this.destination.toLocationPresenter()
    )
}

/**
 * Keeps list order, so the first route stays first; an empty list gives an empty list.
 */
fun List<EstimatorRouteEntity>.toListEstimationRoutePresenter(): List<EstimatorRoutePresenter> {
    return this.map { it.toEstimationRoutePresenter() }
}

/**
 * The entity's ruta point list is mapped in order.
 */
fun EstimatorRouteEntity.toEstimationRoutePresenter(): EstimatorRoutePresenter {
    // Three names change here: valorFormat becomes valorTaxiFormat, valorConTagFormat becomes
    // valorTotalFormat and valor becomes valorTaxi. gPoints is passed through untouched.
    return EstimatorRoutePresenter(
        dirDestino = this.dirDestino,
        gPoints = this.gPoints,
        duration = this.duration,
        distance = this.distance,
        valorTaxiFormat = this.valorFormat,
        ruta = this.ruta.map { it.toLocationPresenter() },
        valorTagsFormat = this.valorTagsFormat,
        valorTotalFormat = this.valorConTagFormat,
        valorTags = this.valorTags,
        valorConTag = this.valorConTag,
        valorUsd = this.valorUsd,
        valorEur = this.valorEur,
        valorTaxi = this.valor
    )
}

/**
 * Each point is built with toMapboxPoint, which puts longitude first, as GeoJSON expects; order of
 * the list is preserved.
 */
fun List<LocationPresenter>.toListMapboxPoints(): List<Point> {
    return this.map { it.toMapboxPoint() }
}

/**
 * The current position goes out as currLat and currLon.
 */
fun EstimatorSearchRequestRequestPresenter.toSearchRequestEntity(): EstimatorSearchRequestEntity {
    // servicio, dataSearch and zHora are copied without any interpretation or trimming.
    return EstimatorSearchRequestEntity(
        idMovil = this.idMovil,
        idChofer = this.idChofer,
        patente = this.patente,
        idEmp = this.idEmp,
        servicio = this.servicio,
        currLat = this.lat,
        currLon = this.lon,
        dataSearch = this.dataSearch,
        zHora = this.zHora
    )
}

/**
 * Names are remapped: description becomes subtitulo and mainText becomes nombre, so the main text
 * is what the UI uses as the name.
 */
fun EstimatorSearchResultEntity.toSearchResultPresenter(): EstimatorSearchResultPresenter {
    return EstimatorSearchResultPresenter(
        subtitulo = this.description,
        nombre = this.mainText,
        placeId = this.placeId,
        lat = this.lat,
        lon = this.lon
    )
}

/**
 * The position becomes a LocationPresenter.
 */
fun EstimatorFrecuentPlaceEntity.toEstimatorFrecuentPlacePresenter(): EstimatorFrecuentPlacePresenter {
    return EstimatorFrecuentPlacePresenter(
        nombre = this.nombre,
        position = this.position.toLocationPresenter(),
        id = this.id
    )
}

/**
 * Only idChofer is carried into the request entity.
 */
fun EstimatorFrecuentPlaceRequestPresenter.toEstimatorFrecuentPlaceRequestEntity(): EstimatorFrecuentPlaceRequestEntity {
    return EstimatorFrecuentPlaceRequestEntity(
        idChofer = this.idChofer
    )
}

/**
 * Unlike frequent places, communes carry no id, only a name and a position.
 */
fun EstimatorComuneEntity.toEstimatorComunePresenter(): EstimatorComunePresenter {
    return EstimatorComunePresenter(
        nombre = this.nombre,
        position = this.position.toLocationPresenter(),
    )
}

/*
 * Converts positions between the app's LocationPresenter, the domain LocationEntity, Android's
 * Location and Mapbox's GeoJSON Point, carrying only latitude and longitude.
 */
package cl.teldetor.taximetro.presentation.mappers

import android.location.Location

import cl.teldetor.taximetro.domain.entities.LocationEntity
import cl.teldetor.taximetro.presentation.presenters.appCore.LocationPresenter

import com.mapbox.geojson.Point

fun LocationPresenter.toLocationEntity(): LocationEntity {
    return LocationEntity(
        lat = this.lat,
        lon = this.lon
    )
}

fun LocationEntity.toLocationPresenter(): LocationPresenter {
    return LocationPresenter(
        lat = this.lat,
        lon = this.lon
    )
}

/**
 * Only latitude and longitude are read; accuracy, altitude, time and the rest of the Android fix
 * are dropped.
 */
fun Location.toLocationPresenter(): LocationPresenter {
    return LocationPresenter(
        lat = this.latitude,
        lon = this.longitude,
    )
}

/**
 * fromLngLat takes longitude first, so lat 10.0 and lon 20.0 become a Point with coordinates
 * [20.0, 10.0]; passing them in lat/lon order would move the point.
 */
fun LocationPresenter.toMapboxPoint(): Point {
    return Point.fromLngLat(this.lon, this.lat)
}

/**
 * Reads the Point's latitude() and longitude() accessors, which undoes the reversal above, so a
 * round trip returns the same lat and lon.
 */
fun Point.toLocationPresenter(): LocationPresenter {
    return LocationPresenter(
        lat = this.latitude(),
        lon = this.longitude()
    )
}

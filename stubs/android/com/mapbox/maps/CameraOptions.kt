/*
 * Stand-in for Mapbox Maps SDK v10, which no registry here serves; holds only the members this app
 * calls. Nothing is rendered: the map keeps its camera, style and annotations as plain state.
 */
package com.mapbox.maps

import com.mapbox.geojson.Point

/** A camera position; a null field means "leave as it is". */
class CameraOptions private constructor(val center: Point?, val zoom: Double?) {

    fun toBuilder(): Builder = Builder().center(center).zoom(zoom)

    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null

        fun center(center: Point?): Builder = apply { this.center = center }

        fun zoom(zoom: Double?): Builder = apply { this.zoom = zoom }

        fun build(): CameraOptions = CameraOptions(center, zoom)
    }
}

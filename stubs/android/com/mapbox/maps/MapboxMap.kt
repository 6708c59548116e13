/*
 * Stand-in for Mapbox Maps SDK v10, which no registry here serves; holds only the members this app
 * calls. Nothing is rendered: the map keeps its camera, style and annotations as plain state.
 */
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.tan

/** Called once the map is ready, after the listener is added. */
fun interface OnMapLoadedListener {
    fun onMapLoaded()
}

class MapboxMap internal constructor(private val mapView: MapView) {

    /** The style last loaded, or null before any. */
    var style: Style? = null
        private set

    var cameraState: CameraState = CameraState(Point.fromLngLat(0.0, 0.0), 0.0)
        private set

    /** Loads the style and calls back at once with it. */
    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded) {
        val loaded = Style(styleUri)
        style = loaded
        onStyleLoaded.onStyleLoaded(loaded)
    }

    /** The listener runs on the main thread, after the code that added it. */
    fun addOnMapLoadedListener(onMapLoadedListener: OnMapLoadedListener) {
        Handler(Looper.getMainLooper()).post { onMapLoadedListener.onMapLoaded() }
    }

    /** Moves the camera at once; what the options leave unset stays as it is. */
    fun setCamera(cameraOptions: CameraOptions) {
        cameraState = CameraState(
            cameraOptions.center ?: cameraState.center,
            cameraOptions.zoom ?: cameraState.zoom
        )
    }

    /**
     * A camera on the centre of the coordinates' bounding box, zoomed in as far as the box still
     * fits in the view less the padding (Web Mercator, 512-pixel world at zoom 0, zoom 0 to 22).
     * While the view has no size the current zoom is kept.
     */
    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets): CameraOptions {
        if (coordinates.isEmpty()) return CameraOptions.Builder().build()
        val west = coordinates.minOf { it.longitude() }
        val east = coordinates.maxOf { it.longitude() }
        val south = coordinates.minOf { it.latitude() }
        val north = coordinates.maxOf { it.latitude() }
        val center = Point.fromLngLat((west + east) / 2, (south + north) / 2)

        val width = mapView.width - padding.left - padding.right
        val height = mapView.height - padding.top - padding.bottom
        val zoom = if (width <= 0 || height <= 0) {
            cameraState.zoom
        } else {
            val spanX = (east - west) / 360.0
            val spanY = mercatorY(south) - mercatorY(north)
            val zoomX = if (spanX > 0) log2(width / (WORLD_SIZE * spanX)) else MAX_ZOOM
            val zoomY = if (spanY > 0) log2(height / (WORLD_SIZE * spanY)) else MAX_ZOOM
            min(zoomX, zoomY).coerceIn(0.0, MAX_ZOOM)
        }
        return CameraOptions.Builder().center(center).zoom(zoom).build()
    }

    private companion object {
        const val WORLD_SIZE = 512.0
        const val MAX_ZOOM = 22.0

        /** 0 at the top of the world map, 1 at the bottom. */
        fun mercatorY(latitude: Double): Double {
            val phi = latitude.coerceIn(-85.05112878, 85.05112878) * PI / 180
            return (1 - ln(tan(phi) + 1 / kotlin.math.cos(phi)) / PI) / 2
        }
    }
}

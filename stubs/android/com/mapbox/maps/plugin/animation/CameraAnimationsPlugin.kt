/*
 * Stand-in for Mapbox Maps SDK v10, which no registry here serves; holds only the members this app
 * calls. Nothing is rendered: the map keeps its camera, style and annotations as plain state.
 */
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView

val MapView.camera: CameraAnimationsPlugin
    get() = cameraPlugin

class CameraAnimationsPlugin internal constructor(private val mapView: MapView) {

    /** Moves the camera to the options at once (there is no animation to show). */
    fun flyTo(cameraOptions: CameraOptions) {
        mapView.getMapboxMap().setCamera(cameraOptions)
    }
}

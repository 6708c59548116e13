/*
 * Stand-in for Mapbox Maps SDK v10, which no registry here serves; holds only the members this app
 * calls. Nothing is rendered: the map keeps its camera, style and annotations as plain state.
 */
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView

val MapView.annotations: AnnotationPlugin
    get() = annotationPlugin

/** Hands out the managers that add annotations to its map view. */
class AnnotationPlugin internal constructor(internal val mapView: MapView)

/*
 * Stand-in for Mapbox Maps SDK v10, which no registry here serves; holds only the members this app
 * calls. Nothing is rendered: the map keeps its camera, style and annotations as plain state.
 */
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin

open class MapView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val mapboxMap = MapboxMap(this)

    internal val cameraPlugin = CameraAnimationsPlugin(this)
    internal val annotationPlugin = AnnotationPlugin(this)
    internal val locationPlugin = LocationComponentPlugin()
    internal val scaleBarPlugin = ScaleBarPlugin()

    internal val pointAnnotationList = mutableListOf<PointAnnotation>()
    internal val polylineAnnotationList = mutableListOf<PolylineAnnotation>()

    /** The point annotations on the map, oldest first. */
    val pointAnnotations: List<PointAnnotation>
        get() = pointAnnotationList.toList()

    /** The line annotations on the map, oldest first. */
    val polylineAnnotations: List<PolylineAnnotation>
        get() = polylineAnnotationList.toList()

    fun getMapboxMap(): MapboxMap = mapboxMap
}

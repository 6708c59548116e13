/*
 * Stand-in for Mapbox Maps SDK v10, which no registry here serves; holds only the members this app
 * calls. Nothing is rendered: the map keeps its camera, style and annotations as plain state.
 */
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

fun AnnotationPlugin.createPolylineAnnotationManager(): PolylineAnnotationManager =
    PolylineAnnotationManager(mapView)

/** A line through points; higher sort keys sit on top. */
class PolylineAnnotation internal constructor(
    val id: Long,
    val points: List<Point>,
    val lineColor: String?,
    val lineWidth: Double?,
    val lineSortKey: Double?
)

class PolylineAnnotationOptions {
    private var points: List<Point> = emptyList()
    private var lineColor: String? = null
    private var lineWidth: Double? = null
    private var lineSortKey: Double? = null

    fun withPoints(points: List<Point>): PolylineAnnotationOptions = apply { this.points = points.toList() }

    fun withLineColor(lineColor: String): PolylineAnnotationOptions = apply { this.lineColor = lineColor }

    fun withLineWidth(lineWidth: Double): PolylineAnnotationOptions = apply { this.lineWidth = lineWidth }

    fun withLineSortKey(lineSortKey: Double): PolylineAnnotationOptions = apply { this.lineSortKey = lineSortKey }

    internal fun build(id: Long): PolylineAnnotation =
        PolylineAnnotation(id, points, lineColor, lineWidth, lineSortKey)
}

class PolylineAnnotationManager internal constructor(private val mapView: MapView) {
    private var nextId = 0L

    fun create(option: PolylineAnnotationOptions): PolylineAnnotation {
        val annotation = option.build(nextId++)
        mapView.polylineAnnotationList.add(annotation)
        return annotation
    }

    fun delete(annotation: PolylineAnnotation) {
        mapView.polylineAnnotationList.remove(annotation)
    }
}

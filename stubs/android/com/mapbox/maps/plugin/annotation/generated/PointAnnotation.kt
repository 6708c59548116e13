/*
 * Stand-in for Mapbox Maps SDK v10, which no registry here serves; holds only the members this app
 * calls. Nothing is rendered: the map keeps its camera, style and annotations as plain state.
 */
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager = PointAnnotationManager(mapView)

/** An icon at a point; higher sort keys sit on top. */
class PointAnnotation internal constructor(
    val id: Long,
    val point: Point,
    val iconImage: Bitmap?,
    val symbolSortKey: Double?
)

class PointAnnotationOptions {
    private var point: Point? = null
    private var iconImage: Bitmap? = null
    private var symbolSortKey: Double? = null

    fun withPoint(point: Point): PointAnnotationOptions = apply { this.point = point }

    fun withIconImage(iconImage: Bitmap): PointAnnotationOptions = apply { this.iconImage = iconImage }

    fun withSymbolSortKey(symbolSortKey: Double): PointAnnotationOptions =
        apply { this.symbolSortKey = symbolSortKey }

    internal fun build(id: Long): PointAnnotation =
        PointAnnotation(id, checkNotNull(point) { "A point annotation needs a point" }, iconImage, symbolSortKey)
}

class PointAnnotationManager internal constructor(private val mapView: MapView) {
    private var nextId = 0L

    fun create(option: PointAnnotationOptions): PointAnnotation {
        val annotation = option.build(nextId++)
        mapView.pointAnnotationList.add(annotation)
        return annotation
    }

    fun delete(annotation: PointAnnotation) {
        mapView.pointAnnotationList.remove(annotation)
    }
}

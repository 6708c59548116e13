/*
 * Stand-in for Mapbox Maps SDK v10, which no registry here serves; holds only the members this app
 * calls. Nothing is rendered: the map keeps its camera, style and annotations as plain state.
 */
package com.mapbox.maps

/** Padding in pixels. */
class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

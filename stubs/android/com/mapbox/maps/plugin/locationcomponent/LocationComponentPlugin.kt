/*
 * Stand-in for Mapbox Maps SDK v10, which no registry here serves; holds only the members this app
 * calls. Nothing is rendered: the map keeps its camera, style and annotations as plain state.
 */
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView

val MapView.location: LocationComponentPlugin
    get() = locationPlugin

class LocationComponentSettings {
    var enabled: Boolean = false
    var pulsingEnabled: Boolean = false
}

/** Whether the device location is shown on the map, and how. */
class LocationComponentPlugin internal constructor() {
    val settings = LocationComponentSettings()

    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        settings.block()
    }
}

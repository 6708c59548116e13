/*
 * Stand-in for Mapbox Maps SDK v10, which no registry here serves; holds only the members this app
 * calls. Nothing is rendered: the map keeps its camera, style and annotations as plain state.
 */
package com.mapbox.maps

import android.content.Context

/** Holds the resource options that maps use; getDefault gives the one shared manager. */
class ResourceOptionsManager private constructor(resourceOptions: ResourceOptions) {

    var resourceOptions: ResourceOptions = resourceOptions
        private set

    fun update(block: ResourceOptions.Builder.() -> Unit) {
        synchronized(this) {
            resourceOptions = resourceOptions.toBuilder().apply(block).build()
        }
    }

    companion object {
        private val default = ResourceOptionsManager(ResourceOptions.Builder().build())

        /** The shared manager; a non-null token replaces the access token it holds. */
        @JvmStatic
        fun getDefault(context: Context, defaultToken: String?): ResourceOptionsManager {
            if (defaultToken != null) {
                default.update { accessToken(defaultToken) }
            }
            return default
        }
    }
}

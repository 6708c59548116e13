/*
 * Stand-in for Mapbox Maps SDK v10, which no registry here serves; holds only the members this app
 * calls. Nothing is rendered: the map keeps its camera, style and annotations as plain state.
 */
package com.mapbox.maps

/** The access token and the tile store mode; a null mode means none was chosen. */
class ResourceOptions private constructor(
    val accessToken: String,
    val tileStoreUsageMode: TileStoreUsageMode?
) {

    fun toBuilder(): Builder = Builder().accessToken(accessToken).tileStoreUsageMode(tileStoreUsageMode)

    class Builder {
        private var accessToken: String = ""
        private var tileStoreUsageMode: TileStoreUsageMode? = null

        fun accessToken(accessToken: String): Builder = apply { this.accessToken = accessToken }

        fun tileStoreUsageMode(tileStoreUsageMode: TileStoreUsageMode?): Builder =
            apply { this.tileStoreUsageMode = tileStoreUsageMode }

        fun build(): ResourceOptions = ResourceOptions(accessToken, tileStoreUsageMode)
    }
}

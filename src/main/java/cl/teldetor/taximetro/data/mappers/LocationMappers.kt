/*
 * Converts the last known location between its Room row and the domain LocationEntity in both
 * directions, copying lat and lon, so a round trip keeps both values.
 */
package cl.teldetor.taximetro.data.mappers

import cl.teldetor.taximetro.data.localDatabase.entities.LastLocationRoomEntity
import cl.teldetor.taximetro.domain.entities.LocationEntity

fun LastLocationRoomEntity.toLastLocationEntity(): LocationEntity = LocationEntity(
    lat = this.lat,
    lon = this.lon
)

fun LocationEntity.toLastLocationRoomEntity(): LastLocationRoomEntity = LastLocationRoomEntity(
    lat = this.lat,
    lon = this.lon
)

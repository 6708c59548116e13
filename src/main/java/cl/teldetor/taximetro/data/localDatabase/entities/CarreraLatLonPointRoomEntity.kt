/*
 * One stored position point of a ride, keyed by stamp, so equal stamps collide.
 */
package cl.teldetor.taximetro.data.localDatabase.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "LatLon")
data class CarreraLatLonPointRoomEntity(
    val idCarrera:String,
    val lat:Double,
    val lon:Double,
    @PrimaryKey
    val stamp:String
)

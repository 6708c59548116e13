/*
 * Room row for one latitude/longitude pair; id defaults to 1, so rows built without one share a
 * single key.
 */
package cl.teldetor.taximetro.data.localDatabase.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_last_location")
data class LastLocationRoomEntity(val lat:Double,
                                  val lon:Double,
                                  @PrimaryKey
                                  val id:Int = 1)

/*
 * Room row holding the meter's running state: price, the stopped, normal, paused and total times,
 * distance, position, startedTime and the cobradorDigitalActivo flag.
 */
package cl.teldetor.taximetro.data.localDatabase.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "taximetro_data")
data class TaximetroDataRoomEntity(@PrimaryKey(autoGenerate = false)
                                   val id:Int= 1,
                                   val price: Int,
                                   val stoppedTime: Int,
                                   val normalTime: Int,
                                   val pausedTime: Int,
                                   val totalTime: Int,
                                   val distance: Double,
                                   val lat:Double,
                                   val lon:Double,
                                   val startedTime:Long,
                                   val cobradorDigitalActivo:Boolean)

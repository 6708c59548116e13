/*
 * Language row whose id defaults to 1, so replacing inserts overwrite it.
 */
package cl.teldetor.taximetro.data.localDatabase.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Lang")
data class LangRoomEntity(
    val lang:String,
    @PrimaryKey val id:Int = 1
)

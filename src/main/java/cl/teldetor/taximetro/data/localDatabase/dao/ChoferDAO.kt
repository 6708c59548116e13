/*
 * Room access to one stored driver row: reads take localId 1, the entity's default key, so
 * replacing inserts overwrite it.
 */
package cl.teldetor.taximetro.data.localDatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cl.teldetor.taximetro.data.localDatabase.entities.ChoferRoomEntity

@Dao
interface ChoferDAO {

    @Query("SELECT * FROM Chofer WHERE localId == 1")
    fun getChofer(): ChoferRoomEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChofer(vararg point: ChoferRoomEntity)

    @Query("DELETE FROM Chofer")
    fun clearChofer()
}

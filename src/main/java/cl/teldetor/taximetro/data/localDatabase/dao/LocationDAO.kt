package cl.teldetor.taximetro.data.localDatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cl.teldetor.taximetro.data.localDatabase.entities.LastLocationRoomEntity

/**
 * Single last-known device location, kept at id 1.
 */
@Dao
interface LocationDAO {

    /**
     * Returns null if no location was stored or after clear().
     */
    @Query("SELECT * FROM tbl_last_location WHERE id == 1")
    fun get(): LastLocationRoomEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addPoint(vararg point: LastLocationRoomEntity)

    /**
     * Removes every row, not only id 1.
     */
    @Query("DELETE FROM tbl_last_location")
    fun clear()

}

package cl.teldetor.taximetro.data.localDatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cl.teldetor.taximetro.data.localDatabase.entities.CarreraLatLonPointRoomEntity

/**
 * Route points stored locally for a trip.
 */
@Dao
interface LatLonDAO {

    /**
     * Only rows tagged 'DATA_1' are returned; clearPoints still deletes every row.
     */
    @Query("SELECT * FROM LatLon WHERE idCarrera = 'DATA_1'")
    fun getPoints(): List<CarreraLatLonPointRoomEntity>

    /**
     * Key is stamp, so a point with an existing stamp replaces the earlier one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addPoint(vararg point: CarreraLatLonPointRoomEntity)

    @Query("DELETE FROM LatLon")
    fun clearPoints()

}

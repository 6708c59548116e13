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
     * Only the rows of the given ride are returned; clearPoints still deletes every row.
     */
    @Query("SELECT * FROM LatLon WHERE idCarrera = :idCarrera")
    fun getPoints(idCarrera: String): List<CarreraLatLonPointRoomEntity>

    /**
     * Key is stamp, so a point with an existing stamp replaces the earlier one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addPoint(vararg point: CarreraLatLonPointRoomEntity)

    @Query("DELETE FROM LatLon")
    fun clearPoints()

}

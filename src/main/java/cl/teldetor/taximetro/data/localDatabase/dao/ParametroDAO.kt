/*
 * Room access to the parameters row: reads take only localId 0, inserts replace a row with the
 * same key, and clear deletes every row.
 */
package cl.teldetor.taximetro.data.localDatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cl.teldetor.taximetro.data.localDatabase.entities.ParametroRoomEntity

@Dao
interface ParametroDAO {

    @Query("SELECT * FROM Parametros WHERE localId==0")
    fun get(): ParametroRoomEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertParams(vararg point: ParametroRoomEntity)

    @Query("DELETE FROM Parametros")
    fun clear()
}

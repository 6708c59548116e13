/*
 * Stores tags per ride: reads return one ride's tags sorted by epc, inserts replace rows on key
 * conflict, and deleteAll empties every ride.
 */
package cl.teldetor.taximetro.data.localDatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cl.teldetor.taximetro.data.localDatabase.entities.TagRoomEntity

@Dao
interface TagDao {

    @Query("SELECT * FROM TAGS WHERE idCarrera = :idCarrera ORDER BY epc")
    fun getTags(vararg idCarrera: Int):List<TagRoomEntity>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addTag(vararg tag: TagRoomEntity)


    @Query("DELETE FROM TAGS")
    fun deleteAll()
}

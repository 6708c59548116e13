/*
 * Stores the language row; upserts replace on key conflict, and the read applies no filter,
 * returning a single row.
 */
package cl.teldetor.taximetro.data.localDatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cl.teldetor.taximetro.data.localDatabase.entities.LangRoomEntity

@Dao
interface LocalLangDAO {

    @Query("SELECT * FROM Lang")
    fun getLocalLang(): LangRoomEntity?


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertLang(vararg lang: LangRoomEntity)


}

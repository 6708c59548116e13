/*
 * Room access to the taximeter data row at localId 0: updateDataTaximetro replaces by key, so
 * writing localId 0 overwrites what getTaximetroData reads.
 */
package cl.teldetor.taximetro.data.localDatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cl.teldetor.taximetro.data.localDatabase.entities.TaximetroDataRoomEntity

@Dao
interface TaximetroDataDAO {
    @Query("SELECT * FROM TaximetroData WHERE localId=0")
    fun getTaximetroData(): TaximetroDataRoomEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateDataTaximetro(vararg dataTax: TaximetroDataRoomEntity)

    @Query("DELETE FROM TaximetroData")
    fun clearDataTax()
}

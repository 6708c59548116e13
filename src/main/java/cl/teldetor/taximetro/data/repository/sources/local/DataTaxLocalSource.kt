/*
 * Stores, reads and clears a single taximeter data entity by passing each call straight to
 * TaximetroDataDAO. getDataTax returns null when nothing is stored.
 */
package cl.teldetor.taximetro.data.repository.sources.local

import cl.teldetor.taximetro.data.localDatabase.dao.TaximetroDataDAO
import cl.teldetor.taximetro.data.localDatabase.entities.TaximetroDataRoomEntity
import cl.teldetor.taximetro.infraestructure.appDatabase

class DataTaxLocalSource(
    private val taxDao: TaximetroDataDAO = appDatabase.taximetroDao(),
) {

    fun updateDataTax(dataTax: TaximetroDataRoomEntity) {
        // The whole entity is handed over as one object, so the caller builds the complete record
        // before saving.
        taxDao.updateDataTaximetro(dataTax)
    }

    fun getDataTax(): TaximetroDataRoomEntity? {
        return taxDao.getTaximetroData()
    }

    fun deleteDataTax() {
        taxDao.clearDataTax()
    }

}

/*
 * Stores, reads and deletes one TaximetroDataEntity through the taximeter repository, adding no
 * logic. getDataTax can return null, so callers must handle the case where no data is available.
 */
package cl.teldetor.taximetro.domain.usecases

import cl.teldetor.taximetro.data.repository.taximetroRepository
import cl.teldetor.taximetro.domain.abstractions.TaximetroRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.TaximetroDataEntity

class TaximetroUseCase(
    private val taxRepo: TaximetroRepositoryAbstraction = taximetroRepository
) {

    suspend fun setDataTax(data: TaximetroDataEntity) {
        taxRepo.setDataTax(data)
    }

    suspend fun getDataTax(): TaximetroDataEntity? {
        return taxRepo.getDataTax()
    }

    suspend fun deleteDataTax() {
        taxRepo.deleteDataTax()
    }

}

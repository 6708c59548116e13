/*
 * Declares suspending set, get and delete for one TaximetroDataEntity; getDataTax can yield null,
 * so callers must check.
 */
package cl.teldetor.taximetro.domain.abstractions

import cl.teldetor.taximetro.domain.entities.TaximetroDataEntity

interface TaximetroRepositoryAbstraction {
    suspend fun setDataTax(data: TaximetroDataEntity)
    suspend fun getDataTax(): TaximetroDataEntity?
    suspend fun deleteDataTax()
}

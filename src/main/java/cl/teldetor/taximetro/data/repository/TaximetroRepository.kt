/*
 * Reads, writes and deletes the stored taximeter data through one local source. Mappers convert
 * between the domain entity and its stored form in both directions. Callers must handle the null
 * that getDataTax returns when nothing is stored.
 */
package cl.teldetor.taximetro.data.repository

import cl.teldetor.taximetro.data.localDatabase.mappers.toEntity
import cl.teldetor.taximetro.data.localDatabase.mappers.toRoomEntity
import cl.teldetor.taximetro.data.repository.sources.local.DataTaxLocalSource
import cl.teldetor.taximetro.data.repository.sources.local.dataTaxLocalSource
import cl.teldetor.taximetro.domain.abstractions.TaximetroRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.TaximetroDataEntity

internal class TaximetroRepository(private val taximetroLocalSource: DataTaxLocalSource = dataTaxLocalSource) : TaximetroRepositoryAbstraction {

    /**
     * Whatever the local source returns is mapped directly; no stored row gives null.
     */
    override suspend fun getDataTax(): TaximetroDataEntity? = taximetroLocalSource.getDataTax()?.toEntity()

    /**
     * The write goes through the source's update call, so what happens when no row exists yet is
     * decided by that source.
     */
    override suspend fun setDataTax(data: TaximetroDataEntity) {
        taximetroLocalSource.updateDataTax(data.toRoomEntity())
    }

    override suspend fun deleteDataTax() {
        taximetroLocalSource.deleteDataTax()
    }

}

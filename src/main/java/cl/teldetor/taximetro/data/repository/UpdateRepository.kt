/*
 * Exposes the state of an update download as observable domain entities, converting each value
 * from the updater source.
 */
package cl.teldetor.taximetro.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import cl.teldetor.taximetro.data.mappers.toEntity
import cl.teldetor.taximetro.data.repository.sources.remote.UpdaterSource
import cl.teldetor.taximetro.data.repository.sources.remote.updaterSource
import cl.teldetor.taximetro.domain.abstractions.UpdateRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.DownloadItemEntity

internal class UpdateRepository(private val source: UpdaterSource = updaterSource) : UpdateRepositoryAbstraction {

    /**
     * LiveData.map runs the conversion on the main thread each time the source emits, not once at
     * this call.
     */
    override suspend fun downloadUpdate(requestId: Long): LiveData<DownloadItemEntity> {
        return source.getDownload(requestId).map { it.toEntity() }
    }
}

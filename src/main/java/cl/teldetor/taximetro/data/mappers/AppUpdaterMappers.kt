/*
 * Copies a download's progress counters and status unchanged into the domain entity.
 */
package cl.teldetor.taximetro.data.mappers

import cl.teldetor.taximetro.data.models.appCore.DownloadItemModel
import cl.teldetor.taximetro.domain.entities.DownloadItemEntity

fun DownloadItemModel.toEntity(): DownloadItemEntity{
  return DownloadItemEntity(
    bytesDownloadedSoFar = this.bytesDownloadedSoFar,
    totalSizeBytes = this.totalSizeBytes,
    status = this.status
  )
}

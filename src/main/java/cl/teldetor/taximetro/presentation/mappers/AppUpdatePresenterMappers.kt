/*
 * Turns a download entity's byte counts into a percentage status.
 */
package cl.teldetor.taximetro.presentation.mappers

import cl.teldetor.taximetro.domain.entities.DownloadItemEntity
import cl.teldetor.taximetro.presentation.presenters.appCore.DownloadStatusPresenter

fun DownloadItemEntity.toPresenter(): DownloadStatusPresenter {
    // Multiplying by 100 before dividing gives the percentage directly: 250 of 1000 bytes gives
    // 25000 / 1000 = 25.0. toInt then truncates, so 99.9 becomes 99.
    val progress =  (bytesDownloadedSoFar*100).toDouble() / totalSizeBytes
    return DownloadStatusPresenter(
        percentage = progress ,
        status = status,
        intPercentage = progress.toInt()
    )}

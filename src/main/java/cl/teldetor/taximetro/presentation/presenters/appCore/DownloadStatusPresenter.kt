/*
 * Turns a download's progress and Android DownloadManager status code into text for display.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

import android.app.DownloadManager.STATUS_FAILED
import android.app.DownloadManager.STATUS_PAUSED
import android.app.DownloadManager.STATUS_PENDING
import android.app.DownloadManager.STATUS_RUNNING
import android.app.DownloadManager.STATUS_SUCCESSFUL
import cl.teldetor.taximetro.presentation.helpers.toOneDecimal

class DownloadStatusPresenter (
    private val percentage: Double,
    val status: Int,
    val intPercentage: Int
){
    /**
     * Maps each DownloadManager STATUS_ constant to a Spanish message; any other code falls back
     * to an English message meaning there is nothing to download.
     */
    val statusMessage: String
        get() = when (status) {
            STATUS_PENDING -> "Pendiente"
            STATUS_RUNNING -> "Descargando..."
            STATUS_PAUSED -> "Pausado"
            STATUS_SUCCESSFUL -> "Actualizacion descargada"
            STATUS_FAILED -> "La descarga ha fallado, por favor intenta nuevamente"
            else -> "There's nothing to download"
        }
    /**
     * Formats the private percentage with toOneDecimal and appends "%"; intPercentage is separate
     * and is not derived from it.
     */
    val percentageString: String
        get() = percentage.toOneDecimal().toString()+"%"
}

/*
 * Snapshot of one download's byte progress and status code.
 */
package cl.teldetor.taximetro.data.models.appCore

/**
 * Both byte counts default to -1 when omitted; status has no default.
 */
data class DownloadItemModel(val bytesDownloadedSoFar: Long = -1, val totalSizeBytes: Long = -1, val status: Int)

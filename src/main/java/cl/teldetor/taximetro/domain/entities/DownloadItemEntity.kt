/*
 * Holds download progress as two byte counts and an integer status; both counts default to -1 when
 * not passed.
 */
package cl.teldetor.taximetro.domain.entities

data class DownloadItemEntity(
    val bytesDownloadedSoFar: Long = -1,
    val totalSizeBytes: Long = -1,
    val status: Int
)

/*
 * Holds one immutable snapshot of readings. Times are Int except startedTime, which is a Long;
 * distance, lat and lon are Double.
 */
package cl.teldetor.taximetro.domain.entities

data class TaximetroDataEntity(
    val price: Int,
    val stoppedTime: Int,
    val normalTime: Int,
    val pausedTime: Int,
    val totalTime: Int,
    val distance: Double,
    val lat: Double,
    val lon: Double,
    val startedTime: Long,
    val cobradorDigitalActivo: Boolean
)

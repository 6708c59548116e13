package cl.teldetor.taximetro.domain.entities

/**
 * A point as latitude and longitude, in degrees.
 */
data class LocationEntity(val lat: Double, val lon: Double)

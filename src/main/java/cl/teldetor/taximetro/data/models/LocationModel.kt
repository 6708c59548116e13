package cl.teldetor.taximetro.data.models

/**
 * A point as the server sends it: {lat, lon} in degrees.
 */
data class LocationModel(val lat: Double, val lon: Double)

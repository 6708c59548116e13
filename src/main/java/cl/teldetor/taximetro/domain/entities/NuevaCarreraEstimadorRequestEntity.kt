/*
 * Groups the values of one estimate request in a data class: coordinates are Doubles, the ids and
 * valorTags are Ints, and every other field is a String, so distancia and tiempo are held as text.
 */
package cl.teldetor.taximetro.domain.entities

data class NuevaCarreraEstimadorRequestEntity(
    val idMovil: Int,
    val idChofer: Int,
    val idEmp: Int,
    val ilat: Double,
    val ilon: Double,
    val flat: Double,
    val flon: Double,
    val dirDestino: String,
    val distancia: String,
    val tiempo: String,
    val tipoEstimacion: String,
    val addFrecuente: String,
    val valorPactado: String,
    val valorEstimacion: String,
    val dctoEstimacion: String,
    val duracionOriginal: String,
    val rutaEncoded: String,
    val valorTags: Int
)

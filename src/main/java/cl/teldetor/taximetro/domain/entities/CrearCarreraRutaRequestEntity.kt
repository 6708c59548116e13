/*
 * Immutable request payload with vehicle, driver and company ids, a latitude/longitude pair,
 * ticket, shift state, destination address and an agreed value kept as a String.
 */
package cl.teldetor.taximetro.domain.entities

data class CrearCarreraRutaRequestEntity(
    val idMovil: Int,
    val idChofer: Int,
    val idEmp: Int,
    val lat: Double,
    val lon: Double,
    val ticket: String,
    val estadoTurno: String,
    val dirDestino: String,
    val valorPactado: String
)

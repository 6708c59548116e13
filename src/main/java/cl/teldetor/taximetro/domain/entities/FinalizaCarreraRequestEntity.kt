/*
 * Immutable data class that groups a position, integer ids, taximeter readings, distance, stopped
 * time, charged amount and text fields for finishing a trip; equality and copy() use every field.
 */
package cl.teldetor.taximetro.domain.entities

data class FinalizaCarreraRequestEntity(
    val lat: Double,
    val lon: Double,
    val idEmp: Int,
    val idMovil: Int,
    val idChofer: Int,
    val idCarrera: Int,
    val cobroAdicional: Int,
    val horaFono: String,
    val valorTaximetro: Int,
    val valorTaximetroAuto: Int,
    val metrosAcumulados: Int,
    val tiempoDetenido: Int,
    val valorCobrado: Int,
    val numeroVale: String,
    val dirDestino: String,
    val nombreCliente: String
)

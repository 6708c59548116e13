/*
 * Holds the fields of one QR ticket as an immutable value; fecha, hora and valorAcordado stay
 * plain strings.
 */
package cl.teldetor.taximetro.domain.entities

/**
 * As a data class, equals, hashCode and copy use all 25 properties, so tickets that differ only in
 * observacion are unequal.
 */
data class TicketQrEntity(
    val id: Int,
    val id_carrera: Int,
    val idOperador: Int,
    val codigoQr: String,
    val idDestino: Int,
    val fecha: String,
    val hora: String,
    val formaPago: String,
    val idEmp: Int,
    val direccionDestino: String,
    val valorAcordado: String,
    val pDesc: Int,
    val condicion: String,
    val formaCobro: String,
    val patente: String,
    val observacion: String,
    val cantidadDestinos: Int,
    val latDestino: Double,
    val lonDestino: Double,
    val metrosDestino: Int,
    val segundosDestino: Int,
    val idTarifa: Int,
    val tipoDestino: String,
    val tipoVenta: String,
    val direccionConNumeral: String
)

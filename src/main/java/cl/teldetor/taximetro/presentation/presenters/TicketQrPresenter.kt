/*
 * Describes a QR ticket with its destination, agreed value and precomputed distance and duration,
 * plus helpers that format these for display.
 */
package cl.teldetor.taximetro.presentation.presenters

data class TicketQrPresenter(
    val id: Int,
    val id_carrera: Int,
    val codigoQr: String,
    val fecha: String,
    val hora: String,
    val formaPago: String,
    val direccionDestino: String,
    val valorAcordado: String,
    val pDesc: Int,
    val observacion: String,
    val latDestino: Double,
    val lonDestino: Double,
    val metrosDestino: Int,
    val segundosDestino: Int
){
    fun isTicketUsed(): Boolean {
        // A nonzero id_carrera means the ticket is already linked to a trip.
        return id_carrera != 0
    }

    fun tiempo(): String {
        // No zero padding, e.g. 3725 seconds gives "1:2:5".
        val horas = segundosDestino / 3600
        var resto = segundosDestino - horas * 3600
        val min = resto / 60
        resto -= min * 60

        return "$horas:$min:$resto"
    }

    fun distancia(): String {
        // Integer division truncates, so 1500 m shows "1 km".
        return "${metrosDestino/1000} km"
    }
}

/*
 * Holds one immutable ticket record in which every field, including fecha, hora, lat_destino,
 * lon_destino, metros_destino and valor_acordado, is kept as a String.
 */
package cl.teldetor.taximetro.data.models

/**
 * As a data class, its equals, hashCode, toString and copy use all twenty-five constructor
 * properties, so two records match only when every field string matches; numeric-looking fields
 * need parsing before any arithmetic.
 */
data class TicketQrModel (
    val id:String,
    val id_carrera:String,
    val id_operador:String,
    val codigo_qr:String,
    val id_destino:String,
    val fecha:String,
    val hora:String,
    val forma_pago:String,
    val id_emp:String,
    val direccion_destino:String,
    val valor_acordado:String,
    val p_desc:String,
    val condicion:String,
    val forma_cobro:String,
    val patente:String,
    val observacion:String,
    val cantidad_destinos:String,
    val lat_destino:String,
    val lon_destino:String,
    val metros_destino:String,
    val segundos_destino:String,
    val id_tarifa:String,
    val tipo_destino:String,
    val tipo_venta:String,
    val direccion_con_numeral:String
)

/*
 * Immutable value record of one carrera, with 23 read-only fields; as a data class it gets
 * equality, hashCode and copy from all of them.
 */
package cl.teldetor.taximetro.domain.entities

/**
 * No field is nullable, and amounts such as valorEditable and valorPactado are Strings while
 * valorTag is an Int, so arithmetic on them needs parsing first.
 */
data class CarreraEntity(
    val id: Int,
    val idEmp: Int,
    val tipoCarrera: Int,
    val valorEditable: String,
    val estadoCarrera: Int,
    val nombreReferencia: String,
    val dirInicio: String,
    val dirDestino: String,
    val telefono: String,
    val ilat: Double,
    val ilon: Double,
    val flat: Double,
    val flon: Double,
    val estadoTeldetor: Int,
    val empresa: String,
    val pDesc: String,
    val valorPactado: String,
    val idMovil: Int,
    val idChofer: Int,
    val carreraPactada: String,
    val valeObligatorio: String,
    val comentario: String,
    val valorTag: Int,
)

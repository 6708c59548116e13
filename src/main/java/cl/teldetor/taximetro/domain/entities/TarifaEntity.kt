/*
 * Holds one immutable fare record. Every numeric field is an Int, so fractional amounts cannot be
 * stored.
 */
package cl.teldetor.taximetro.domain.entities

data class TarifaEntity(
  val id:           Int,
  val id_seremi:    Int,
  val valor_km:     Int,
  val valor_min:    Int,
  val valor_minimo_estimador: Int,
  val valor_base:   Int,
  val descripcion:  String,
  val progresiva_km: Int,
  val progresiva_min: Int,
  val bajada_bandera: Int)

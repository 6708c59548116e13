/*
 * Immutable snapshot of device brand, model, SDK level, Android code name and ID, plus driver,
 * vehicle and company ids; only patente may be null.
 */
package cl.teldetor.taximetro.domain.entities

data class DeviceInfoEntity(
    val brand: String,
    val model: String,
    val sdk: Int,
    val androidCodeName: String,
    val androidId: String,
    val idChofer: Int,
    val patente: String?,
    val idMovil: Int,
    val idEmp: Int,
)

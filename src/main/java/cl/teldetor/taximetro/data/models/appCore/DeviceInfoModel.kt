/*
 * Holds device hardware, Android identity, vehicle and company ids as one immutable request value.
 */
package cl.teldetor.taximetro.data.models.appCore

/**
 * Only chofer and patente may be null; every other field is required.
 */
data class DeviceInfoModel(
    val brand: String,
    val model: String,
    val sdk: Int,
    val androidCodeName: String,
    val androidId: String,
    val chofer: String?,
    val patente: String?,
    val id_movil: String,
    val id_emp: String
) : BaseRequestModel()

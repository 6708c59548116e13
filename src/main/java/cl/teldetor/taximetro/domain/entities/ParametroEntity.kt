/*
 * Immutable parameter set with a nested TarifaEntity; as a data class, equality, hashCode and copy
 * cover every constructor field.
 */
package cl.teldetor.taximetro.domain.entities

/**
 * All 28 fields are non-null and have no defaults, so each must be supplied; changing one means
 * using copy.
 */
data class ParametroEntity(
    val idEmp:Int,
    val razonSocial:String,
    val zHora:String,
    val patente:String,
    val modelo:String,
    val codigo:String,
    val idMovil:Int,
    val idTarifa:Int,
    val idChofer:Int,
    val imgChofer:String,

    val vigencia:Int,
    val accionPost_20Seg:String,
    val legalRechazaCarr:String,
    val clpUsd:Double,
    val clpEur:Double,
    val clpReal:Double,
    val loadMapApiKey:String,
    val usoTax:String,
    val autorizado:String,
    val estimadorCaractMinimosBusqueda:Int,
    val estimadorSegRetrasoBusqueda:Int,
    val muestraEspacioVale:String,
    val tiempoAceptaCarrera:Int,
    val qrMovilUrl:String,
    val qrMovilImg:String,

    val tarifa: TarifaEntity,
    val lastUpdate:String,
    val fromLocal:Boolean
)

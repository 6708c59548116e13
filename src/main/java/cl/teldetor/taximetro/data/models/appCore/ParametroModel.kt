/*
 * Holds one immutable record of parameter values as a Kotlin data class with a nested TarifaModel,
 * and adds no logic of its own.
 */
package cl.teldetor.taximetro.data.models.appCore

/**
 * Every field except tarifa is a String, so numeric or flag-like values stay as text and the
 * reading code must parse them; generated equality also compares tarifa.
 */
data class ParametroModel (
    val id_emp:String,
    val razon_social:String,
    val z_hora: String,
    val patente: String,
    val modelo: String,
    val codigo:String,
    val id_movil: String,
    val id_tarifa:String,
    val id_chofer:String,
    val img_chofer: String,
    val vigencia: String,
    val accion_post_20_seg:String,
    val legal_rechaza_carr:String,
    val clp_usd:String,
    val clp_eur:String,
    val clp_real:String,
    val load_map_api_key:String,
    val uso_tax:String,
    val autorizado:String,
    val estimador_caract_minimos_busqueda :String,
    val estimador_seg_retraso_busqueda:String,
    val muestra_espacio_vale:String,
    val tiempo_acepta_carrera:String,
    val qr_movil_url:String,
    val qr_movil_img:String,
    val tarifa: TarifaModel,
    val last_update:String,
)

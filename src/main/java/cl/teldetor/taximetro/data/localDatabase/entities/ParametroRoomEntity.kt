/*
 * Defines the Room table "parametros", which stores one set of configuration values. Each value is
 * kept as a String. The primary key localId defaults to 1, so unless a caller passes another id,
 * every instance has the same key and the table holds only one row.
 */
package cl.teldetor.taximetro.data.localDatabase.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Silences the IDE spell checker for the column names declared below.
 */
@Suppress("SpellCheckingInspection")
@Entity(
    tableName = "parametros"
)
/**
 * Room turns each constructor property into a column with the same name. Numeric-looking fields
 * such as valor_km are stored as TEXT and must be parsed by whoever reads them.
 */
data class ParametroRoomEntity(
    val id_emp: String,
    val razon_social: String,
    val z_hora: String,
    val patente: String,
    val modelo: String,
    val codigo: String,
    val id_movil: String,
    val id_tarifa: String,
    val id_chofer: String,
    val img_chofer: String,
    val vigencia: String,
    val accion_post_20_seg: String,
    val legal_rechaza_carr: String,
    val clp_usd: String,
    val clp_eur: String,
    val clp_real: String,
    val load_map_api_key: String,
    val uso_tax: String,
    val autorizado: String,
    val estimador_caract_minimos_busqueda: String,
    val estimador_seg_retraso_busqueda: String,
    val muestra_espacio_vale: String,
    val tiempo_acepta_carrera: String,
    val qr_movil_url: String,
    val qr_movil_img: String,
    val last_update: String,
    val id_seremi: String,
    val valor_km: String,
    val valor_min: String,
    val valor_minimo: String,
    val valor_base: String,
    val descripcion: String,
    val progresiva_km: String,
    val progresiva_min: String,
    val bajada_bandera: String,
    @PrimaryKey
    val localId: Int = 1,
)

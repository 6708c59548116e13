/*
 * Holds one carrera record with every field, coordinates and values included, typed as String, so
 * callers must parse numbers themselves.
 */
package cl.teldetor.taximetro.data.models

/**
 * As a data class, instances with equal field values compare equal, and copy() can change single
 * fields.
 */
data class CarreraModel(
    val id: String,
    val id_emp: String,
    val tipo_carrera: String,
    val valor_editable: String,
    val estado_carrera: String,
    val nombre_referencia: String,
    val dir_inicio: String,
    val dir_destino: String,
    val telefono: String,
    val iLat: String,
    val iLon: String,
    val fLat: String,
    val fLon: String,
    val estado_teldetor: String,
    val empresa: String,
    val p_desc: String,
    val valor_pactado: String,
    val id_movil: String,
    val id_chofer: String,
    val carrera_pactada: String,
    val vale_obligatorio: String,
    val comentario: String,
    val valor_tags: String
)

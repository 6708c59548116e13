/*
 * Immutable record of three strings plus Int valor and id_carrera, used in CheckTagResponseModel
 * and UploadTagRequestModel.
 */
package cl.teldetor.taximetro.data.models.taximetro

data class TagModel(
    val nombre: String,
    val fecha: String,
    val hora: String,
    val valor: Int,
    val id_carrera: Int,
)

/*
 * Pairs an id_chofer string with the list of TagModel entries to upload.
 */
package cl.teldetor.taximetro.data.models.taximetro

data class UploadTagRequestModel(
    val id_chofer: String,
    val tags: List<TagModel>
)

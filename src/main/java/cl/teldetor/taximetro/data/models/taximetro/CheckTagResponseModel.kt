/*
 * Mutable pair of a status string and a list of TagModel entries.
 */
package cl.teldetor.taximetro.data.models.taximetro

data class CheckTagResponseModel(
    var status: String,
    var data: List<TagModel>
)

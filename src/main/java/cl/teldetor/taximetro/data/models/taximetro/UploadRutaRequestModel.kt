/*
 * Bundles a list of route points with points_to_upload, an Int id_carrera and a tag-validation
 * flag.
 */
package cl.teldetor.taximetro.data.models.taximetro

data class UploadRutaRequestModel(
    val points_to_upload: Int,
    val line: List<CarreraLatLonPointModel>,
    val id_carrera: Int,
    val hasToValidateTag: Boolean
)

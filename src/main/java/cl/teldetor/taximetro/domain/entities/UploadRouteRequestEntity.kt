/*
 * Carries route points with their idCarrera, and pointsToUpload is stored as given rather than
 * computed from line.
 */
package cl.teldetor.taximetro.domain.entities

data class UploadRouteRequestEntity(
    val pointsToUpload: Int,
    val line: List<CarreraLatLonPointEntity>,
    val idCarrera: Int,
    val hasToValidateTag: Boolean,
)

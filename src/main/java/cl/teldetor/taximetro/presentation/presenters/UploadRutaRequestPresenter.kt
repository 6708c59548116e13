/*
 * Bundles route points for upload; trip id and tag check default to the current VOTChile state
 * when the object is built.
 */
package cl.teldetor.taximetro.presentation.presenters

import cl.teldetor.taximetro.VOTChile

class UploadRutaRequestPresenter(
    val pointsToUpload: Int,
    val line: List<CarreraPointLatLonPresenter>,
    val idCarrera: Int = VOTChile.carrera.id,
    val hasToValidateTag: Boolean = VOTChile.thisCentralEvaluateTag()

)

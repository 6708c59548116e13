/*
 * Stores the points of the current trip locally and sends them to the server. addRoutePoint saves
 * each point. uploadRouteV2 reads all stored points and wraps them with their count, the VOTChile
 * carrera id and central tag. It deletes the stored route only after the upload returns without
 * throwing. Both run in viewModelScope on Dispatchers.IO.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.domain.usecases.RoutesUsecase
import cl.teldetor.taximetro.domain.usecases.routesUsecase
import cl.teldetor.taximetro.presentation.mappers.toEntity
import cl.teldetor.taximetro.presentation.mappers.toPresenter
import cl.teldetor.taximetro.presentation.presenters.CarreraPointLatLonPresenter
import cl.teldetor.taximetro.presentation.presenters.UploadRutaRequestPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoutesViewModel(
    private val usecase: RoutesUsecase = routesUsecase,
) : ViewModel() {

    fun uploadRouteV2() {
        viewModelScope.launch(Dispatchers.IO) {
            // With no stored points nothing is sent and nothing is deleted.
            val carreraRoute = usecase.getCarreraRoute().ifEmpty {
                return@launch
            }.map {
                it.toPresenter()
            }

            // Example: three stored points give a request with size 3 holding those three points.
            val routeRequest = UploadRutaRequestPresenter(
                carreraRoute.size,
                carreraRoute,
                VOTChile.carrera.id,
                VOTChile.thisCentralEvaluateTag(),
            )

            // A failed upload ends the coroutine, so the points stay stored for a later call.
            try {
                usecase.uploadRouteToServer(routeRequest.toEntity())
            } catch (e: Throwable) {
                e.printStackTrace()
                return@launch
            }.also {
                // A failed delete is only printed; the points stay stored and are sent again on
                // the next upload.
                try {
                    usecase.deleteCarreraRoute()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }
    }

    fun addRoutePoint(data: CarreraPointLatLonPresenter) {
        viewModelScope.launch(Dispatchers.IO) {
            usecase.insertCarreraRoutePoint(data.toEntity())
        }
    }
}

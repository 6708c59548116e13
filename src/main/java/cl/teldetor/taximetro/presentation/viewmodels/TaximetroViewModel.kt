/*
 * Holds the taximeter screen's state: it marks the driver busy, saves and loads a locally stored
 * taximeter record, and updates a ride's start address. Writes and reads of the local record run
 * on IO in viewModelScope. Reads publish their result into taxData, which is exposed as
 * taxLocalData. The address update instead returns its own LiveData that emits loading, then
 * success or error.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.domain.usecases.CarreraUseCase
import cl.teldetor.taximetro.domain.usecases.TaximetroUseCase
import cl.teldetor.taximetro.domain.usecases.carreraUsecase
import cl.teldetor.taximetro.domain.usecases.taximetroUseCase
import cl.teldetor.taximetro.infraestructure.VotException
import cl.teldetor.taximetro.presentation.helpers.VotLiveResponse
import cl.teldetor.taximetro.presentation.mappers.toCarreraActionRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toEntity
import cl.teldetor.taximetro.presentation.mappers.toPresentationModel
import cl.teldetor.taximetro.presentation.presenters.CarreraActionRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.TaximeterDbPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferEstadoTurno
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaximetroViewModel(
    private val usecase: TaximetroUseCase = taximetroUseCase,
    private val carrera: CarreraUseCase = carreraUsecase
): ViewModel() {

    /**
     * Null here means either that no record is stored or that the last read threw.
     */
    private var taxData = MutableLiveData<TaximeterDbPresenter?>()
    val taxLocalData : MutableLiveData<TaximeterDbPresenter?> get() = taxData

    fun init() {
        // Reassigns the shared driver to the result of setting its shift state to OCUPADO; no
        // ViewModel state changes.
        VOTChile.chofer = VOTChile.chofer.updateEstadoTurno(nEstadoTurno = ChoferEstadoTurno.OCUPADO)
    }

    fun addLocalDataTaxV2(data: TaximeterDbPresenter) {
        // Fire-and-forget: no completion or failure is reported, and the write is cancelled if the
        // ViewModel is cleared first.
        viewModelScope.launch (Dispatchers.IO) {
            usecase.setDataTax(data.toEntity())
        }
    }

    fun initLocalTaxData() {
        viewModelScope.launch (Dispatchers.IO) {

            try {
                val data = usecase.getDataTax()
                // postValue is needed because this runs off the main thread.
                taxData.postValue(data?.toPresentationModel())
            }catch (exception: Exception) {
                taxData.postValue(null)
            }

        }
    }

    fun updateDirInicioCarrera() : LiveData<VotLiveResponse<Any>> = liveData(Dispatchers.IO) {

        emit(VotLiveResponse.loading())

        try {

            val presenter = CarreraActionRequestRequestPresenter(0)
            val response = VotLiveResponse.success(carrera.updateDireccionInicio(presenter.toCarreraActionRequestEntity()))
            emit(response)

        } catch (e: VotException) {

            emit(VotLiveResponse.error(e.message))
        }
    }
}

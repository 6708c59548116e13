/*
 * Keeps the current location and the selected voice language as LiveData and hands their storage
 * and server uploads to the location and app-core use cases. At construction a background thread
 * loads the stored location and language and moves each onto the main thread, so until that
 * finishes readers see the defaults. setLocation and updateLocalLang update the LiveData and also
 * store the new value. updateMapa and sendPointToGigasServer build requests from argument-less
 * presenters and pass them to the location use case.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cl.teldetor.taximetro.domain.usecases.AppCoreUseCase
import cl.teldetor.taximetro.domain.usecases.CarreraUseCase
import cl.teldetor.taximetro.domain.usecases.LocationUsecase
import cl.teldetor.taximetro.domain.usecases.appCoreUseCase
import cl.teldetor.taximetro.domain.usecases.carreraUsecase
import cl.teldetor.taximetro.domain.usecases.locationUsecase
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.mappers.toLocationEntity
import cl.teldetor.taximetro.presentation.mappers.toLocationPresenter
import cl.teldetor.taximetro.presentation.mappers.toMonitoreoPointRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toUpdateMapaRequestEntity
import cl.teldetor.taximetro.presentation.presenters.appCore.LocationPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.MonitoreoPointRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.UpdateMapaRequestRequestPresenter
import cl.teldetor.taximetro.presentation.votVoice.VotLanguaje
import cl.teldetor.taximetro.presentation.votVoice.VotVoice

import kotlin.concurrent.thread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ApplicationViewModel(
    private val usecase: LocationUsecase = locationUsecase,
    private val appCore : AppCoreUseCase = appCoreUseCase,
    private val carrera : CarreraUseCase = carreraUsecase
) : ViewModel() {

    /**
     * Starts as an empty presenter so observers and lastLocation have a value before any stored
     * location loads.
     */
    val location = MutableLiveData(
        LocationPresenter.empty()
    )

    private val localLanguaje = MutableLiveData(
        VotLanguaje.SPANISH
    )

    init {
        // Carga la última ubicación y el idioma guardados
        thread {
            // runBlocking makes the spawned thread wait until the launched load finishes, so the
            // thread ends only after both values are applied.
            runBlocking {
                launch {
                    val lastKnowLocation = usecase.getLocation()
                    lastKnowLocation?.let {
                        // LiveData.value may only be set on the main thread, so each result is
                        // applied there.
                        withContext(Dispatchers.Main)  {
                            location.value = lastKnowLocation.toLocationPresenter()
                            VotUtils.printDebug("Ubicacion inicializada : ${lastKnowLocation}")
                        }
                    }
                    val lastKnowlanguaje = appCore.getLocalLang()
                    // If nothing is stored, the language stays SPANISH; a stored string is turned
                    // back into a VotLanguaje.
                    lastKnowlanguaje?.let {
                        withContext(Dispatchers.Main)  {
                            localLanguaje.value = VotVoice.votLanguajeFromString(lastKnowlanguaje)
                            VotUtils.printDebug("Lenguaje Inicializado : ${lastKnowlanguaje}")
                        }
                    }

                }

            }
        }
    }



    /**
     * Never null; falls back to an empty presenter if the LiveData holds null.
     */
    val lastLocation: LocationPresenter
        get() = location.value ?: LocationPresenter.empty()


    fun setLocation(data: LocationPresenter){
        // Setting value directly means callers must be on the main thread.
        location.value = data

        // Persiste la ubicación en segundo plano
        viewModelScope.launch(Dispatchers.IO){
            try {
                location.postValue(data)
                val entity = data.toLocationEntity()
                // If storing fails, the exception is only printed and the LiveData keeps the new
                // location.
                usecase.insertLocation(entity)
            } catch (e:Exception){
                e.printStackTrace()
            }
        }

    }

    fun updateMapa() {
        // Runs on its own thread, blocking it until the upload call returns.
        thread {
            runBlocking {
                launch {
                    val request = UpdateMapaRequestRequestPresenter().toUpdateMapaRequestEntity()
                    usecase.uploadLocationToServer(request)
                }
            }
        }
    }

    fun sendPointToGigasServer(){
        viewModelScope.launch(Dispatchers.IO){
            try {
                val request = MonitoreoPointRequestRequestPresenter().toMonitoreoPointRequestEntity()
                usecase.sendPoint(request)
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Falls back to SPANISH when the LiveData holds null.
     */
    val localLang : VotLanguaje
        get() = localLanguaje.value ?: VotLanguaje.SPANISH

    fun updateLocalLang(languaje: VotLanguaje){

        viewModelScope.launch(Dispatchers.IO){
            // The language is stored as its toString form before the LiveData changes, and
            // postValue is used because this runs on the IO dispatcher.
            appCore.updateSelectedLanguaje(languaje.toString())
            localLanguaje.postValue(languaje)
        }

    }

    fun checkCarrera(context : Context){
    }

}

/*
 * Runs the splash screen's startup checks (login, server reachability, device info upload,
 * parameters, ongoing carrera, local tax data and update state), each as LiveData computed on the
 * IO dispatcher when observed. Results are written into shared state on VOTChile (parametro,
 * movil, chofer, carrera, appUpdateInfo) as well as emitted. Call order therefore matters:
 * checkLogin reads VOTChile.parametro.idChofer, which getParams overwrites, so checkLogin sees
 * fresh parameters only after getParams has succeeded. Failures come in two styles: exceptions are
 * caught and emitted as false or an error response, while Either results are branched on Error or
 * Ok.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.domain.usecases.AppCoreUseCase
import cl.teldetor.taximetro.domain.usecases.CarreraUseCase
import cl.teldetor.taximetro.domain.usecases.TaximetroUseCase
import cl.teldetor.taximetro.domain.usecases.UserActionsUsecase
import cl.teldetor.taximetro.domain.usecases.appCoreUseCase
import cl.teldetor.taximetro.domain.usecases.carreraUsecase
import cl.teldetor.taximetro.domain.usecases.taximetroUseCase
import cl.teldetor.taximetro.domain.usecases.userActionsUsecase
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.presentation.helpers.VOT_SETTING_IS_APP_DOWNLOADED
import cl.teldetor.taximetro.presentation.helpers.VotDataStore
import cl.teldetor.taximetro.presentation.helpers.VotLiveResponse
import cl.teldetor.taximetro.presentation.helpers.finishActivityFromCarrera
import cl.teldetor.taximetro.presentation.helpers.validateBackgroundLocation
import cl.teldetor.taximetro.presentation.helpers.validateGeneralPermissions
import cl.teldetor.taximetro.presentation.helpers.validateOverlay
import cl.teldetor.taximetro.presentation.mappers.toCarreraPresenter
import cl.teldetor.taximetro.presentation.mappers.toChoferPresenter
import cl.teldetor.taximetro.presentation.mappers.toDeviceInfoEntity
import cl.teldetor.taximetro.presentation.mappers.toParametroPresenter
import cl.teldetor.taximetro.presentation.mappers.toPresentationModel
import cl.teldetor.taximetro.presentation.mappers.toUpdateStatePresenter
import cl.teldetor.taximetro.presentation.mappers.toUserActionRequestEntity
import cl.teldetor.taximetro.presentation.presenters.DeviceInfoRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.UserActionRequestRequestPresenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashViewModel(
    private val appCore: AppCoreUseCase = appCoreUseCase,
    private val userActions: UserActionsUsecase = userActionsUsecase,
    private val carrera: CarreraUseCase = carreraUsecase,
    private val taximetro: TaximetroUseCase = taximetroUseCase,
) : ViewModel() {
    /**
     * Emits false at once when idChofer is -1; otherwise emits true only when a local chofer
     * record exists, after storing it as VOTChile.chofer.
     */
    fun checkLogin() = liveData(Dispatchers.IO)  {
        if (VOTChile.parametro.idChofer == -1) emit(false)
        else try {
            val chofer = userActions.getChoferDataFromLocal()
            if (chofer != null) {
                VOTChile.chofer = chofer.toChoferPresenter()
                emit(true)
            } else emit(false)
        } catch (e: Exception) {
            // Any failure while loading the local chofer is printed and reported as not logged in.
            e.printStackTrace()
            emit(false)
        } }

    fun checkInternet() = liveData(Dispatchers.IO) {
        emit(appCore.isServerAvailable())
    }

    fun uploadDeviceInfo() = liveData(Dispatchers.IO) {
        // Loading is emitted first so observers can show progress until the upload result or error
        // arrives.
        emit(VotLiveResponse.loading())
        try {
            val info = DeviceInfoRequestPresenter().toDeviceInfoEntity()
            val response = VotLiveResponse.success(appCore.uploadInfo(info))
            emit(response)
        } catch (ex: Exception) {
            emit(VotLiveResponse.error(ex.message ?: "Error"))
        }
    }

    fun getParams() = liveData(Dispatchers.IO) {
        val response = appCore.getParams(VOTChile.androidID())
        when (response) {
            is Either.Error -> {
                // The error payload itself is emitted here, while the Ok branch emits true, so
                // observers receive mixed value types and must check which one arrived.
                emit(response.data)
            }
            is Either.Ok -> {
                VOTChile.parametro = response.data.toParametroPresenter()
                VOTChile.movil = response.data.toParametroPresenter().movil
                emit(true)
            }
        }
    }

    /**
     * The && chain short-circuits, so the background location and overlay checks run only after
     * the earlier checks have passed.
     */
    fun validateAllPermissionsForSplash(ctx: Context) = validateGeneralPermissions(ctx) &&
            validateBackgroundLocation(ctx) &&
            validateOverlay(ctx)


    fun checkCarreraAndRedirect(activity: Activity) = liveData(Dispatchers.IO) {
        // On Ok, the carrera is stored globally before finishActivityFromCarrera runs, and that
        // call's result becomes the emitted value.
        val response = carrera.getCarreraFromServer(UserActionRequestRequestPresenter().toUserActionRequestEntity())
        when (response) {
            is Either.Error -> {
                response.data.printStackTrace()
                emit(false)
            }
            is Either.Ok -> {
                VOTChile.carrera = response.data.toCarreraPresenter()
                emit(activity.finishActivityFromCarrera())
            }
        }
    }

    fun getLocaldataTax() = liveData(Dispatchers.IO) {
        try {
            val data = taximetro.getDataTax()
            // Missing local data yields a success holding null, not an error.
            val response = data?.toPresentationModel()
            emit(VotLiveResponse.success(response))
        } catch (ex: Exception) {
            emit(VotLiveResponse.error(ex.message ?: "Error Occurred!"))
        }
    }

    fun setDownloadUpdateFalse(ctx: Context) {
        val dataStore = VotDataStore(ctx)
        // The write runs in viewModelScope, so this method returns before it completes, and the
        // write is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            dataStore.putPreference(VOT_SETTING_IS_APP_DOWNLOADED, false)
        }
    }

    fun checkUpdateState() = liveData(Dispatchers.IO) {
        val response = appCore.getUpdateState(VOTChile.currentVersion.channelType)
        when (response) {
            is Either.Error -> {
                response.data.printStackTrace()
                emit(false)
            }
            is Either.Ok -> {
                val updateState = response.data.toUpdateStatePresenter()
                // Stored before emitting, so an observer reacting to true can read
                // VOTChile.appUpdateInfo.
                VOTChile.appUpdateInfo = updateState
                emit(updateState.appNeedsUpdate())
            }
        }
    }
}

/*
 * Exposes two remote configuration checks to the UI as LiveData, both running on Dispatchers.IO.
 * checkDBVersion compares the version saved in VotDataStore with the one from FirebaseUsecase,
 * saves the remote value when they differ, and emits whether they matched. fetchEndpoints loads
 * domain data, publishes it in the shared VOTChile.baseEndpoints, and emits whether its app domain
 * looks like a URL.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.domain.usecases.FirebaseUsecase
import cl.teldetor.taximetro.domain.usecases.firebaseUsecase
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.helpers.VOT_SETTING_LOCAL_FIREBASE_VERSION
import cl.teldetor.taximetro.presentation.helpers.VotDataStore
import cl.teldetor.taximetro.presentation.mappers.toBaseEndpointsPresenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirebaseViewModel(private val firebaseRealTime: FirebaseUsecase = firebaseUsecase) :
    ViewModel() {

    suspend fun getFBVersion() = firebaseRealTime.getVersion()

    /** Emits true when the locally stored database version matches the remote one. */
    fun checkDBVersion(ctx: Context): LiveData<Boolean> = liveData(Dispatchers.IO) {
        val votDataStore = VotDataStore(ctx)
        // "no_value" is the fallback when no version has been saved yet, and it counts as a
        // mismatch.
        var localVersion = votDataStore.getFirstPreference(
            VOT_SETTING_LOCAL_FIREBASE_VERSION, "no_value"
        )
        val newVersion = firebaseRealTime.getVersion()

        VotUtils.printDebug(newVersion)
        VotUtils.printDebug("Version Local : $localVersion")
        // On first run, or after the remote version changes, the new value is stored and false is
        // emitted; a later call with the same remote version finds a match and emits true.
        if (localVersion == "no_value" || localVersion != newVersion)
            updateLocalFirebaseDBVersion(newVersion, votDataStore)
        else {
            emit(true)
            return@liveData
        }
        emit(false)
    }

    private suspend fun updateLocalFirebaseDBVersion(
        newVersion: String, votDataStore: VotDataStore
    ) {
        // The write runs as its own coroutine in viewModelScope, so neither the caller nor the
        // emit(false) that follows waits for it to finish.
        viewModelScope.launch {
            votDataStore.putPreference(VOT_SETTING_LOCAL_FIREBASE_VERSION, newVersion)
            VotUtils.printDebug("Firebase nueva version : $newVersion")
        }
    }

    /** Loads the base endpoints and emits whether the app domain is a usable URL. */
    fun fetchEndpoints(appType: String): LiveData<Boolean> = liveData(Dispatchers.IO) {
        try {
            val baseEndpointsEntity = firebaseRealTime.getDominios(false)
            val baseEndpointsPresenter = baseEndpointsEntity.toBaseEndpointsPresenter()
            // The mapped endpoints are published before the domain test, so they stay set even
            // when false is emitted.
            VOTChile.baseEndpoints = baseEndpointsPresenter
            emit(baseEndpointsPresenter.appDomain.contains("http"))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            emit(false)
        }
    }
}

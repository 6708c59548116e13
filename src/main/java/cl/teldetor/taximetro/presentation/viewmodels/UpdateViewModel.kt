/*
 * Writes and reads a saved flag marking the app as downloaded, creating a VotDataStore from the
 * given context on each call.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cl.teldetor.taximetro.presentation.helpers.VOT_SETTING_IS_APP_DOWNLOADED
import cl.teldetor.taximetro.presentation.helpers.VotDataStore
import kotlinx.coroutines.launch

class UpdateViewModel : ViewModel() {
    fun setDownloadTrue(ctx: Context) {
        val votDataStore = VotDataStore(ctx)
        // The write runs in viewModelScope, so the caller does not wait for it.
        viewModelScope.launch {
            votDataStore.putPreference(VOT_SETTING_IS_APP_DOWNLOADED,true)
        }
    }

    suspend fun isAppDownloaded(ctx: Context):Boolean{
        val votDataStore = VotDataStore(ctx)
        // Returns false when the flag was never stored.
        return votDataStore.getFirstPreference(VOT_SETTING_IS_APP_DOWNLOADED,false)
    }
}

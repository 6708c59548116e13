/*
 * Stores app settings in a Preferences DataStore through suspend helpers that read one value once,
 * set or remove a key, or wipe everything, so each must run inside a coroutine.
 */
package cl.teldetor.taximetro.presentation.helpers

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one DataStore per process for this file name, so every VotDataStore instance
 * shares the same stored data.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "vot_settings")

val VOT_SETTING_IS_APP_DOWNLOADED = booleanPreferencesKey("vot_setting_is_app_downloaded")
val VOT_SETTING_LOCAL_FIREBASE_VERSION = stringPreferencesKey("vot_setting_local_firebase_version")

class VotDataStore(private val context: Context) {
    private val dataSource: DataStore<Preferences> = context.dataStore

    // Takes the first emitted snapshot and stops collecting; an absent key yields defaultValue, so
    // a missing download flag read with false returns false.
    suspend fun <T> getFirstPreference(key: Preferences.Key<T>, defaultValue: T): T {
        return dataSource.data.map {
            it[key] ?: defaultValue
        }.first()
    }

    suspend fun <T> putPreference(key: Preferences.Key<T>, value: T) {
        dataSource.edit {
            it[key] = value
        }
    }

    suspend fun <T> removePreference(key: Preferences.Key<T>) {
        dataSource.edit {
            it.remove(key)
        }
    }

    suspend fun <T> clearAllPreference() {
        dataSource.edit {
            it.clear()
        }
    }
}

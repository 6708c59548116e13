/*
 * Fetches three values once each from a fixed root node of the Firebase Realtime Database: a
 * version string and two domain lists. Each call suspends until its get completes. A missing or
 * unconvertible value is logged and replaced by an empty result. A failed get itself is not
 * caught, because await sits outside the try.
 */
package cl.teldetor.taximetro.data.repository.sources.cloud

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.data.models.firebase.FbVotDomainsModel

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.tasks.await

class FirebaseCloudSource {

    /**
     * Every read resolves under this one root child, so "version" is read from
     * VOTChile.FB_MAIN_CHILD/version.
     */
    private var database: DatabaseReference = Firebase.database.reference.child(VOTChile.FB_MAIN_CHILD)

    suspend fun getDBVersion(): String {
        val snapshot = database.child("version")
            .get()
            .await()
        return try {
            // A missing node gives null, and the !! throws on it, so the catch returns an empty
            // string; the same happens when the value cannot be read as a String.
            snapshot.getValue(String::class.java)!!
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    suspend fun getEndpointsVOT(): FbVotDomainsModel {
        val snapshot = database.child("vot_domains")
            .get()
            .await()
        return try {
            snapshot.getValue(FbVotDomainsModel::class.java)!!
        } catch (e: Exception) {
            e.printStackTrace()
            // The "vot_domains" and "aero_domains" nodes map to the same FbVotDomainsModel shape
            // and share this same empty fallback.
            FbVotDomainsModel.empty()
        }
    }

    suspend fun getEndpointsAero(): FbVotDomainsModel {
        val snapshot = database.child("aero_domains")
            .get()
            .await()
        return try {
            snapshot.getValue(FbVotDomainsModel::class.java)!!
        } catch (e: Exception) {
            e.printStackTrace()
            FbVotDomainsModel.empty()
        }
    }

}

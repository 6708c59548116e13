/*
 * Listens for "FIREBASE_ACTION" broadcasts, reads the FirebaseMessage stored under
 * "FIREBASE_MESSAGE" and passes only its type to the callback. Broadcasts with any other action
 * are ignored.
 */
package cl.teldetor.taximetro.presentation.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import cl.teldetor.taximetro.presentation.services.firebase.FirebaseMessage
import cl.teldetor.taximetro.presentation.services.firebase.FirebaseMessageTypes

import java.io.Serializable

class FirebaseReceiver(val callback: (FirebaseMessageTypes) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "FIREBASE_ACTION") {
            val message = getSerializable(intent, FirebaseMessage::class.java)
            callback(message.type)
        }
    }

    /**
     * From API 33 up, the typed lookup is used and a missing extra throws NullPointerException;
     * older versions fall back to the untyped, deprecated call with an unchecked cast.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    private fun <T : Serializable> getSerializable(intent: Intent, clazz: Class<T>): T {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("FIREBASE_MESSAGE", clazz)!!
        } else {
            intent.getSerializableExtra("FIREBASE_MESSAGE") as T
        }
    }
}

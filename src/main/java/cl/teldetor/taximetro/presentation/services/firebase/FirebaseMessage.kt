package cl.teldetor.taximetro.presentation.services.firebase

import java.io.Serializable

/**
 * Travels as the "FIREBASE_MESSAGE" extra of the "FIREBASE_ACTION" broadcast.
 */
data class FirebaseMessage(val type: FirebaseMessageTypes) : Serializable

package cl.teldetor.taximetro.presentation.services.firebase

import android.content.Intent

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives the push messages and hands their "reason" on to the open screen as the
 * "FIREBASE_ACTION" broadcast that FirebaseReceiver listens to. Unknown reasons are ignored.
 */
class VotFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val type = when (remoteMessage.data["reason"]) {
            "nuevaCarrera" -> FirebaseMessageTypes.NUEVA_CARRERA
            "carrera_cancelada" -> FirebaseMessageTypes.CARRERA_CANCELADA
            "cambioEstado" -> FirebaseMessageTypes.CAMBIO_ESTADO
            "refresh" -> FirebaseMessageTypes.REFRESH
            "aBordoCliente" -> FirebaseMessageTypes.A_BORDO_CLIENTE
            "mensajeCliente" -> FirebaseMessageTypes.MENSAJE_CLIENTE
            "stop_sos" -> FirebaseMessageTypes.STOP_SOS
            "sos_a_salvo" -> FirebaseMessageTypes.SOS_A_SALVO
            "cliente_calle" -> FirebaseMessageTypes.CLIENTE_CALLE
            else -> return
        }
        sendBroadcast(
            Intent("FIREBASE_ACTION").setPackage(packageName)
                .putExtra("FIREBASE_MESSAGE", FirebaseMessage(type))
        )
    }
}

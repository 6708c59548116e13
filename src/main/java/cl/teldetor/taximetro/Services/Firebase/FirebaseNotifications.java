/*
 * Turns push data messages into app reactions: it reads the "reason" value and, for each
 * recognised reason, posts a MessageEvent or DialogMessage on the default EventBus, or asks
 * VotApplication.carrera to reload the current ride. While the app is in the background,
 * handleIntent skips normal message handling and launches Splash the way the launcher would.
 * Dispatch to onMessageReceived goes through super.handleIntent, which is called only in the
 * foreground branch. The service registers on the EventBus in onCreate and unregisters in
 * onDestroy, and onCreate also posts a string event to other subscribers.
 */
package cl.teldetor.taximetro.Services.Firebase;

import android.content.Intent;

import cl.teldetor.taximetro.ClasesApp.DialogMessage;
import cl.teldetor.taximetro.ClasesApp.MessageEvent;
import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.presentation.screens.Splash;
import cl.teldetor.taximetro.VotApplication;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FirebaseNotifications extends FirebaseMessagingService {

    public static String TAG = "DEVELOP_FIREBASE";

    @Override
    public void handleIntent(Intent intent) {

        // This check picks one of two paths: bring the app up through Splash, or let the base
        // class parse the intent and dispatch it.
        if (Utils.isAppIsInBackground(getApplicationContext())) {

            Intent notificationIntent = new Intent(getApplicationContext(), Splash.class);

            // NEW_TASK is required because the activity is started from a service context, which
            // has no task of its own; ACTION_MAIN with CATEGORY_LAUNCHER matches how the launcher
            // starts the app.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(notificationIntent);

        } else {
            super.handleIntent(intent);
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getData() != null) {

            // The reason value selects the branch; the checks are separate ifs, but since the
            // reasons are distinct strings each value matches at most one, and unknown values do
            // nothing.
            String tag = (String) remoteMessage.getData().get("reason");
            String mensaje = "";

            // Status changes and cancellations share one event shape: the server text plus the
            // reason itself as the tag.
            if (tag.equals("cambioEstado") || tag.equals("carrera_cancelada")) {
                mensaje = (String) remoteMessage.getData().get("mensaje");
                //ASUNTO DE CARRERA
                EventBus.getDefault().post(new MessageEvent(mensaje,tag));
            }

            if (tag.equals("nuevaCarrera")) {

                //ABRE ACTIVITY DE NUEVA CARRERA
                if(Utils.isAppIsInBackground(getApplicationContext())){
                    // In the background an activity is first brought up through Utils.newAct; in
                    // both cases the current ride is then reloaded with true.
                    Utils.newAct(getApplicationContext());
                }
                //CARRERA
                VotApplication.carrera.getCarreraActual(true);
            }

            // The text comes from the confirmacion key, and the event tag is confirmacion rather
            // than the reason.
            if (tag.equals("aBordoCliente")) {
                mensaje = (String) remoteMessage.getData().get("confirmacion");
                EventBus.getDefault().post(new MessageEvent(mensaje,"confirmacion"));
            }

            if (tag.equals("refresh")) {
                EventBus.getDefault().post(new MessageEvent("","refresh"));
            }

            if (tag.equals("mensajeCliente")) {
                String titulo = (String) remoteMessage.getData().get("titulo");
                mensaje = (String) remoteMessage.getData().get("mensaje");
                EventBus.getDefault().post(new DialogMessage(titulo,mensaje));
            }

            // Two events are posted: one tagged with the reason and carrying the server text, and
            // a second tagged SOS with the text stop_sos; sos_a_salvo below posts the same second
            // event.
            if (tag.equals("stop_sos")) {
                mensaje = (String) remoteMessage.getData().get("mensaje");
                EventBus.getDefault().post(new MessageEvent(mensaje,"stop_sos"));
                EventBus.getDefault().post(new MessageEvent("stop_sos","SOS"));
            }
            if (tag.equals("sos_a_salvo")) {
                mensaje = (String) remoteMessage.getData().get("mensaje");
                EventBus.getDefault().post(new MessageEvent(mensaje,"sos_a_salvo"));
                EventBus.getDefault().post(new MessageEvent("stop_sos","SOS"));
            }
            if (tag.equals("cliente_calle")) {
                // Unlike nuevaCarrera, the ride is reloaded with false and nothing is posted.
                VotApplication.carrera.getCarreraActual(false);
            }

        }


    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Pairs with the unregister in onDestroy; EventBus refuses to register a subscriber with
        // no @Subscribe method, which onString provides.
        EventBus.getDefault().register(this);

        // Same background check as handleIntent, run each time the service is created.
        if(Utils.isAppIsInBackground(getApplicationContext())) {
            Utils.log("APP ES EN BACKGROUND, DEBERIA SALIR");
            Utils.newAct(getApplicationContext());
        }

        // This posts a plain String, so every registered String subscriber receives it, including
        // this service's own onString.
        EventBus.getDefault().post("NUEVA_CARRERA_FIREBASE");

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onString(String string) {

    }

}

package cl.teldetor.taximetro.Services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import cl.teldetor.taximetro.ClasesApp.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Driver's SOS alert: posts the START_SOS event (which the location service sends on the socket)
 * at once and then every SOS_INTERVAL ms, and the String "SOS_RUNNING" for the screens, until the
 * central ends the SOS with the event whose message is "stop_sos". Then it stops itself.
 */
public class SOS extends Service {
    private static String TAG = "DEVELOP_SOS";
    public static final long SOS_INTERVAL = 20000;

    private Handler handler;
    private boolean running = false;

    private final Runnable sendSos = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "run: START_SOS");
            EventBus.getDefault().post(new MessageEvent("START_SOS", "CHOFER PIDE AYUDA"));
            EventBus.getDefault().post("SOS_RUNNING");
            handler.postDelayed(this, SOS_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        handler = new Handler(Looper.getMainLooper());
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A second start while the alert runs does not start a second loop.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!running) {
            running = true;
            handler.post(sendSos);
        }
        return START_NOT_STICKY;
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.message.equals("stop_sos")) {
            Log.d(TAG, "onMessageEvent: stop_sos");
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(sendSos);
        running = false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Runs as a started, unbound service that speaks text aloud and plays a beep in response to
 * Paquete events on the EventBus. A TextToSpeech engine is created in onCreate, and its
 * asynchronous onInit picks a Spanish (Chile) or English (US) locale from the language stored
 * through AdminSQLiteOpenHelper. It sets reader_ready only when that locale is usable. speak drops
 * text while reader_ready is false, and a "cambio_idioma" string event rebuilds the engine so the
 * language is chosen again.
 */
package cl.teldetor.taximetro.Services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import cl.teldetor.taximetro.ClasesApp.Paquete;
import cl.teldetor.taximetro.ClassesMain.AdminSQLiteOpenHelper;
import cl.teldetor.taximetro.R;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReaderService extends Service implements TextToSpeech.OnInitListener {
    public TextToSpeech textToSpeech;
    public MediaPlayer mp;
    public static String TAG = "DEVELOP_TTS";
    /**
     * Set only by onInit once a usable language is applied and cleared when the engine is rebuilt;
     * text sent before that point is logged and lost, not queued.
     */
    public boolean reader_ready = false;

    public ReaderService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        EventBus.getDefault().register(this);

        textToSpeech = new TextToSpeech(this, this);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        textToSpeech.shutdown();

    }


    @Override
    public void onInit(int status) {
        int result;

        // Any stored value other than ESP falls to the English branch.
        String idioma = AdminSQLiteOpenHelper.getIdioma(getApplicationContext());

        if (status == TextToSpeech.SUCCESS) {

            if (idioma.equals("ESP")) {
                Locale locale = new Locale("spa", "CL");
                result = textToSpeech.setLanguage(locale);
            } else {
                Locale locale = new Locale("eng", "US");
                result = textToSpeech.setLanguage(locale);
            }

            // A pitch below 1.0 gives a slightly lower voice; it is applied even when the language
            // turns out unsupported.
            textToSpeech.setPitch((float) 0.8);

            // Missing data or an unsupported language leaves reader_ready false; every other
            // setLanguage result enables speaking.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e(TAG, "This Language is not supported");
            } else {
                reader_ready = true;
            }
        } else {
            Log.e(TAG, "Initilization Failed!");
            Log.d(TAG, "Failed!: status: " + status);
        }

    }

    public void speak(String text) {
        if (reader_ready) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // QUEUE_ADD appends rather than interrupting, and the 100 ms silence after each
                // utterance separates consecutive messages; the older-API branch has no such
                // pause.
                textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, null);
                textToSpeech.playSilentUtterance(100, TextToSpeech.QUEUE_ADD, null);
            } else {
                textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
            }
        } else {
            Log.d(TAG, "speak: READER NOT READY");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Paquete(Paquete paquete) {

        if (paquete.tipo.equals("reader")) {
            speak((String) paquete.object);
        }

        if (paquete.tipo.equals("beep")) {
            // The previous player is released before a new one is created, so a rapid beep cuts
            // off the earlier sound and only one player is held at a time.
            if (mp != null) {
                mp.release();
            }
            mp = MediaPlayer.create(this, R.raw.beep_2);
            mp.start();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onString(String string) {

        if (string.equals("cambio_idioma")) {
            reader_ready = false;
            // The old engine is shut down before its replacement is built; the new engine's onInit
            // reads the stored language again.
            textToSpeech.shutdown();
            textToSpeech = new TextToSpeech(this, this);
        }

    }

}

/*
 * Wraps an Android TextToSpeech engine in a bindable service and lets any code speak text through
 * the static readText. onCreate builds the engine. Only a successful init callback sets the
 * language and pitch and turns readerReady on, and onDestroy turns it off before shutting the
 * engine down. Until the engine is ready, readText drops its text, so the service must be created
 * and its engine initialised before anything is heard.
 */
package cl.teldetor.taximetro.presentation.services.reader

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.speech.tts.TextToSpeech

import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.votVoice.VotVoice

class VotReaderService : Service() {

    private val localBinder = LocalBinder()

    companion object {
        private lateinit var tts: TextToSpeech
        private var readerReady = false

        // Each call sets the locale again, then queues the text and 100 ms of silence behind
        // anything already queued, so consecutive texts are spoken in order with a short gap
        // between them.
        fun readText(txt:String) {
            if(readerReady) {
                tts.language = VotVoice.getLocale()
                tts.speak(txt, TextToSpeech.QUEUE_ADD, null, null)
                tts.playSilentUtterance(100, TextToSpeech.QUEUE_ADD, null)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        tts = TextToSpeech(applicationContext,
            TextToSpeech.OnInitListener { status ->
                if (status == TextToSpeech.SUCCESS) {
                    tts.language = VotVoice.getLocale()
                    tts.setPitch(0.8f)
                    readerReady = true
                    VotUtils.printDebug("TTS INICIALIZADO")
                } else {
                    if (status == TextToSpeech.LANG_MISSING_DATA) {
                        VotUtils.printDebug("Error al inicializar TTS : LANG_MISSING_DATA")
                    }
                    if (status == TextToSpeech.LANG_NOT_SUPPORTED) {
                        VotUtils.printDebug("Error al inicializar TTS : LANG_NOT_SUPPORTED")
                    }
                }
            })
    }

    override fun onBind(intent: Intent?): IBinder {
        return localBinder
    }


    inner class LocalBinder : Binder() {
        internal val service: VotReaderService
            get() = this@VotReaderService
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    override fun onDestroy() {
        readerReady = false
        tts.stop()
        tts.shutdown()
        super.onDestroy()
    }
}

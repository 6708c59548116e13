/*
 * Shows an incoming ride offer to the driver and waits up to 20 seconds for an answer, with a loud
 * alert sound, a seconds counter and a matching circular progress ring. Sliding the accept control
 * sends the acceptance through the view model. Confirming the reject dialog, or letting the
 * countdown expire, both go through rechaza, which sends the rejection and returns to Espera.
 * While the screen exists, a non-exported broadcast receiver listens for Firebase messages; a
 * cancellation from the dispatch center stops the sound and timer and leads back to Espera.
 */
package cl.teldetor.taximetro.presentation.screens

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.databinding.ActivityAceptaCarreraBinding
import cl.teldetor.taximetro.presentation.helpers.FirebaseReceiver
import cl.teldetor.taximetro.presentation.helpers.VotLiveDataObserver
import cl.teldetor.taximetro.presentation.helpers.customViews.VotBaseDialog
import cl.teldetor.taximetro.presentation.helpers.hide
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.helpers.onSlide
import cl.teldetor.taximetro.presentation.services.firebase.FirebaseMessageTypes
import cl.teldetor.taximetro.presentation.viewmodels.AceptaCarreraViewModel

class AceptaCarrera : BaseActivity(){

    // The driver has 20 seconds to answer; when time runs out the ride is rejected
    private val timerRespuesta: CountDownTimer = object : CountDownTimer(20000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 14999 ms remaining displays as 14.
            val contador = (millisUntilFinished / 1000).toInt()
            binding.contadorTimerAcepta.text = Integer.valueOf(contador).toString()
        }

        override fun onFinish() {
            // Uses viewModel and mediaPlayer, both assigned during onCreate, which completes long
            // before the 20 seconds run out.
            rechaza()
        }
    }

    /**
     * Created and registered in initReceivers; unregistered in onDestroy.
     */
    private lateinit var firebaseReceiver : FirebaseReceiver
    lateinit var binding : ActivityAceptaCarreraBinding
    lateinit var viewModel : AceptaCarreraViewModel
    private lateinit var mediaPlayer: MediaPlayer
    private var flagAceptada = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAceptaCarreraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        initView()
        initReceivers()
        initViewModel()

        startSound()
    }

    private fun initReceivers(){
        firebaseReceiver = FirebaseReceiver(this::onFirebaseMessage)
        // Below API 33 the flag goes through ContextCompat; from API 33 the platform method takes
        // RECEIVER_NOT_EXPORTED directly. Either way, only broadcasts from inside the app reach
        // the receiver.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                this,
                firebaseReceiver,
                IntentFilter("FIREBASE_ACTION"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                firebaseReceiver,
                IntentFilter("FIREBASE_ACTION"),
                RECEIVER_NOT_EXPORTED
            )
        }
    }


    fun onFirebaseMessage(type : FirebaseMessageTypes){
        when(type){
            FirebaseMessageTypes.CARRERA_CANCELADA ->{
                mediaPlayer.stop()
                timerRespuesta.cancel()
                // The positive action opens Espera and closes this screen; passing null gives the
                // dialog no negative action. Other message types are ignored.
                VotBaseDialog(this).actionDialog("Carrera Cancelada", "La central canceló el servicio", { _, _ ->
                    run {
                        startActivity(Intent(this,Espera::class.java))
                        finish()
                    }
                },null)
            }
            else -> {}
        }
    }

    private fun startSound(){
        // MediaPlayer.create returns an already prepared player, so start can be called without
        // prepare.
        mediaPlayer = MediaPlayer.create(baseContext, R.raw.nueva_carrera)
        val audioManager: AudioManager = baseContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        try {
            // Raises the music stream to its maximum so the alert is audible. If this throws, the
            // exception is only printed and the sound still plays.
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                0
            );
        }catch (exception : Exception){
            exception.printStackTrace()
        }
        mediaPlayer.start()

    }


    private fun initView(){
        binding.aceptaCarreraButton.onSlide {
            aceptaCarrera()
        }

        binding.rechazaCarreraButton.onClick {
            // The negative action does nothing, so backing out leaves the countdown running.
            VotBaseDialog(this).actionDialog("Rechazar Carrera", "Seguro que desea rechazar el servicio?", { _, _ ->
                rechaza()
            },{ _, _ -> })

        }
        // The ride code comes from the shared VOTChile.carrera object.
        binding.aceptaCarreraCodigo.text = VOTChile.carrera.id.toString()
        timerRespuesta.start()
        // The 20000 ms animation length matches the countdown, so the ring fills in step with the
        // timer.
        binding.circleProgressView.setProgressWithAnimation(100f, 20000)
        binding.circleProgressView.textEnabled = false
        binding.circleProgressView.setInterpolator(LinearInterpolator())
    }

    private fun initViewModel(){
        viewModel = ViewModelProvider(this)[AceptaCarreraViewModel::class.java]
    }

    private fun rechaza(){
        timerRespuesta.cancel()
        mediaPlayer.stop()
        // The LiveData result is handled by VotLiveDataObserver, whose callback returns to Espera.
        viewModel.rechazaCarrera(this).observe(this) { response ->
            VotLiveDataObserver(this, response) {
                startActivity(Intent(this, Espera::class.java))
                this.finish()
            }
        }
    }

    private fun aceptaCarrera() {
        // Hiding reject and cancelling the timer keep the ride from being rejected after it was
        // accepted. The empty callback means this screen does not navigate on its own.
        binding.rechazaCarreraButton.hide()
        flagAceptada = true
        timerRespuesta.cancel()
        mediaPlayer.stop()
        val response = viewModel.aceptaCarrera(this)
        response.observe(this){
            res -> VotLiveDataObserver(this, res){}
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        timerRespuesta.cancel()
        // The guard avoids an UninitializedPropertyAccessException if the screen is destroyed
        // before startSound ran.
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
        // Unregistering throws if the receiver was never registered, so the error is caught and
        // printed.
        try {
            unregisterReceiver(firebaseReceiver)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

}

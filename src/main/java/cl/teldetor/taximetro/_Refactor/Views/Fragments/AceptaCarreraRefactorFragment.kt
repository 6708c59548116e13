/*
 * Presents an incoming ride offer with a countdown, a sound played at full music volume and the
 * customer details, and lets the driver accept by sliding or reject by tapping. onViewCreated sets
 * up the media player, the offline store and the timer. When the timer expires it rejects or
 * accepts automatically, depending on a parameter. Accepting first writes location and time to
 * TerminoOffline, then sends the request through the view model. Rejecting deletes that offline
 * record before sending. Both calls retry on error, show one shared loading dialog, and end by
 * opening EnCamino or Splash and finishing the host activity.
 */
package cl.teldetor.taximetro._Refactor.Views.Fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import cl.teldetor.taximetro.ClasesApp.TerminoOffline
import cl.teldetor.taximetro.ClassesMain.AdminSQLiteOpenHelper
import cl.teldetor.taximetro.ClassesMain.Utils
import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.VotApplication
import cl.teldetor.taximetro._Refactor.Data.Remote.Source.CarreraDataSource
import cl.teldetor.taximetro._Refactor.Data.Remote.Utils.RetrofitBuilder
import cl.teldetor.taximetro._Refactor.Models.Request.Carrera.AceptaCarreraRequest
import cl.teldetor.taximetro._Refactor.Models.Request.Carrera.RechazaCarreraRequest
import cl.teldetor.taximetro._Refactor.ViewModel.AceptaCarrera.AceptaCarreraViewModel
import cl.teldetor.taximetro._Refactor.ViewModel.MyViewModelFactory
import cl.teldetor.taximetro._Refactor.Views.Utils.Dialogos.LoadingDialog
import cl.teldetor.taximetro._Refactor.Views.Utils.Dialogos.OkDialog
import cl.teldetor.taximetro.databinding.FragmentAceptaCarreraRefactorBinding
import cl.teldetor.taximetro.presentation.helpers.Status
import cl.teldetor.taximetro.presentation.screens.EnCamino
import cl.teldetor.taximetro.presentation.screens.Splash

import com.ncorti.slidetoact.SlideToActView

import org.greenrobot.eventbus.EventBus

class AceptaCarreraRefactorFragment : Fragment() {

    val esperaActivity : FragmentActivity get() = requireActivity()
    /**
     * Set to true only by the slide listener; the reject button checks it so a tap after accepting
     * sends no rejection.
     */
    var flag_aceptada = false
    /**
     * Holds the phone time read when offline acceptance data is recorded.
     */
    lateinit var hora_registro : String
    lateinit var mediaPlayer : MediaPlayer
    lateinit var terminoOffline: TerminoOffline
    /**
     * Created in onViewCreated; the slide listener and CallRechazaCarrera cancel it, so neither
     * may run before onViewCreated.
     */
    lateinit var timerRespuesta : CountDownTimer
    /**
     * One instance shared by every attempt: it is shown only when intentos is 0 and dismissed on
     * SUCCESS or once retries are exhausted, so it stays up across automatic retries.
     */
    var loadingDialog : DialogFragment = LoadingDialog()
    //DATA BINDING
    lateinit var binding : FragmentAceptaCarreraRefactorBinding
    //VIEW MODEL
    lateinit var viewModel : AceptaCarreraViewModel

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Utils.log("agrgando")
        if (!isAdded) {
            parentFragmentManager.putFragment(outState, "AceptaCarreraFragment", this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAceptaCarreraRefactorBinding.inflate(inflater, container, false)
        //ViewModel
        val retrofitBuilder = RetrofitBuilder()
        val carreraDataSource = CarreraDataSource(retrofitBuilder.carreraApiService)
        val factory = MyViewModelFactory(carreraDataSource)
        // Scoped to this fragment; the factory supplies the CarreraDataSource built from the
        // Retrofit carrera service.
        viewModel = ViewModelProvider(this, factory)[AceptaCarreraViewModel::class.java]

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is created in onViewCreated, so the check avoids touching an unset lateinit
        // when the view is torn down earlier.
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //instancia sonido y db
        mediaPlayer = MediaPlayer.create(context, R.raw.nueva_carrera)
        terminoOffline = TerminoOffline(context)

        // Tiempo de respuesta (en segundos en los parametros)
        val tiempo : String = VotApplication.parametro["TIEMPO_ACEPTA_CARRERA"]
        // Fallback of 20000 ms, used when the parameter does not parse as an integer; a value of
        // "15" gives 15000 ms.
        var tiempo_acepta = 20000
        try {
            tiempo_acepta = tiempo.toInt() * 1000
        } catch (ignored: Exception) {

        }
        // Sube Volumen
        val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Raises the music stream to its maximum with no flags, so no volume UI is shown, which
        // makes the offer sound audible.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0)

        //LISTENER
        binding.aceptaCarreraButton.onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
            // Stops the countdown and sound before anything else, so onFinish cannot also fire an
            // automatic accept or reject.
            override fun onSlideComplete(view: SlideToActView) {
                //Se vuelve invisible el boton rechaza para que no se vuelva a presionar
                binding.rechazaCarreraButton.visibility = View.GONE
                flag_aceptada = true
                timerRespuesta.cancel()
                mediaPlayer.stop()
                addDataOffline()
                CallAceptaCarrera(0)
            }
        }

        //listener rechaza carrera
        if (VotApplication.parametro["LEGAL_RECHAZA_CARR"].equals("SI")) {
            binding.rechazaCarreraButton.setOnClickListener{
                if (!flag_aceptada) {
                    // Clears any offline acceptance data before the rejection is sent.
                    terminoOffline.delete()
                    CallRechazaCarrera(0)
                }
            }
        } else {
            binding.rechazaCarreraButton.visibility = View.GONE
        }

        // Configurar timer modificación progressBar circular
        binding.contadorTimerAcepta.text = tiempo
        timerRespuesta = object : CountDownTimer(tiempo_acepta.toLong(), 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(l: Long) {
                // Integer division truncates, so 19999 ms remaining shows as 19.
                val segundos = (l / 1000).toInt()
                binding.contadorTimerAcepta.text = segundos.toString() + ""
            }

            override fun onFinish() {
                // Only the exact value "RECHAZA" rejects automatically; any other value, including
                // a missing one, records offline data and accepts.
                if (VotApplication.parametro["ACCION_POST_20_SEG"] == "RECHAZA") {
                    terminoOffline.delete()
                    CallRechazaCarrera(0)
                } else {
                    addDataOffline()
                    CallAceptaCarrera(0)
                }
            }
        }.start()

        // Animates to full over tiempo_acepta, the same span as the countdown, so the ring fills
        // as the timer ends.
        binding.circleProgressView.setProgressWithAnimation(100f, tiempo_acepta)
        binding.circleProgressView.setTextEnabled(false)
        binding.circleProgressView.setInterpolator(LinearInterpolator())

        //inicia sonido
        mediaPlayer.start()

        // Cargar data
        showData()
    }


    fun showData() {
        //INFO CLIENTE
        if (VotApplication.parametro["CARRERA_CIEGA"] != "SI") {
            binding.infoServicioAcepta.visibility = View.VISIBLE
                binding.direccionClienteAcepta.text = VotApplication.carrera["DIR_INICIO"]
            // An empty reference name is replaced by "NO INDICADO".
            if (VotApplication.carrera["NOMBRE_REFERENCIA"] == "") {
                binding.nombreClienteAcepta.text = "NO INDICADO"
            } else {
                    binding.nombreClienteAcepta.text = VotApplication.carrera["NOMBRE_REFERENCIA"]
            }
        } else {
            binding.infoServicioAcepta.visibility = View.GONE
            binding.nombreClienteAcepta.text = "-"
            binding.direccionClienteAcepta.text = "-"
        }
    }

    fun CallRechazaCarrera(intentos: Int) {
        // Tells EventBus subscribers that the acceptance countdown is over, then stops the local
        // timer and sound.
        EventBus.getDefault().post("STOP_TIMER_ACEPTA_CARRERA")
        timerRespuesta.cancel()
        mediaPlayer.stop()
        // The request carries the ride and driver ids plus the last location stored in SQLite.
        val ubicacion = AdminSQLiteOpenHelper.getLastLocation(context)
        // se crea el json
        val request = RechazaCarreraRequest()
        request.id_carrera = VotApplication.carrera["ID"]
        request.id_chofer = VotApplication.chofer.getId_chofer()
        request.id_movil = VotApplication.chofer.getMovil()
        request.lat = ubicacion.lt
        request.lon = ubicacion.ln
        request.id_emp = VotApplication.carrera["ID_EMP"]

        if (intentos == 0) {
            loadingDialog.show(requireFragmentManager(), "dialog_cargando")
        }

        // Each call creates a new request and observer, tied to the view lifecycle so no result is
        // delivered after the view is destroyed.
        viewModel.rechaza(request).observe(viewLifecycleOwner){ response ->
            val status = response.status
            val data = response.data
            when(status){
                Status.SUCCESS -> {
                    this.loadingDialog.dismiss()
                    // A refused rejection still clears the ride and returns to Splash, but only
                    // after the driver acknowledges the dialog.
                    if (data!!.ok) {
                        Toast.makeText(context, "Carrera Rechazada", Toast.LENGTH_SHORT).show()
                        VotApplication.carrera.deleteAll()
                        // Unregisters the activity from EventBus before launching Splash and
                        // finishing it.
                        EventBus.getDefault().unregister(esperaActivity)
                        val intent = Intent(context, Splash::class.java)
                        esperaActivity.startActivity(intent)
                        esperaActivity.finish()
                    } else {
                        val dialogo = OkDialog("Error", data.mensaje, "Ok")
                        dialogo.setListener { _, _ ->
                            VotApplication.carrera.deleteAll()
                            EventBus.getDefault().unregister(context)
                            val intent = Intent(context, Splash::class.java)
                            esperaActivity.startActivity(intent)
                            esperaActivity.finish()
                        }
                        dialogo.show(requireFragmentManager(), "AceptaCarrera")
                    }
                }
                Status.ERROR -> {
                    // intentos 0 through 4 retry immediately, so up to six requests go out before
                    // the dialog; "Reintentar" restarts at 0, which shows the loading dialog
                    // again.
                    if (intentos < 5) {
                        CallRechazaCarrera(intentos + 1)
                    } else {
                        this.loadingDialog.dismiss()
                        val dialogo = OkDialog("Error", "Fallo en la Conexion","Reintentar")
                        dialogo.setListener { _, _ ->
                            CallRechazaCarrera(0)
                        }
                        dialogo.show(requireFragmentManager(), "AceptaCarrera")
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * Records where and when the ride was accepted in TerminoOffline; both accept paths call this
     * before CallAceptaCarrera.
     */
    fun addDataOffline() {
        // se obtiene la hora
        hora_registro = Utils.getHoraTelefono()
        val ubicacion = AdminSQLiteOpenHelper.getLastLocation(context)
        terminoOffline.insert("LAT_ACEPTA", ubicacion.lt)
        terminoOffline.insert("LON_ACEPTA", ubicacion.ln)
        // Reads the clock again instead of reusing hora_registro, so the two values can differ
        // slightly.
        terminoOffline.insert("HORA_ACEPTA", Utils.getHoraTelefono())
    }

    /**
     * Does not stop the timer itself; the slide listener has already cancelled it, and onFinish
     * only runs once the timer has ended.
     */
    fun CallAceptaCarrera(intentos: Int) {
        Utils.log("Intentos: $intentos")
        val ubicacion = AdminSQLiteOpenHelper.getLastLocation(context)
        val request = AceptaCarreraRequest()
        request.id_carrera = VotApplication.carrera["ID"]
        // Both time fields are set from the phone clock at request time, and on each retry too.
        request.hora_fono = Utils.getHoraTelefono()
        request.hora_registro = Utils.getHoraTelefono()
        request.id_movil = VotApplication.chofer.getMovil()
        request.id_chofer = VotApplication.chofer.getId_chofer()
        request.id_emp = VotApplication.chofer.getId_emp()
        request.lat = ubicacion.lt
        request.lon = ubicacion.ln
        // The app user's email is taken from the current ride record.
        request.user_app_mail = VotApplication.carrera["USER_APP_MAIL"]

        if (intentos == 0) {
            this.loadingDialog.show(requireFragmentManager(), "AceptaCarrera-loading")
        }

        viewModel.acepta(request).observe(viewLifecycleOwner){ response ->
            val status = response.status
            when(status){
                Status.SUCCESS -> {
                    this.loadingDialog.dismiss()
                    // A refused acceptance clears the ride and returns to Splash once acknowledged,
                    // as a refused rejection does.
                    if (!response.data!!.ok) {
                        val dialogo = OkDialog("Error", response.data!!.mensaje, "Ok")
                        dialogo.setListener { _, _ ->
                            VotApplication.carrera.deleteAll()
                            EventBus.getDefault().unregister(esperaActivity)
                            esperaActivity.startActivity(Intent(context, Splash::class.java))
                            esperaActivity.finish()
                        }
                        dialogo.show(requireFragmentManager(), "AceptaCarrera")
                        return@observe
                    }
                    Toast.makeText(context, "Carrera Aceptada", Toast.LENGTH_LONG).show()
                    // On acceptance the stop event is posted, EnCamino opens with NEW_TASK and
                    // CLEAR_TOP, and the activity is unregistered from EventBus and finished.
                    EventBus.getDefault().post("STOP_TIMER_ACEPTA_CARRERA")
                    val intent = Intent(context, EnCamino::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    esperaActivity.startActivity(intent)
                    EventBus.getDefault().unregister(esperaActivity)
                    esperaActivity.finish()
                }
                Status.ERROR -> {
                    // The same retry rule as rejection: five automatic retries, then a dialog
                    // whose button starts over at attempt 0.
                    if (intentos < 5) {
                        CallAceptaCarrera(intentos + 1)
                    } else {
                        this.loadingDialog.dismiss()
                        val dialogo = OkDialog("Error", "Fallo en la Conexion","Reintentar")
                        dialogo.setListener { _, _ ->
                            CallAceptaCarrera(0)
                        }
                        dialogo.show(requireFragmentManager(), "AceptaCarrera")
                    }
                }
                else -> {}
            }
        }

    }

}

/*
 * Screen for the trip to pick up the passenger of the active ride, which is read from the shared
 * VOTChile.carrera. onCreate inflates the layout, creates the view model and registers a broadcast
 * receiver, then shows the ride details and wires the buttons. Back presses only show a dialog. A
 * ride-cancelled message returns the driver to Espera. Sliding the passenger-aboard control asks
 * the view model for a result and opens TaximetroActivity through VotLiveDataObserver. The
 * receiver registered in initFirebase is unregistered in onDestroy.
 */
package cl.teldetor.taximetro.presentation.screens

import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.databinding.ActivityEnCaminoV2Binding
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.helpers.FirebaseReceiver
import cl.teldetor.taximetro.presentation.helpers.ListFragmentManager
import cl.teldetor.taximetro.presentation.helpers.VotLiveDataObserver
import cl.teldetor.taximetro.presentation.helpers.customViews.VotBaseDialog
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.helpers.onSlide
import cl.teldetor.taximetro.presentation.presenters.EsperaTypeLists
import cl.teldetor.taximetro.presentation.services.firebase.FirebaseMessageTypes
import cl.teldetor.taximetro.presentation.viewmodels.EnCaminoViewModel

class EnCamino : BaseActivity() {

    lateinit var binding: ActivityEnCaminoV2Binding
    lateinit var viewModel: EnCaminoViewModel
    private lateinit var firebaseReceiver: FirebaseReceiver
    /**
     * Opens full-screen list fragments inside the en_camino_fragment_fullscreen container; it must
     * be built before addListeners, since the tariff button uses it.
     */
    private lateinit var listManager: ListFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnCaminoV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewModel()
        initView()
        VotUtils.validateVOTChileData(this)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[EnCaminoViewModel::class.java]
        val data = viewModel.setPantallaEnCamino()
        // The empty observer keeps the returned LiveData active for this activity's lifecycle; the
        // values it emits are not used here.
        data.observe(this) {}
        initFirebase()
    }

    private fun initFirebase() {
        firebaseReceiver = FirebaseReceiver { onFirebaseMessage(it) }
        // The receiver only listens to broadcasts sent from within this app
        ContextCompat.registerReceiver(
            this,
            firebaseReceiver,
            IntentFilter("FIREBASE_ACTION"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun initView() {
        supportActionBar?.hide()
        // The callback is enabled from the start, so back never leaves this screen, and the
        // dialog's action does nothing.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                VotBaseDialog(this@EnCamino).actionDialog(
                    "Salir",
                    "No es posible volver con una carrera activa.",
                    { d, i -> },
                    null
                )
            }


        })
        listManager =
            ListFragmentManager(supportFragmentManager, binding.enCaminoFragmentFullscreen, R.id.en_camino_fragment_fullscreen)
        // Reads the shared ride only once, at creation; later changes to VOTChile.carrera do not
        // reach these views.
        fillData()
        addListeners()
    }


    private fun onFirebaseMessage(type: FirebaseMessageTypes) {
        // Only a cancelled ride is handled; every other message type is ignored.
        when (type) {
            FirebaseMessageTypes.CARRERA_CANCELADA -> {
                VotUtils.playSound(this, R.raw.carrera_cancelada)
                val camino = this
                // Confirming the dialog opens Espera and finishes this screen, so the cancelled
                // ride's screen is not left on the back stack.
                VotBaseDialog(this).actionDialog("Carrera Cancelada",
                    "Lamentablemente se canceló la carrera activa.",
                    DialogInterface.OnClickListener { d, i ->
                        camino.startActivity(Intent(camino, Espera::class.java))
                        camino.finish()
                    },
                    null)
            }
            else -> {}
        }
    }

    private fun addListeners() {
        binding.enCaminoTarifarioButton.onClick {
            listManager.start(EsperaTypeLists.TARIFARIO_CENTRAL)
        }
        binding.enCaminoLlamadaButton.onClick {
            startCall()
        }
        binding.enCaminoMapsButton.onClick {
            startMaps()
        }
        binding.enCaminoPasajeroABordo.onSlide {
            val data = viewModel.setPasajeroABordo()
            val camino = this
            // Each slide makes a new request and attaches a new observer bound to this activity.
            data.observe(camino) { response ->
                VotLiveDataObserver(camino, response) {
                    val intent = Intent(camino, TaximetroActivity::class.java)
                    // NEW_TASK and CLEAR_TOP plus finish() keep the driver from returning here
                    // once the taximeter starts.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    camino.startActivity(intent)
                    camino.finish()
                }
            }
        }
    }

    private fun startMaps() {
        // Coordinates are needed for the navigation URI, for example ilat -33.4 and ilon -70.6
        // give google.navigation:q=-33.4,-70.6. The intent is limited to the Maps package, so if
        // Maps is missing the start fails and startButtonIntent reports it.
        if (VOTChile.carrera.hasStartCoordinates()) {
            val uri = Uri.parse("google.navigation:q=${VOTChile.carrera.ilat},${VOTChile.carrera.ilon}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.google.android.apps.maps")
            startButtonIntent(intent)
        } else {
            VotBaseDialog(this).errorDialog("La carrera no tiene georreferencia")
        }
    }

    private fun startCall() {
        if (VOTChile.carrera.telefono.isNotEmpty()) {
            // ACTION_CALL dials straight away and needs the CALL_PHONE permission. Without it the
            // SecurityException is caught by startButtonIntent and shown as an error.
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse("tel:" + VOTChile.carrera.telefono)
            startButtonIntent(intent)
        } else {
            VotBaseDialog(this).errorDialog("La carrera no tienen un telefono registrado")
        }
    }

    private fun startButtonIntent(i: Intent) {
        // Any exception from starting the activity becomes an error dialog that shows the
        // exception message, and the screen stays open.
        try {
            startActivity(i)
        } catch (e: Exception) {
            VotBaseDialog(this).errorDialog("Ocurrio un error : ${e.message}")
        }
    }

    private fun fillData() {
        binding.enCaminoClienteNombre.text = VOTChile.carrera.nombreClienteData()
        binding.enCaminoClienteFono.text = VOTChile.carrera.telefono
        binding.enCaminoClienteDireccion.text = VOTChile.carrera.dirInicioCompleta()
        binding.enCaminoClienteEmpresa.text = VOTChile.carrera.empresaData()
        binding.enCaminoIdCarrera.text = VOTChile.carrera.id.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The try also covers the case where unregistering throws, for instance when the receiver
        // was never registered; the exception is only printed.
        try {
            unregisterReceiver(firebaseReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

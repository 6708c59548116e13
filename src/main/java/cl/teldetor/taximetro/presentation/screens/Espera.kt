/*
 * Runs a screen that shows a chofer's fichero, battery and app messages and offers slide and click
 * actions for turno changes, QTH updates, trips and logout. onCreate has a fixed order: it
 * inflates the binding, builds the helpers and the view model, registers receivers and listeners,
 * then makes sure the location and reader services are running. updateFichero refreshes the
 * fichero on four triggers: a repeating 30-second runnable, onResume, the update button and any
 * Firebase message other than NUEVA_CARRERA. Results reach the layout through
 * viewModel.ficheroInfo and onFicheroInfoChange. Most actions pass through actionDialog, which
 * runs the view-model call only after the user confirms.
 */
package cl.teldetor.taximetro.presentation.screens

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.databinding.ActivityEsperaBinding
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.helpers.BatteryReceiver
import cl.teldetor.taximetro.presentation.helpers.FirebaseReceiver
import cl.teldetor.taximetro.presentation.helpers.Status
import cl.teldetor.taximetro.presentation.helpers.VotLiveDataObserver
import cl.teldetor.taximetro.presentation.helpers.customViews.VotBaseDialog
import cl.teldetor.taximetro.presentation.helpers.hide
import cl.teldetor.taximetro.presentation.helpers.observe
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.helpers.onSlide
import cl.teldetor.taximetro.presentation.helpers.rotateButton
import cl.teldetor.taximetro.presentation.helpers.show
import cl.teldetor.taximetro.presentation.presenters.BatteryInfoPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferEstadoTurno
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferFicheroPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.QTHPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.UserActions
import cl.teldetor.taximetro.presentation.presenters.appCore.UserActionsDialogTitlesPresenter
import cl.teldetor.taximetro.presentation.screens.fragments.AppMessagesFragment
import cl.teldetor.taximetro.presentation.screens.helpers.EsperaListsHelper
import cl.teldetor.taximetro.presentation.screens.helpers.EsperaViewHelper
import cl.teldetor.taximetro.presentation.services.ServicesList
import cl.teldetor.taximetro.presentation.services.ServicesState
import cl.teldetor.taximetro.presentation.services.firebase.FirebaseMessageTypes
import cl.teldetor.taximetro.presentation.services.location.LocationService
import cl.teldetor.taximetro.presentation.services.reader.VotReaderService
import cl.teldetor.taximetro.presentation.services.sendCommandToForegroundService
import cl.teldetor.taximetro.presentation.viewmodels.EsperaViewModel

class Espera : BaseActivity() {

    /**
     *  Starter variables
     */

    private val dialogTitles = UserActionsDialogTitlesPresenter()
    private lateinit var firebaseReceiver: FirebaseReceiver
    private lateinit var batteryReceiver: BatteryReceiver
    /**
     * Bound to the main looper, so the fichero runnable runs on the UI thread and can touch the
     * view model and views; onDestroy removes its pending posts.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var runnable: Runnable

    /**
     * Elements
     */

    lateinit var binding: ActivityEsperaBinding
    /**
     * Set in initViewModel. The repeating runnable and the receivers registered later both call
     * into it, so it must be assigned before either of them fires.
     */
    lateinit var viewModel: EsperaViewModel
    private lateinit var esperaListsHelper: EsperaListsHelper
    private lateinit var viewHelper: EsperaViewHelper

    /**
     * On create
     */

    override fun onCreate(bundle: Bundle?) {

        super.onCreate(bundle)
        binding = ActivityEsperaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        VotUtils.validateVOTChileData(this)
        // The helpers must exist before initViewModel, because initViewModel uses viewHelper for
        // the language selector. The view model must exist before checkServices, which calls
        // updateFichero.
        initHelpers()
        initViewModel()
        initView()
        addActionListeners()
        checkServices()
        checkAppMessages()
        binding.esperaPicturesFotoChofer.onClick {
        }

        binding.esperaPicturesQrCode.onClick {
        }
    }

    private fun checkAppMessages() {
        // Only a SUCCESS result with a non-empty list shows the alert. Null data, an empty list
        // and every other status leave the screen unchanged.
        viewModel.checkMensajesApp().observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { data ->
                        if (data.isNotEmpty()) {
                            viewHelper.displayAppMessageAlert()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun startAppMessagesFragment() {
        // replace swaps out any fragment already in the container, so repeated taps on the
        // notification button keep a single AppMessagesFragment. Its close callback hides both the
        // alert and the container.
        this.supportFragmentManager.beginTransaction()
            .replace(
                R.id.espera_app_messages_fragment,
                AppMessagesFragment {
                    viewHelper.hideAppMessageAlert()
                    binding.esperaAppMessagesFragmentLayout.hide()
                }
            )
            .commit()

        binding.esperaAppMessagesFragmentLayout.show()
    }

    private fun initHelpers() {
        viewHelper = EsperaViewHelper(binding)
        esperaListsHelper = EsperaListsHelper(binding, supportFragmentManager)
        viewHelper.init()
        esperaListsHelper.init()
        // Refreshes the fichero every 30 seconds while the driver is not off shift
        runnable = object : Runnable {
            override fun run() {
                // When estadoTurno is FUERA the refresh is skipped, but the runnable still reposts
                // itself. Refreshing therefore resumes on its own once the turno state changes.
                if (VOTChile.chofer.estadoTurno != ChoferEstadoTurno.FUERA) {
                    updateFichero()
                }
                // The delay is 30000 ms. The next run is scheduled only after the current one
                // finishes, so runs never overlap.
                handler.postDelayed(this, 30000L)
            }
        }
        // Posting instead of calling run() directly defers the first run until after onCreate
        // returns. By that point viewModel has been assigned by initViewModel.
        handler.post(runnable)
    }

    private fun checkServices() {
        // Each service is started only when VotUtils reports it as not running. Location goes
        // through the foreground-service command, and the reader service goes through a plain
        // startService.
        if (!VotUtils.isMyServiceRunning(LocationService::class.java, this)) {
            sendCommandToForegroundService(ServicesList.LOCATION, ServicesState.START)
        }

        if (!VotUtils.isMyServiceRunning(VotReaderService::class.java, this)) {
            startService(Intent(this, VotReaderService::class.java))
        }

        // Together with the first runnable post and onResume, this means updateFichero is called
        // several times close together when the screen is created.
        updateFichero()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[EsperaViewModel::class.java]
        // Every new ficheroInfo value is routed to onFicheroInfoChange while this activity's
        // lifecycle is active.
        observe(viewModel.ficheroInfo, this::onFicheroInfoChange)
        viewModel.init().observe(this) {
            VotLiveDataObserver(this, it) {
            }
        }


        viewHelper.initLanguajeSelector(this) {
            VOTChile.applicationViewModel.updateLocalLang(it)
        }
        // Receivers are registered only after viewModel is assigned, because onFirebaseMessage
        // uses it.
        initReceivers()
    }

    private fun initReceivers() {
        firebaseReceiver = FirebaseReceiver(this::onFirebaseMessage)
        batteryReceiver = BatteryReceiver(this::onBatteryInfo)

        // From API 33 (TIRAMISU) an export flag must be passed. The custom FIREBASE_ACTION
        // receiver is registered as not exported, and the battery receiver as exported so it can
        // receive the system ACTION_BATTERY_CHANGED broadcast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(firebaseReceiver, IntentFilter("FIREBASE_ACTION"))
            registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        } else {
            registerReceiver(firebaseReceiver, IntentFilter("FIREBASE_ACTION"), RECEIVER_NOT_EXPORTED)
            registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED), RECEIVER_EXPORTED)
        }
    }

    /**
     * onFirebaseMessage
     * This is used by the receiver and will be here only as a callBack for redirecting the flow to the desired activity
     */

    fun onFirebaseMessage(firebaseMessage: FirebaseMessageTypes) {
        // Only NUEVA_CARRERA hands control to the view model for a possible redirect. Every other
        // message type just refreshes the fichero.
        when (firebaseMessage) {
            FirebaseMessageTypes.NUEVA_CARRERA -> {
                viewModel.checkCarreraAndRedirect(this).observe(this) {}
            }
            else -> updateFichero()
        }
    }

    /**
     * onBatteryInfo
     * This is used by the receiver and will be here only as a callBack for updating the battery info
     */

    fun onBatteryInfo(data: BatteryInfoPresenter) {
        binding.esperaBatteryInfo.text = data.toDisplayData()
        // The charging icon mirrors isCharging on each battery broadcast, so it is shown or hidden
        // every time and never left in a stale state.
        if (data.isCharging) {
            binding.esperaBatteryChargingIcon.show()
        } else {
            binding.esperaBatteryChargingIcon.hide()
        }
    }

    /**
     * onFicheroInfoChange
     * This is used by the viewModel and will be here only as a callBack for updating data
     */

    fun onFicheroInfoChange(
        estado: ChoferFicheroPresenter?
    ) {
        // A null presenter is ignored, so the visible state stays as it was last set.
        estado?.let { viewHelper.manageVisibility(this, it) }
    }

    /**
     * initView
     * It is responsible to set all the initial visual configuration
     */

    @SuppressLint("MissingPermission")
    private fun initView() {
        supportActionBar?.hide()
        // Enabled from the start, this callback replaces the default back behaviour. Confirming
        // "Salir" finishes the activity, and the negative button leaves it open.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                VotBaseDialog(this@Espera).actionDialog(
                    "Salir",
                    "Desea cerrar la app?",
                    { _, _ ->
                        this@Espera.finish()
                    },
                    { _, _ ->
                    }
                )
            }
        })
        binding.esperaPicturesFotoChofer.onClick {
        }
    }

    /**
     * addActionListeners
     * It is responsible for adding listeners to all the actions
     */

    private fun addActionListeners() {
        binding.esperaInicioTurnoAction.onSlide {
            actionDialog(UserActions.INICIA_TURNO) {
                viewModel.turnoAction(UserActions.INICIA_TURNO).observe(this) { response ->
                    VotLiveDataObserver(this, response) {
                        VotUtils.printDebug("Accion de turno OK")
                        // After a successful start of turno, the location service is sent START
                        // again even if it was already started in checkServices.
                        sendCommandToForegroundService(ServicesList.LOCATION, ServicesState.START)
                    }
                }
            }
        }
        binding.esperaTerminoTurnoAction.onSlide {
            actionDialog(UserActions.TERMINA_TURNO) {
                viewModel.turnoAction(UserActions.TERMINA_TURNO).observe(this) { response ->
                    VotLiveDataObserver(this, response) {}
                }
            }
        }
        binding.esperaCerrarSesionAction.onSlide {
            actionDialog(UserActions.CERRAR_SESION) {

                viewModel.turnoAction(UserActions.CERRAR_SESION).observe(this) { response ->
                    VotLiveDataObserver(this, response) {
                        // A successful logout resets the app through VotUtils instead of simply
                        // finishing this screen.
                        VotUtils.resetApp(this)
                    }
                }
            }
        }
        binding.esperaMenuLateralPermiso.onClick {
            actionDialog(UserActions.PERMISO) {
                viewModel.turnoAction(UserActions.PERMISO).observe(this) { response ->
                    VotLiveDataObserver(this, response) {}
                }
            }
        }
        binding.esperaUpdateButton.onClick {
            rotateButton(binding.esperaUpdateButton)
            updateFichero()
        }

        binding.esperaMenuLateralDesconectarTaximetro.onClick {
            actionDialog(UserActions.DESCONECTAR_TAX) {
                viewModel.turnoAction(UserActions.DESCONECTAR_TAX).observe(this) { response ->
                    VotLiveDataObserver(this, response) {
                        VotUtils.resetApp(this)
                    }
                }
            }
        }

        binding.esperaEstimatorAction.onSlide {
            startActivity(Intent(this, Estimador::class.java))
            // finish() removes this screen once Estimador is started, which also triggers
            // onDestroy and its cleanup.
            finish()
        }

        binding.esperaViajeRutaAction.onSlide {
            viewModel.crearCarreraRuta(this).observe(this) { response ->
                VotLiveDataObserver(this, response) {
                }
            }
        }

        binding.esperaScanTicketAction.onSlide {
            startActivity(Intent(this, TicketScan::class.java))
            finish()
        }

        binding.esperaQthSelector.setOnItemSelectedListener { _, _, _, item ->
            if (item is QTHPresenter) {
                // The dialog opens only when there is no current QTH or when the selected id
                // differs from it. For example, with qthActual.id = 5, choosing id 5 does nothing,
                // while choosing id 7 asks for confirmation and then sends UPDATE_QTH with that
                // item.
                if (viewModel.ficheroInfo.value?.qthActual == null || item.id != viewModel.ficheroInfo.value?.qthActual?.id) {
                    actionDialog(UserActions.UPDATE_QTH) {
                        viewModel.turnoAction(UserActions.UPDATE_QTH, item).observe(this) { response ->
                            VotLiveDataObserver(this, response) {

                            }
                        }
                    }
                }
            }
        }

        binding.esperaNotificationButton.onClick {
            startAppMessagesFragment()
        }
    }

    /**
     * onResume
     * It is used to update the fichero when resumed
     */

    override fun onResume() {
        super.onResume()
        // Refreshes again when returning from another screen, in addition to the 30-second cycle.
        updateFichero()
    }

    /**
     * updateFichero
     * It is responsible for updating the status
     */

    private fun updateFichero() {
        // The returned LiveData is observed with an empty body, tied to this activity's lifecycle.
        // The visible result comes from the ficheroInfo observer set in initViewModel.
        viewModel.updateFicheroCiclico(this).observe(this) {}
    }

    /**
     * ActionDialog
     * This is responsible for initializing the dialog according to each action
     */

    private fun actionDialog(action: UserActions, method: () -> Unit) {
        // The title and message are looked up per action. The negative button has an empty
        // handler, so cancelling runs nothing.
        val titles = dialogTitles.getTitles(action)
        VotBaseDialog(this).actionDialog(titles.title, titles.message, { _, _ ->
            method()
        }, { _, _ -> })
    }

    /**
     * onDestroy
     * It is responsible for unregistering the receivers and removing the pending callbacks
     */

    override fun onDestroy() {
        super.onDestroy()
        // All four cleanups share one try block, so if one throws, the remaining steps are skipped
        // and only the stack trace is printed. This block also removes the clock runnable posted
        // by viewHelper.
        try {
            unregisterReceiver(firebaseReceiver)
            unregisterReceiver(batteryReceiver)
            handler.removeCallbacks(runnable)
            viewHelper.handler.removeCallbacks(viewHelper.clockRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

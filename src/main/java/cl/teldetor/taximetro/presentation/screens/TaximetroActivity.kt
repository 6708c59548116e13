/*
 * Shows a running taximeter ride while TaximetroService runs in the foreground. onCreate sets up
 * the binding and view helper, then the view model, then starts the service and registers a
 * receiver for "TAXIMETRO_SEND_ACTION" broadcasts. Each broadcast carries a TaximetroInfoPresenter
 * that redraws the meter and shows or hides a location alert. Sliding to finish stops the service
 * and opens Finaliza. Pausing sends PAUSED and flips a local flag that picks the dialog text.
 * onRestart runs the start-and-register step again.
 */
package cl.teldetor.taximetro.presentation.screens

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.databinding.ActivityTaximetroBinding
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.helpers.hide
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.helpers.onSlide
import cl.teldetor.taximetro.presentation.helpers.show
import cl.teldetor.taximetro.presentation.helpers.customViews.VotBaseDialog
import cl.teldetor.taximetro.presentation.presenters.TaximetroInfoPresenter
import cl.teldetor.taximetro.presentation.screens.helpers.TaximetroViewHelper
import cl.teldetor.taximetro.presentation.services.ServicesList
import cl.teldetor.taximetro.presentation.services.ServicesState
import cl.teldetor.taximetro.presentation.services.reader.VotReaderService
import cl.teldetor.taximetro.presentation.services.sendCommandToForegroundService
import cl.teldetor.taximetro.presentation.services.taximetro.TaximetroService
import cl.teldetor.taximetro.presentation.viewmodels.TaximetroViewModel

class TaximetroActivity : BaseActivity() {
    lateinit var binding: ActivityTaximetroBinding
    /**
     * Local mirror of the pause state, changed only when the user confirms the pause dialog; it
     * chooses the text in pauseDialogMessage.
     */
    var isPaused = false
    lateinit var viewHelper: TaximetroViewHelper
    lateinit var viewModel: TaximetroViewModel
    /**
     * Lazy, so the instance registered in startTaximetroService is the same one unregistered in
     * onDestroy.
     */
    private val taxReceiver by lazy { TaximetroInfoReceiver() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaximetroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Built before the service starts and the receiver is registered, because onReceive calls
        // viewHelper.
        viewHelper = TaximetroViewHelper(binding)
        initViewModel()
        startTaximetroService()
        inicializaVista()
        VotUtils.validateVOTChileData(this)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(TaximetroViewModel::class.java)
        // The observer body is empty. Attaching it keeps the returned LiveData active while the
        // activity is started; its value is not used here.
        viewModel.updateDirInicioCarrera().observe(this) { }
        viewModel.init()
    }

    private fun startTaximetroService() {
        // START and the spoken announcement happen only when the service is not already running,
        // so a restart does not start a second ride.
        if(!VotUtils.isMyServiceRunning(TaximetroService::class.java, this)) {
            sendCommandToForegroundService(ServicesList.TAXIMETRO, ServicesState.START)
            VotReaderService.readText(VOTChile.lang().onInitTaximetro())
        }
        try {
            // The export flag is passed on every API level; NOT_EXPORTED keeps other apps from sending
            // meter updates to this receiver.
            ContextCompat.registerReceiver(this, taxReceiver, IntentFilter("TAXIMETRO_SEND_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun inicializaVista() {
        // Whenever the helper reports a state change, it is broadcast as "COBRADOR_DIGITAL" with a
        // boolean "COBRADOR_DIGITAL_ACTIVO" extra.
        viewHelper.init(this) { active ->
            val intent = Intent("COBRADOR_DIGITAL")
            intent.putExtra("COBRADOR_DIGITAL_ACTIVO", active)
            sendBroadcast(intent)
        }
        binding.finaliza.onSlide {
            // The service is stopped before Finaliza opens. CLEAR_TOP removes activities above an
            // existing Finaliza, and finish() closes this screen.
            sendCommandToForegroundService(ServicesList.TAXIMETRO, ServicesState.STOP)
            val intent = Intent(this, Finaliza::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }

        binding.pausa.onClick {
            VotBaseDialog(this).actionDialog("Pausar Taximetro", pauseDialogMessage(),
                { di, i ->
                    sendCommandToForegroundService(ServicesList.TAXIMETRO, ServicesState.PAUSED)
                    // PAUSED is sent both when pausing and when resuming. Only isPaused tells the
                    // two apart here, so it flips after each confirmed send.
                    isPaused = !isPaused
                },
                { di, i -> })
        }
        binding.showInfo.setOnClickListener {
            VotBaseDialog(this).infoDialog(VOTChile.carrera.dirInicioCompleta())
        }
    }

    private fun pauseDialogMessage():String{
        // With isPaused false, the dialog asks to pause the time-based charge; after one
        // confirmation, it asks to remove the pause.
        return if(!isPaused) "Está seguro de pausar el cobro por tiempo del taximetro?"
        else "Está seguro de QUITAR LA PAUSA?"
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The receiver may never have been registered if registration threw, so a failure here
            // is only printed.
            unregisterReceiver(taxReceiver)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onRestart() {
        super.onRestart()
        startTaximetroService()
    }

    inner class TaximetroInfoReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if(intent.action == "TAXIMETRO_SEND_ACTION"){
                // The extra is cast directly, so every sender must put a TaximetroInfoPresenter
                // under "TAX_UPDATE".
                val presenter = intent.getSerializableExtra("TAX_UPDATE") as TaximetroInfoPresenter
                viewHelper.updateTaximetroView(presenter)
                displayAlert(presenter)
            }
        }

        private fun displayAlert(info:TaximetroInfoPresenter){
            // The alert is handled only when usoTax is exactly "SI". For any other value, such as
            // "NO", the alert view keeps whatever state it had.
            if (VOTChile.parametro.usoTax == "SI") {
                if (!info.isValidLocation) {
                    binding.alertaTaximetro.text = info.message
                    binding.alertaTaximetro.show()
                } else {
                    binding.alertaTaximetro.hide()
                }
            }
        }
    }
}

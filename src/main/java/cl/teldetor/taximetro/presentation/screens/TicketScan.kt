/*
 * Looks up a ticket from a scanned QR code or a hand-typed code, shows its details, and, if the
 * ticket is unused, offers to create a service from it. The QR fragment's callback and the manual
 * check button both hide the input layouts and pass a TicketScanPresenter to getDataTicket.
 * getDataTicket observes the view model's result and toggles the loading dialog. On error,
 * resumeScanView rebuilds the scanner and reopens manual entry. On success, parseDataTicker fills
 * the data layout.
 */
package cl.teldetor.taximetro.presentation.screens

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.databinding.ActivityTicketScanBinding
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.helpers.Status
import cl.teldetor.taximetro.presentation.helpers.VotLiveDataObserver
import cl.teldetor.taximetro.presentation.helpers.customViews.VotBaseDialog
import cl.teldetor.taximetro.presentation.helpers.hide
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.helpers.show
import cl.teldetor.taximetro.presentation.presenters.TicketQrPresenter
import cl.teldetor.taximetro.presentation.presenters.TicketScanPresenter
import cl.teldetor.taximetro.presentation.screens.fragments.QRScanFragment
import cl.teldetor.taximetro.presentation.viewmodels.TicketScanViewModel

class TicketScan : BaseActivity() {

    /**
     * A new fragment is assigned each time initScanner runs, so closethis closes only the latest
     * one.
     */
    lateinit var scanner: QRScanFragment
    lateinit var viewModel: TicketScanViewModel
    lateinit var binding: ActivityTicketScanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initViewModel()
        initScanner()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(TicketScanViewModel::class.java)
    }

    private fun initView() {
        supportActionBar?.hide()
        binding.ticketScanVolver.onClick {
            closethis()
        }
        // Sends system back through closethis, so the scanner is closed and Espera is started
        // instead of simply leaving this screen.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closethis()
            }
        })

        binding.ticketScanCheckManual.onClick {
            val codigoManual = binding.ticketScanInputManual.text.toString()
            binding.ticketScanQrLayout.hide()
            binding.ticketScanManualLayout.hide()
            // The typed code goes in the presenter's second argument with an empty first; the QR
            // path fills only the first.
            getDataTicket(TicketScanPresenter("", codigoManual))
        }
    }

    /**
     * The steps run in order: close the scanner, open Espera, then finish this activity.
     */
    private fun closethis() {
        scanner.close()
        startActivity(Intent(this, Espera::class.java))
        finish()
    }

    private fun initScanner() {
        scanner = QRScanFragment {
            VotUtils.printDebug(it)
            binding.ticketScanQrLayout.hide()
            binding.ticketScanManualLayout.hide()
            val presenter = TicketScanPresenter(it, "")
            getDataTicket(presenter)
        }
        // replace swaps out any earlier scanner in the same container, which lets resumeScanView
        // call initScanner again.
        supportFragmentManager.beginTransaction().replace(R.id.ticket_scan_qr_fragment, scanner).commit()
        binding.ticketScanQrLayout.show()
    }

    private fun getDataTicket(codigo: TicketScanPresenter) {
        // Each lookup observes a new LiveData from the view model, tied to this activity's
        // lifecycle.
        viewModel.getDataTicket(codigo).observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    // A SUCCESS with null data only hides the dialog and shows no details.
                    it.data?.let { data -> parseDataTicker(data) }
                }

                Status.ERROR -> {
                    loadingDialog.hideDialog()
                    VotBaseDialog(this).errorDialog(it.message)
                    // Brings back both the QR and manual inputs after a failed lookup.
                    resumeScanView()
                }

                Status.LOADING -> {
                    loadingDialog.showDialog()
                }

                else -> {}
            }
        })
    }

    private fun resumeScanView() {
        initScanner()
        binding.ticketScanManualLayout.show()
        // Clears the typed code so the next manual check starts blank.
        binding.ticketScanInputManual.text.clear()
    }

    private fun parseDataTicker(data: TicketQrPresenter) {
        binding.ticketScanDataLayout.show()
        binding.ticketScanDirTiempo.text = data.tiempo()
        binding.ticketScanDirDestino.text = data.direccionDestino
        binding.ticketScanFormaPago.text = data.formaPago
        binding.ticketScanDirDistancia.text = data.distancia()
        binding.ticketScanValor.text = data.valorAcordado
        // For a used ticket the button is left as it was, and the status text reads as
        // unavailable.
        if (!data.isTicketUsed()) binding.ticketScanCrearServicio.show()
        binding.ticketScanEstadoUso.text = if (data.isTicketUsed()) "TICKET NO DISPONIBLE" else "TICKET VALIDO"
        binding.ticketScanCrearServicio.onClick {
            // On accept, the view model creates the service from this same ticket data and its
            // result goes to VotLiveDataObserver; the cancel handler does nothing.
            VotBaseDialog(this).actionDialog("Crear servicio","Se creará un servicio con los datos del ticket escaneado",{
                dia,_->
                val newTas = viewModel.crearCarreraTicket(this,data)
                newTas.observe(this) {
                    VotLiveDataObserver(this,it) {

                    }
                }
            },{
                dia,_ ->
            })
        }
    }


}

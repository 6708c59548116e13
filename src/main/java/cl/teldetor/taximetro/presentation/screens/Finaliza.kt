/*
 * Runs the end-of-ride screen. It shows the ride's QR code and service id, lets the driver apply a
 * fixed percentage discount or reset the charge, and finishes the ride with a slide gesture.
 * Screen values flow from FinalizaViewModel.screenData into FinalizaInputHelper, while taps and
 * text edits go from here into the view model. Once the ride is closed, a shared counter chooses
 * whether Splash or Espera opens next.
 */
package cl.teldetor.taximetro.presentation.screens

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.databinding.ActivityFinalizaV2Binding
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.helpers.VotLiveDataObserver
import cl.teldetor.taximetro.presentation.helpers.afterTextChanged
import cl.teldetor.taximetro.presentation.helpers.observe
import cl.teldetor.taximetro.presentation.helpers.onSlide
import cl.teldetor.taximetro.presentation.helpers.customViews.VotBaseDialog
import cl.teldetor.taximetro.presentation.screens.helpers.FinalizaInputHelper
import cl.teldetor.taximetro.presentation.services.reader.VotReaderService
import cl.teldetor.taximetro.presentation.viewmodels.FinalizaViewModel

class Finaliza : BaseActivity() {

    /**
     * Percentages for the three discount buttons; initView reads indexes 0 to 2, so this array
     * needs at least three entries.
     */
    private val descuentos = intArrayOf(5, 10, 15)
    lateinit var binding: ActivityFinalizaV2Binding
    lateinit var viewModel: FinalizaViewModel
    lateinit var inputHelper: FinalizaInputHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFinalizaV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // The helper must exist before initViewModel, because the bound reference
        // inputHelper::onScreenDataChange reads this lateinit property and would throw if it were
        // still unset.
        initHelper()
        initViewModel()
        initView()

        VotUtils.validateVOTChileData(this)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[FinalizaViewModel::class.java]
        observe(viewModel.screenData, inputHelper::onScreenDataChange)
        viewModel.init()
    }

    private fun initHelper() {
        inputHelper = FinalizaInputHelper(this, binding)
        inputHelper.init()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        supportActionBar?.hide()

        // Only the exact value "NO" locks the price; tapping either charge field then opens an
        // info dialog.
        if (VOTChile.carrera.valorEditable == "NO") {
            binding.cobroTax.setOnClickListener { notAllowedToUpdatePriceToast() }
            binding.cobroTag.setOnClickListener { notAllowedToUpdatePriceToast() }
        }

        // The vale field appears when either flag is exactly "SI"; otherwise it keeps the layout's
        // own visibility.
        if (VOTChile.parametro.muestraEspacioVale == "SI" || VOTChile.carrera.valeObligatorio == "SI") binding.numValeContainer.visibility = View.VISIBLE
        binding.desc1.text = "${descuentos[0]}%"
        binding.desc1.setOnClickListener {  setDescuento(descuentos[0]) }
        binding.desc2.text = "${descuentos[1]}%"
        binding.desc2.setOnClickListener {  setDescuento(descuentos[1]) }
        binding.desc3.text = "${descuentos[2]}%"
        binding.desc3.setOnClickListener {  setDescuento(descuentos[2]) }

        binding.reestablecer.setOnClickListener { resetCobro() }

        VOTChile.carrera.qrCodeString().also { VotUtils.setQrImg(it, binding.qrView)}
        binding.idCarrera.text = "COD SERVICIO "+ VOTChile.carrera.id

        binding.finaliza.onSlide { finalizaCarrera() }
        addTextListeners()
    }

    private fun addTextListeners() {
        binding.finalizaNombreCliente.afterTextChanged { viewModel.updateNombrePasajero(it) }
    }

    @SuppressLint("SetTextI18n")
    private fun setDescuento(valor: Int) {
        // The discount buttons are wired even when the price is locked, so the same "NO" check is
        // repeated here.
        if (VOTChile.carrera.valorEditable == "NO") {
            notAllowedToUpdatePriceToast()
            return
        }
        // For example, desc2 shows "Desc. Aplicado : 10%" and passes 10 to the view model.
        binding.descuentoAplicado.text = "Desc. Aplicado : $valor%"
        viewModel.applyDiscount(valor)
    }

    private fun notAllowedToUpdatePriceToast() {
        VotBaseDialog(this).infoDialog("ESTE SERVICIO NO PERMITE CAMBIAR EL VALOR")
    }

    private fun readValorTaximetro(value: String) {
        VotReaderService.readText(value)
    }

    private fun resetCobro() {
        binding.descuentoAplicado.text = getString(R.string.desc_aplicado_0)
        viewModel.reiniciaCobro()
    }

    private fun finalizaCarrera() {
        // Each slide starts a new terminaCarrera call with its own observer, and closeActivity is
        // handed to VotLiveDataObserver as the callback.
        viewModel.terminaCarrera().observe(this) { process ->
            VotLiveDataObserver(this, process) {
                closeActivity()
            }
        }
    }

    fun closeActivity() {
        // The counter is shared and is not reset here; values 1 and 2 lead to Espera, and from 3
        // on the next screen is Splash.
        VOTChile.carrerasCerradas++
        if (VOTChile.carrerasCerradas >= 3) startActivity(Intent(this, Splash::class.java))
        else startActivity(Intent(this, Espera::class.java))
        finish()
    }

}

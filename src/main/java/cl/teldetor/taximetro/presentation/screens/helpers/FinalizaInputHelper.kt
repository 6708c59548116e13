/*
 * Drives the ride-finish screen's editable fields and totals. init wires each of the three
 * tappable fields (TAG charge, taximeter value, voucher number) to openInput. openInput shows a
 * dialog prefilled with the field's unformatted text. Pressing Ok passes the typed string to that
 * field's setValue, which forwards it to the matching FinalizaViewModel update. onScreenDataChange
 * renders incoming screen data into the binding and reads the amount to pay aloud when it changes,
 * with currentValue as the only state kept between calls.
 */
package cl.teldetor.taximetro.presentation.screens.helpers

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.databinding.ActivityFinalizaV2Binding
import cl.teldetor.taximetro.presentation.helpers.formatDecimalSeparator
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.helpers.removePriceFormat
import cl.teldetor.taximetro.presentation.helpers.showKeyboard
import cl.teldetor.taximetro.presentation.helpers.toPriceEUR
import cl.teldetor.taximetro.presentation.helpers.toPriceUSD
import cl.teldetor.taximetro.presentation.helpers.toPriceValue
import cl.teldetor.taximetro.presentation.presenters.FinalizaScreenDataPresenter
import cl.teldetor.taximetro.presentation.screens.Finaliza
import cl.teldetor.taximetro.presentation.services.reader.VotReaderService
import cl.teldetor.taximetro.presentation.viewmodels.FinalizaViewModel

class FinalizaInputHelper(val activity: Finaliza, val binding: ActivityFinalizaV2Binding) {

    private val inputList: List<FinalizaInputPresenter>
    val viewModel: FinalizaViewModel = ViewModelProvider(activity).get(FinalizaViewModel::class.java)
    /**
     * Last amount announced aloud; stays 0 until the first positive amount arrives.
     */
    private var currentValue = 0

    init {
        inputList = listOf(
            FinalizaInputPresenter(binding.cobroTag, "Cobro TAG"),
            FinalizaInputPresenter(binding.cobroTax, "Valor Taximetro"),
            FinalizaInputPresenter(binding.numVale, "Numero de Vale"),
        )
    }

    fun onScreenDataChange(data: FinalizaScreenDataPresenter?) {
        if (data == null) {
            return
        }
        binding.cobroTax.text = data.cobroTax.formatDecimalSeparator()
        binding.cobroTag.text = data.cobroTag.formatDecimalSeparator()
        binding.valorEur.text = data.valorEUR.toPriceEUR()
        binding.valorUsd.text = data.valorUSD.toPriceUSD()
        binding.valorAPagar.text = data.valorAPagar.toPriceValue()

        // Announce the amount only once per new value
        if (data.valorAPagar > 0 &&  currentValue != data.valorAPagar) {
            // Example: amounts 5000, 5000, 0, 5000 are read only once, since 0 fails the first
            // check and does not reset currentValue.
            currentValue = data.valorAPagar
            val text = VOTChile.lang().onCarreraFinish(data.valorAPagar)
            VotReaderService.readText(text)
        }

    }

    /**
     * Must be called after construction, because the constructor only builds the list and sets no
     * click handlers.
     */
    fun init() {
        inputList.forEach {
            it.view.onClick {
                openInput(it)
            }
        }
    }

    inner class FinalizaInputPresenter(val view: TextView, val title: String) {

        /**
         * Only the voucher number is written back to its view here; cobroTag and cobroTax text is
         * redrawn only when onScreenDataChange runs.
         */
        fun setValue(txt: String) {
            if (view == binding.cobroTag) {
                viewModel.updateValorTag(txt)
            }

            if (view == binding.cobroTax) {
                viewModel.updateValorTax(txt)
            }

            if (view == binding.numVale) {
                viewModel.updateNumeroVale(txt)
                view.setText(txt)
            }
        }

    }

    @SuppressLint("MissingInflatedId")
    fun openInput(input: FinalizaInputPresenter){
        val inflater = activity.layoutInflater
        val dialogLayout = inflater.inflate(R.layout.fragment_input_dialog,null)

        val dialogInput = dialogLayout.findViewById<TextView>(R.id.fragment_input_dialog_input)

        AlertDialog.Builder(activity)
            .setView(dialogLayout)
            .setTitle(input.title)
            .setPositiveButton("Ok", { _,_ ->
                input.setValue(dialogInput.text.toString())
            })
            .show()

        // Prefilled after show() with price formatting stripped, so the user edits the bare number
        // rather than the formatted price.
        dialogInput.setText(input.view.text.toString().removePriceFormat())
        dialogInput.requestFocus()
        dialogInput.showKeyboard()
    }

}

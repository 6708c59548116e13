/*
 * Fills the in-ride taximeter screen from the global VOTChile state: driver photo, plate, driver
 * name, ride id, fares, destination, client name, charge mode and a QR code for the ride. init
 * must run once to draw these and wire the charge-mode switch, in the order labels, QR, switch.
 * updateTaximetroView then refreshes the live meter fields, and it does nothing unless the
 * parameter usoTax is SI. The switch reports changes to the caller's callback only for rides whose
 * valorEditable is SI.
 */
package cl.teldetor.taximetro.presentation.screens.helpers

import android.content.Context
import android.graphics.Color
import android.widget.Toast
import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.databinding.ActivityTaximetroBinding
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.helpers.CircleTransform
import cl.teldetor.taximetro.presentation.helpers.hide
import cl.teldetor.taximetro.presentation.helpers.show
import cl.teldetor.taximetro.presentation.helpers.toPriceValue
import cl.teldetor.taximetro.presentation.presenters.TaximetroInfoPresenter
import com.squareup.picasso.Picasso

class TaximetroViewHelper(val view: ActivityTaximetroBinding) {

    fun init(ctx: Context, cobradorDigitalListener: (Boolean) -> Unit) {
        fillLabels()
        createQrCode()
        manageSwitchModoCobro(ctx, cobradorDigitalListener)
    }

    /**
     * Returns before touching any view when usoTax is not SI, so the meter fields keep whatever
     * fillLabels wrote.
     */
    fun updateTaximetroView(info: TaximetroInfoPresenter){
        if(VOTChile.parametro.usoTax!="SI"){
            return;
        }
        view.valorTaximetro.text = info.valor
        view.detenido.text = info.tDetenido
        view.tiempoTaximetro.text = info.tTotal
        view.distanciaTaximetro.text = info.distance
        view.precision.text = info.printPrecision()
        view.valorUsd.text = info.usd
        view.valorEur.text = info.eur
        view.estadoTaximetro.text = info.taxState
    }

    private fun fillLabels() {

        // Runs only when imgChofer is non-empty. It loads imgChoferURL with CircleTransform
        // applied and shows the default avatar if loading fails.
        if (VOTChile.parametro.imgChofer != "") {
            Picasso.get().load(VOTChile.parametro.imgChoferURL)
                .error(R.drawable.default_avatar)
                .transform(CircleTransform())
                .into(view.fotoChofer);
        }
        view.patenteMovil.text = VOTChile.movil.patente
        view.codigoChofer.text = VOTChile.chofer.nombre
        view.idCarrera.text = VOTChile.carrera.id.toString()

        view.valorKilometro.text = VOTChile.parametro.tarifa.bajada_bandera.toPriceValue()
        view.valorMinuto.text = VOTChile.parametro.tarifa.progresiva_km.toPriceValue()

        // Destination and client name are written only when non-empty; otherwise the layout's own
        // text stays.
        if (VOTChile.carrera.dirDestino != "") {
            view.dirDestino.text = VOTChile.carrera.dirDestino
        }

        if (VOTChile.carrera.nombreReferencia != "") {
            view.nombreCl.text = VOTChile.carrera.nombreReferencia
        }

        // An agreed-price ride shows its valorPactado with the label ESTIMADO. Otherwise, usoTax
        // SI gives the label TAXIMETRO, and without it the value is masked as ****.
        if (VOTChile.carrera.carreraPactada == "SI") {
            view.valorTaximetro.text = VOTChile.carrera.valorPactado
            view.modoCobro.text = "ESTIMADO"
        } else {
            if (VOTChile.parametro.usoTax == "SI") {
                view.modoCobro.text = "TAXIMETRO"
            } else {
                view.valorTaximetro.text = "****"
            }
        }

        updateTaximetroView(TaximetroInfoPresenter.empty())

    }

    private fun createQrCode() {
        val content = VOTChile.carrera.qrCodeString()
        val qrImg = view.qrView
        VotUtils.setQrImg(content, qrImg)
    }

    private fun manageSwitchModoCobro(ctx: Context, cobradorDigitalListener: (Boolean) -> Unit) {
        // Solo mostrar opcion cuando es una servicio estimado
        if (VOTChile.carrera.valorPactado != "") {
            view.layoutPagoTaximetro.show()
            view.switchModoCobro.setOnCheckedChangeListener { button, isChecked ->
                if (VOTChile.carrera.valorEditable == "SI") {
                    if (isChecked) {
                        view.textoCobDigital.setTextColor(Color.parseColor("#f00000"))
                    } else {
                        view.textoCobDigital.setTextColor(Color.parseColor("#000000"))
                    }
                    cobradorDigitalListener(isChecked)
                } else {
                    // Rides that are not editable get a toast, and the switch is unchecked again.
                    // Setting isChecked back fires this listener once more with false, which lands
                    // in this branch again.
                    Toast.makeText(
                        ctx,
                        "Este servicio no permite cambiar el valor",
                        Toast.LENGTH_SHORT
                    ).show()
                    button.isChecked = false
                }
            }
        } else {
            view.layoutPagoTaximetro.hide()
        }
    }

}

/*
 * Drives the taxi meter's waiting screen through its view binding. init() wires the menu
 * listeners, fills labels from the global VOTChile state and starts a once-per-second clock on the
 * handler. manageVisibility() stores the presenter's data and redraws the state-dependent parts:
 * buttons, header, info block and the QTH selector. The private update methods read that stored
 * data, so manageVisibility must run before any of them. MessageNotificationAnimator blinks the
 * bell icon until it is stopped.
 */
package cl.teldetor.taximetro.presentation.screens.helpers

import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView

import androidx.core.view.children

import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.databinding.ActivityEsperaBinding
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.adapters.LanguajeSelectorAdapter
import cl.teldetor.taximetro.presentation.helpers.CircleTransform
import cl.teldetor.taximetro.presentation.helpers.hide
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.helpers.show
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferEstadoTurno
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferFicheroPresenter
import cl.teldetor.taximetro.presentation.votVoice.VotLanguaje

import com.jaredrummler.materialspinner.MaterialSpinnerAdapter
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Date

class EsperaViewHelper(val view: ActivityEsperaBinding) {
  /**
   * Assigned only in manageVisibility. Reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var data: ChoferFicheroPresenter

  // Menu entries that are never shown, whatever the shift state
  private val buttonsHiddenOnAeropuerto: List<Button> = listOf(
    view.esperaMenuLateralTarifasChofer,
    view.esperaMenuLateralTarifario,
  )

  /**
   * The no-argument Handler binds to the looper of the thread that builds this helper, so
   * clockRunnable runs on that thread.
   */
  val handler: Handler = Handler()
  /**
   * Reposts itself 1000 ms after each run, so the clock keeps ticking until a caller removes
   * clockRunnable from handler.
   */
  val clockRunnable: Runnable = object : Runnable {
    override fun run() {
      // 24-hour format in the default locale and time zone, e.g. 14:05:09.
      val dateFormat = SimpleDateFormat("HH:mm:ss")
      val currentTime = dateFormat.format(Date())
      view.esperaPicturesTime.text = currentTime
      handler.postDelayed(this, 1000)
    }
  }

  private val bellAnimator = MessageNotificationAnimator(view.esperaNotificationButton)

  /**
   * data is set first because every following step reads it. The selector step rebuilds its
   * adapter on each call.
   */
  fun manageVisibility(ctx: Context, nData: ChoferFicheroPresenter) {
    data = nData
    updateButtons()
    updateHeader()
    updateLayouts()
    updateFicheroData()
    setQthSelectorData(ctx)
  }

  fun displayAppMessageAlert() {
    bellAnimator.animate()
  }

  /**
   * cancel() can leave the active frame showing, so the plain bell is restored explicitly.
   */
  fun hideAppMessageAlert() {
    bellAnimator.stop()
    view.esperaNotificationButton.setImageResource(R.drawable.campana)
  }

  /**
   * Uses no presenter data, so it may run before manageVisibility.
   */
  fun init() {
    addSimpleListeners()
    populateLabels()
    getCurrentHour()
  }

  private fun getCurrentHour() {
    handler.postDelayed(clockRunnable, 0)
  }

  fun initLanguajeSelector(ctx: Context, updateMethod: (VotLanguaje) -> (Unit)) {
    val languajes: List<VotLanguaje> = VotLanguaje.values().toList()
    val langSelectorAdapter = LanguajeSelectorAdapter(ctx, languajes)
    view.esperaLangSelector.adapter = langSelectorAdapter
    // The selection is set from the current app language before the listener is attached.
    view.esperaLangSelector.setSelection(langSelectorAdapter.getIndexOf(VOTChile.applicationViewModel.localLang))

    view.esperaLangSelector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The callback's own view parameter shadows the binding, hence the qualified reference.
        this@EsperaViewHelper.view.esperaLangSelector.setSelection(position)
        val languaje = parent?.getItemAtPosition(position) as VotLanguaje
        updateMethod(languaje)
      }

      override fun onNothingSelected(parent: AdapterView<*>?) {
      }

    }
  }

  private fun addSimpleListeners() {
    // Tapping the container itself, outside its contents, also closes the menu.
    view.esperaMenuButton.onClick { view.esperaMenuLateralContainer.show() }
    view.esperaMenuLateralCloseButton.onClick { view.esperaMenuLateralContainer.hide() }
    view.esperaMenuLateralContainer.onClick { view.esperaMenuLateralContainer.hide() }
    view.esperaMenuLateralTarifario.onClick { }
  }

  @SuppressLint("SetTextI18n")
  private fun updateFicheroData() {
    view.esperaInfoPosicionFichero.text = data.displayPosition()
    view.esperaInfoPosicionZona.text = data.qthActual.nombre
  }

  private fun populateLabels() {
    // Read once from global state at init. manageVisibility does not refresh these labels.
    view.esperaInfoTarifaValorMinuto.text = VOTChile.parametro.tarifa.bajada_bandera.toString()
    view.esperaInfoTarifaValorKm.text = VOTChile.parametro.tarifa.progresiva_km.toString()
    view.esperaInfoTarifaCodigoMovil.text = VOTChile.movil.codigo
    view.esperaInfoNombreCentral.text = VOTChile.parametro.razonSocial
    view.esperaInfoNombreChofer.text = VOTChile.chofer.nombre
    view.esperaInfoPatente.text = VOTChile.movil.patente
    view.esperainfoModelo.text = VOTChile.movil.modelo
    // The photo is cropped to a circle; default_avatar is shown if loading fails.
    Picasso.get().load(VOTChile.parametro.imgChoferURL).transform(CircleTransform()).error(R.drawable.default_avatar).into(view.esperaPicturesFotoChofer)
    // The suffix is appended with no separator, e.g. "2.1" becomes "2.1AERO".
    view.esperaPicturesAppVersion.text = VOTChile.currentVersion.versionName() + "AERO"
    VotUtils.setQrImg(VOTChile.parametro.qrMovilUrl, view.esperaPicturesQrCode)
  }

  private fun setQthSelectorData(ctx: Context) {
    // Each refresh rebuilds the list and resets the selection to the first entry, so an earlier
    // choice is lost.
    val qmhAdapter = MaterialSpinnerAdapter(ctx, data.qthListForSelection())
    view.esperaQthSelector.setAdapter(qmhAdapter)
    view.esperaQthSelector.selectedIndex = 0
  }

  private fun updateHeader() {
    // This when is exhaustive over the four states, so a new state will not compile until it is
    // handled here. PERMISO and DISPONIBLE share the orange colour through the else branch.
    val headerText = when (data.estadoTurno) {
      ChoferEstadoTurno.PERMISO -> "PERMISO EN CURSO"
      ChoferEstadoTurno.FUERA -> "FUERA DE TURNO"
      ChoferEstadoTurno.OCUPADO -> "OCUPADO"
      ChoferEstadoTurno.DISPONIBLE -> "EN TURNO"
    }
    val headerColor = when (data.estadoTurno) {
      ChoferEstadoTurno.FUERA -> Color.parseColor("#6d6767")
      ChoferEstadoTurno.OCUPADO -> Color.parseColor("#d43131")
      else -> Color.parseColor("#ff9800")
    }
    view.headerPantalla.setBackgroundColor(headerColor)
    view.esperaTitulo.text = headerText
    view.esperaDebugInfo.text = getDebugData()
  }

  private fun getDebugData(): String {
    return "SRV : " + VOTChile.baseEndpoints.domainSetName
  }

  /**
   * The filter removes the two entries in buttonsHiddenOnAeropuerto. For example, DISPONIBLE lists
   * 14 views and ends with 12, and PERMISO lists 6 and ends with 4.
   */
  private fun botonesVisibles(): List<View> {
    return when (data.estadoTurno) {
      ChoferEstadoTurno.PERMISO -> listOf(
        view.esperaCerrarSesionAction,
        view.esperaMenuLateralTarifario,
        view.esperaMenuLateralMovimientos,
        view.esperaMenuLateralListaCarreras,
        view.esperaMenuLateralPermiso,
        view.esperaMenuLateralTarifasChofer
      )
      ChoferEstadoTurno.FUERA -> listOf(
        view.esperaInicioTurnoAction,
        view.esperaCerrarSesionAction,
        view.esperaMenuLateralMovimientos,
        view.esperaMenuLateralListaCarreras,
        view.esperaMenuLateralDesconectarTaximetro
      )
      ChoferEstadoTurno.OCUPADO -> listOf(view.esperaCerrarSesionAction)
      ChoferEstadoTurno.DISPONIBLE -> listOf(
        view.esperaViajeRutaAction,
        view.esperaQthSelector,
        view.esperaLangSelector,
        view.esperaEstimatorAction,
        view.esperaTerminoTurnoAction,
        view.esperaCerrarSesionAction,
        view.esperaMenuLateralMovimientos,
        view.esperaMenuLateralListaCarreras,
        view.esperaMenuLateralPermiso,
        view.esperaMenuLateralFichero,
        view.esperaMenuLateralTarifasChofer,
        view.esperaMenuLateralTarifario,
        view.esperaMenuLateralDesconectarTaximetro,
        view.esperaScanTicketAction
      )
    }.filter { button ->
      !buttonsHiddenOnAeropuerto.contains(button)
    }
  }

  /**
   * Hides every child of the action bar and both menu sections, so only views returned by
   * botonesVisibles become visible again.
   */
  private fun ocultaBotones() {
    view.esperaActionsLayout.children.forEach { it.hide() }
    view.esperaMenuLateralSectionOne.children.forEach { it.hide() }
    view.esperaMenuLateralSectionTwo.children.forEach { it.hide() }
  }

  /**
   * Hiding must come before showing; the reverse order would leave everything hidden.
   */
  private fun updateButtons() {
    ocultaBotones()
    botonesVisibles().forEach { it.show() }
  }

  private fun updateLayouts() {
    // The position and zone block is shown in every state except FUERA.
    view.esperaInfoPosicionLayout.visibility = when (data.estadoTurno) {
      ChoferEstadoTurno.FUERA -> View.GONE
      else -> View.VISIBLE
    }
  }

  /**
   * The constructor's view parameter shadows the outer binding inside this class.
   */
  inner class MessageNotificationAnimator(private val view: ImageView) {
    /**
     * Animating "imageResource" calls setImageResource with int values between the two drawable
     * ids.
     */
    private val animator = ObjectAnimator.ofInt(
      view,
      "imageResource",
      R.drawable.campana,
      R.drawable.campana_active,
    )

    fun animate() {
      animator.duration = 800
      // A default int evaluator would produce ids between the two drawables. This one snaps to the
      // plain bell for the first half of each 800 ms cycle and to the active bell for the second
      // half, 400 ms each.
      animator.setEvaluator(TypeEvaluator<Int> { fraction, start, end -> if (fraction < 0.5f) start else end })
      animator.repeatCount = 2
      // This assignment replaces the 2 set above, so the blinking repeats until stop() is called.
      animator.repeatCount = ValueAnimator.INFINITE
      animator.start()
    }

    /**
     * Cancelling leaves the icon on whichever frame was current.
     */
    fun stop() {
      animator.cancel()
    }

  }
}

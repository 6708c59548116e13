/*
 * Common base for the app's screens: its setContentView(View) override makes the window full
 * screen without a title or action bar, then creates the shared loadingDialog and warns when GPS
 * is off or power saving is on. onResume checks GPS again and refreshes the Crashlytics custom
 * keys from VOTChile's current state. loadingDialog only exists after a subclass calls this
 * overload, so touching it earlier throws UninitializedPropertyAccessException.
 */
package cl.teldetor.taximetro.presentation.screens

import android.content.Context
import android.content.DialogInterface
import android.os.PowerManager
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.helpers.customViews.LoadingDialog
import cl.teldetor.taximetro.presentation.helpers.customViews.VotBaseDialog
import cl.teldetor.taximetro.presentation.mappers.toValueString
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.system.exitProcess

open class BaseActivity : AppCompatActivity() {

    lateinit var loadingDialog: LoadingDialog

    init {
        VotUtils.printDebug("BaseActivity inicializada")
    }

    private fun initFirebaseKeys() {
        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("id_chofer", VOTChile.chofer.idChofer)
            setCustomKey("id_movil", VOTChile.movil.id)
            setCustomKey("id_emp", VOTChile.parametro.idEmp)
            setCustomKey("estado_turno", VOTChile.chofer.estadoTurno.toValueString())
            setCustomKey("patente", VOTChile.movil.patente)
            setCustomKey("android_id", VOTChile.androidID())
            setCustomKey("id_carrera", VOTChile.carrera.id)
        }
    }

    override fun setContentView(view: View?) {
        VotUtils.setFullScreen(this)
        // Window features must be requested before content is added, so this call comes before
        // super.setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        super.setContentView(view)

        loadingDialog = LoadingDialog(this)
        loadingDialog.create()
        verificaGPS()
        checkBatterySaver()
    }

    private fun checkBatterySaver() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager.isPowerSaveMode)
            VotBaseDialog(this).infoDialog("El modo ahorro de energia está activo.\nEs necesario que lo desactives para que VOT funcione correctamente")
    }

    /**
     * The keys are reset on every resume, so a crash report carries the chofer, movil and carrera
     * values current at that point.
     */
    override fun onResume() {
        super.onResume()
        verificaGPS()
        initFirebaseKeys()
    }

    private fun verificaGPS() {
        if (!VotUtils.isGPSEnabled()) {
            VotBaseDialog(this).actionDialog(
                "Error",
                "El GPS se encuentra deshabilitado. La app no se puede ejecutar.",
                DialogInterface.OnClickListener { _, _ ->
                    finish()
                    // exitProcess ends the whole process, not only this activity, so every open
                    // screen goes with it.
                    exitProcess(0)
                },
                null
            )
        }
    }
}

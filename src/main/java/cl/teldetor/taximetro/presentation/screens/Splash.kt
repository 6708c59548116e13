/*
 * Runs the app's startup checks as a chain of steps. Each step shows its status text and then runs
 * 100 ms later through displayMessage, and calls the next step only when its check passes. The
 * order is Google Play services, internet, parameters, permissions, login, starting services,
 * pending trips, local taximeter data, updates, and then picking the next screen. A failure shows
 * a dialog or opens another screen and finishes this activity. The dataTax field links
 * getLocalDataTax, checkUpdate and startNextActivity.
 */
package cl.teldetor.taximetro.presentation.screens

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.databinding.ActivitySplashBinding
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.helpers.Status
import cl.teldetor.taximetro.presentation.helpers.customViews.VotBaseDialog
import cl.teldetor.taximetro.presentation.helpers.show
import cl.teldetor.taximetro.presentation.presenters.TaximeterDbPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferEstadoTurno
import cl.teldetor.taximetro.presentation.services.ServicesList
import cl.teldetor.taximetro.presentation.services.ServicesState
import cl.teldetor.taximetro.presentation.services.reader.VotReaderService
import cl.teldetor.taximetro.presentation.services.sendCommandToForegroundService
import cl.teldetor.taximetro.presentation.viewmodels.SplashViewModel
import kotlin.system.exitProcess

class Splash : AppCompatActivity() {

    lateinit var binding: ActivitySplashBinding
    private lateinit var splashViewModel: SplashViewModel
    /**
     * This is set only when a pending trip's local data loads with SUCCESS. Whether it is null
     * later decides whether TaximetroActivity opens, and the result is passed on to AppUpdate.
     */
    private var dataTax: TaximeterDbPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This only posts the first step, so the action bar hiding and version text below are
        // applied before any check runs.
        initAppFlow()
        //ocultamos la action bar
        supportActionBar?.hide()
        binding.versionApp.text = getString(R.string.app_version, VOTChile.currentVersion.versionName())
        binding.aeropuertoTag.show()
    }

    private fun displayMessage(message: String, metodo : () -> Unit) {
        binding.splashAction.text = message
        // Breve espera antes de ejecutar el paso para que se vea el mensaje
        binding.root.postDelayed({ metodo() }, 100)
    }

    private fun initAppFlow(){
        //Comprobamos que google play services este disponible
        displayMessage("Checkeando Servicios de Google") {
            if (VotUtils.isGooglePlayServicesAvailable(this)) {
                // The view model must exist before verificaConexion, because splashViewModel is
                // lateinit and every later step reads it. Without Play services it is never
                // created and the chain stops at the dialog.
                initViewModels()
                verificaConexion()
            } else {
                //mostramos el error
                VotBaseDialog(this).showNoGooglePlayError()
            }
        }
    }

    private fun initViewModels() {
        splashViewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
    }

    private fun verificaConexion(){
        displayMessage("Verificando conexión") {
            splashViewModel.checkInternet().observe(this) {
                if (it) {
                    getVotParams()
                } else {
                    VotBaseDialog(this).showNoServerError()
                }
            }
        }
    }

    internal fun getVotParams(){
        displayMessage("Obteniendo parámetros") {
            splashViewModel.getParams().observe(this) {
                // getParams signals failure by emitting a Throwable. Any other value counts as
                // success.
                if (it is Throwable) {
                    // Ha ocurrido una excepción
                    VotBaseDialog(this).actionDialog("Error", "No es posible iniciar la app.\n\n${it.message}",
                        { _, _ ->
                            //cerramos la app
                            finish()
                            // Calling exitProcess after finish ends the whole process, so the app
                            // closes instead of returning to an earlier screen.
                            exitProcess(0)
                        }, null)
                } else {
                    validatePermissions()
                }
            }
        }
    }

    internal fun validatePermissions(){
        displayMessage("Validando permisos") {
            // Missing permissions hand off to PermissionRequest and end this activity, and the
            // chain stops here.
            if (!splashViewModel.validateAllPermissionsForSplash(this)) {
                startActivity(Intent(this, PermissionRequest::class.java))
                finish()
            } else {
                validateLogin()
            }
        }
    }

    private fun validateLogin() {
        displayMessage("Validando Usuario") {
            splashViewModel.checkLogin().observe(this) { isLogged ->
                if (isLogged == true) {
                    initServices()
                } else {
                    val intent = Intent(this, Login::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    internal fun initServices() {
        displayMessage("Inicializando Ubicación") {
            // Controlamos los servicios
            if(VOTChile.chofer.estadoTurno != ChoferEstadoTurno.FUERA && VOTChile.movil.id != 0){
                sendCommandToForegroundService(ServicesList.LOCATION, ServicesState.START)

                //Revisamos si el servicio lector esta corriendo y si no lo inicializamos
                if (!VotUtils.isMyServiceRunning(VotReaderService::class.java, this)) {
                    startService(
                        Intent(
                            this,
                            VotReaderService::class.java
                        )
                    )
                }
            }
            // The upload result is not used, and checkCarrera runs without waiting for it.
            splashViewModel.uploadDeviceInfo().observe(this) {
                // Empty Block
            }
            checkCarrera()
        }
    }

    private  fun checkCarrera() {
        displayMessage("Validando servicios pendientes") {
            splashViewModel.checkCarreraAndRedirect(this).observe(this) { redirected ->
                if (redirected == false) {
                    // A non-zero carrera id means a trip is pending, so its local data is loaded
                    // first, and that step then calls checkUpdate. Because checkUpdate only posts
                    // its work, the counter reset below happens before the update check runs.
                    if (VOTChile.carrera.id != 0) {
                        getLocalDataTax()
                    } else {
                        checkUpdate()
                        //reseteamos el contador de carreras cerradas
                        VOTChile.carrerasCerradas = 0
                    }
                }
            }
        }
    }

    internal fun getLocalDataTax(){
        splashViewModel.getLocaldataTax().observe(this) { (status, data) ->
            if (status == Status.SUCCESS) {
                dataTax = data
            }
            // This runs whatever the status is. A failed load leaves dataTax null, so the next
            // screen is chosen by the mobile id.
            checkUpdate()
        }
    }
    internal fun checkUpdate(){
        displayMessage("Buscando actualizaciones") {
            // A null emission matches neither branch and does nothing.
            splashViewModel.checkUpdateState().observe(this){ isUpdate ->
                if(isUpdate == true){
                    // AppUpdate's "later" goes on as startNextActivity would, so it needs to know
                    // whether local taximeter data was found.
                    startActivity(Intent(this, AppUpdate::class.java).putExtra(HAS_DATA_TAX, dataTax != null))
                    finish()
                }else if( isUpdate == false){
                    splashViewModel.setDownloadUpdateFalse(this)
                    startNextActivity()
                }
            }
        }
    }

    internal fun startNextActivity(){
        // The order of these branches matters. For example, when dataTax is set and movil.id is 0,
        // TaximetroActivity still opens, not TaxRegister.
        val nextActivity = when{
            dataTax != null -> Intent(this, TaximetroActivity::class.java)
            VOTChile.movil.id == 0 -> Intent(this, TaxRegister::class.java)
            else -> Intent(this, Espera::class.java)
        }

        startActivity(nextActivity)
        finish()
    }
}

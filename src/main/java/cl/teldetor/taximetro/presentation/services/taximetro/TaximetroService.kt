/*
 * Runs the taximeter as a service. It adds up trip distance from location broadcasts and, once a
 * second, updates time counters and a price, which it persists, broadcasts and shows in a
 * notification. LocationReceiver passes each fix to locationValidator and checkDistance, which
 * adds to taxData.distance and leaves the last step in tmpDistance; the main-looper runnable reads
 * tmpDistance to split moving time from stopped time. taxData arrives asynchronously from
 * taximetroViewModel, so both paths do nothing until it is set. Commands arrive as a ServicesState
 * extra in onStartCommand, and the service leaves the foreground while a client is bound and
 * re-enters it when the last client unbinds.
 */
package cl.teldetor.taximetro.presentation.services.taximetro

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow

import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.helpers.formatDecimalSeparator
import cl.teldetor.taximetro.presentation.helpers.metersToDistance
import cl.teldetor.taximetro.presentation.helpers.secondsToTime
import cl.teldetor.taximetro.presentation.helpers.taximeterPriceToEUR
import cl.teldetor.taximetro.presentation.helpers.taximeterPriceToUSD
import cl.teldetor.taximetro.presentation.helpers.notification.NotificationHelper
import cl.teldetor.taximetro.presentation.helpers.notification.NotificationParams
import cl.teldetor.taximetro.presentation.mappers.toLatLon
import cl.teldetor.taximetro.presentation.presenters.LocationValidatorPresenter
import cl.teldetor.taximetro.presentation.presenters.TaximeterDbPresenter
import cl.teldetor.taximetro.presentation.presenters.TaximetroInfoPresenter
import cl.teldetor.taximetro.presentation.screens.Splash
import cl.teldetor.taximetro.presentation.services.ServiceCommands
import cl.teldetor.taximetro.presentation.services.ServicesList
import cl.teldetor.taximetro.presentation.services.ServicesState
import cl.teldetor.taximetro.presentation.services.VOTService
import cl.teldetor.taximetro.presentation.services.VOTServices
import cl.teldetor.taximetro.presentation.services.toStringVal
import cl.teldetor.taximetro.presentation.viewmodels.routesViewModel
import cl.teldetor.taximetro.presentation.viewmodels.taximetroViewModel

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

private const val NOTIF_TITLE = "Taximetro VOT"

private const val NOTIF_SUBTITLE = ""

private const val NOTIF_CHANNEL_ID = "taximeter"

@Suppress("DEPRECATION")
class TaximetroService : Service(), CoroutineScope {

    /**
     * Stays false until the first fix after taxData is set has anchored prevLocation;
     * checkDistance sets it back to false when a resumed trip jumps more than 10000 m.
     */
    private var hasStarted = false
    /**
     * Toggled by each PAUSED command; while it is true, seconds go to pausedTime and no distance
     * is added.
     */
    private var isPaused = false
    /**
     * Starts true because onCreate registers both receivers; the flag keeps stopService and
     * onDestroy from unregistering them twice.
     */
    private var receiversRegistered = true
    /**
     * Traced with uploadInterval 5: the counter climbs from 0 to 5 over six fixes, and the sixth
     * fix finds 5 % 5 == 0, resets it and adds a route point, so one fix in six becomes a route
     * point.
     */
    private var pointCounter = 0 //Con esta variable podemos hacer que los puntos que se guarden sean solo 1 de cada 5 (por ejemplo)

    private var pointsAdded = 0
    lateinit var taxData : TaximeterDbPresenter
    /**
     * Metres covered since the previous counted fix. checkDistance writes it and the timer reads
     * it every second, so it keeps its last value between fixes.
     */
    private var tmpDistance = 0.0

    private val localBinder = LocalBinder()

    /**
     * Only START makes broadcastUpdate send TAXIMETRO_SEND_ACTION. Pausing leaves it at START, and
     * STOP is set just before the final update.
     */
    private var serviceState = ServicesState.INITIALIZED
    private val uploadInterval = 5 //Cada cuantos puntos registrados se agrega uno a la ruta

    /**
     * Parent of every coroutine launched here, including the endless LiveData collection in
     * initTaxData; cancelling it in onDestroy ends them.
     */
    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Main-looper handler, so the timer runnable runs on the main thread even though it is posted
     * from an IO coroutine.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val locationReceiver: LocationReceiver by lazy { LocationReceiver() }
    private val activityReceiver: ActivityReceiver by lazy { ActivityReceiver() }

    private val notificationHelper : NotificationHelper by lazy {
        NotificationHelper( NotificationParams (
            NOTIF_TITLE,
            NOTIF_SUBTITLE,
            Splash::class.java, this@TaximetroService, NOTIF_CHANNEL_ID, R.drawable.vot_chile
        ))
    }


    private val locationValidator = LocationValidatorPresenter()

    /**
     * Replaced by a real fix in checkDistance before any distance is measured from it.
     */
    private var prevLocation = Location("")
    private var localTaxData = MutableLiveData<TaximeterDbPresenter?>()


    private fun addRoutePoint(location: Location) {
        routesViewModel.addRoutePoint(location.toLatLon())
        // Every tenth point added uploads the route and restarts the count, so with one point per
        // six fixes an upload happens every sixty fixes.
        pointsAdded++
        if(pointsAdded == 10) {
            routesViewModel.uploadRouteV2()
            pointsAdded = 0
        }
    }

    /**
     * Runs on every location broadcast and skips everything until taxData exists. It always
     * measures against locationValidator.location, not the raw broadcast extra.
     */
    private fun checkDistance() {
        if(::taxData.isInitialized) {
            if (!hasStarted) {
                // A fresh trip has nothing to measure from, so its first fix only becomes the
                // anchor.
                if (taxData.distance == 0.0) {
                    prevLocation = locationValidator.location
                    hasStarted = true
                } else {
                    // A resumed trip measures from the lastLocation stored with taxData, so a 300
                    // m gap is counted. A gap over 10000 m is discarded: hasStarted stays false
                    // and the new fix becomes lastLocation for the next attempt.
                    prevLocation = taxData.lastLocation
                    tmpDistance = prevLocation.distanceTo(locationValidator.location).toDouble()
                    prevLocation = locationValidator.location
                    hasStarted = true
                    if (tmpDistance > 10000) {
                        hasStarted = false
                        taxData.lastLocation = locationValidator.location
                        tmpDistance = 0.0
                    }
                }
            } else {
                // lastLocation follows every fix, but prevLocation only moves when speed exceeds
                // 0.8. Slow fixes count nothing, and the next faster fix measures from the last
                // fast one, so the slow stretch is added at that point.
                taxData.lastLocation = locationValidator.location
                if (locationValidator.location.speed > 0.8) {
                    tmpDistance = prevLocation.distanceTo(locationValidator.location).toDouble()
                    prevLocation = locationValidator.location
                } else {
                    tmpDistance = 0.0
                }
            }
            //tmpDistance es el valor de la diferencia entre la ultima posicion registrada con la nueva
            if (tmpDistance > 0 && tmpDistance < 60000 && !isPaused) {
                // Only steps strictly between 0 and 60000 m are added, and only while not paused.
                // Any other value zeroes tmpDistance, so the timer counts that second as stopped.
                taxData.distance = taxData.distance + tmpDistance
            } else {
                tmpDistance = 0.0
            }

            if (pointCounter > 0 && pointCounter % uploadInterval == 0) {
                pointCounter = 0
                addRoutePoint(locationValidator.location)
            } else {
                pointCounter++
            }
        }
    }


    /**
     * Counts one second per run, although it reposts after 995 ms plus its own run time.
     */
    private var runnable: Runnable = object : Runnable {
        override fun run() {
            taximeterCalculationCycle()
            handler.postDelayed(this, 995)
        }
    }

    private fun taximeterCalculationCycle() {
        if(::taxData.isInitialized) {
            if (isPaused) {
                taxData.pausedTime += 1
            } else {
                taxData.totalTime += 1
            }

            // A second counts as moving if the latest fix left tmpDistance above zero; paused
            // seconds go to neither normalTime nor stoppedTime.
            if (tmpDistance > 0) {
                if (!isPaused) {
                    taxData.normalTime += 1
                }
            } else {
                if (!isPaused) {
                    taxData.stoppedTime += 1
                }
            }
            // Only full 200 m blocks are charged. For example, 1,050 m gives 1050 / 200 = 5 blocks
            // of progresiva_km, which are added to bajada_bandera and to stoppedTime / 60 times
            // progresiva_min.
            val dist200mts = taxData.distance.toInt() / 200
            taxData.price = VOTChile.parametro.tarifa.bajada_bandera + (dist200mts * VOTChile.parametro.tarifa.progresiva_km) + ((taxData.stoppedTime / 60) * VOTChile.parametro.tarifa.progresiva_min)
            broadcastUpdate()
            updateTaxData()
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Below API 33 the location receiver goes through ContextCompat as not exported and the
        // activity receiver is registered with no flag. From API 33 the location receiver is not
        // exported and the activity receiver is exported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(this, locationReceiver, IntentFilter("LOCATION_SEND_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED)
            registerReceiver(activityReceiver, IntentFilter("COBRADOR_DIGITAL"))
        }
        else {
            registerReceiver(locationReceiver, IntentFilter("LOCATION_SEND_ACTION"), RECEIVER_NOT_EXPORTED)
            registerReceiver(activityReceiver, IntentFilter("COBRADOR_DIGITAL"), RECEIVER_EXPORTED)
        }

        // taxData is filled asynchronously, so broadcasts and timer ticks that arrive before the
        // first emission are ignored.
        launch {
            initTaxData()
        }

    }

    /**
     * collect does not return while the service lives. Each emission replaces taxData, and a null
     * value starts a fresh TaximeterDbPresenter stamped with the current time.
     */
    private suspend fun initTaxData() {
        taximetroViewModel.initLocalTaxData()
        localTaxData = taximetroViewModel.taxLocalData
        localTaxData.asFlow().collect {
            taxData = it?: TaximeterDbPresenter(System.currentTimeMillis())
        }
    }

    private fun updateTaxData() {
        taximetroViewModel.addLocalDataTaxV2(taxData)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        if (intent != null) {
            val bundle : Bundle? = intent.extras
            if (bundle != null){
                // Intents without extras do nothing, and a state other than START, PAUSED or STOP
                // returns at once. Every path returns START_NOT_STICKY, so the system does not
                // recreate the service after killing it.
                when(bundle.getSerializable(ServiceCommands.STATE.toStringVal()) as ServicesState){
                    ServicesState.START     -> startTaximetro()
                    ServicesState.PAUSED    -> pauseTaximetro()
                    ServicesState.STOP      -> finalizaTaximetro()
                    else                    -> return START_NOT_STICKY
                }
            }
        }
        return START_NOT_STICKY
    }

    private fun pauseTaximetro() {
        // A toggle, not a set, so a second PAUSED command resumes the meter.
        isPaused = !isPaused
    }

    private fun startTaximetro() {
        // Without GPS nothing changes: there is no foreground notification and no timer, and
        // serviceState keeps its value.
        if(VotUtils.isGPSEnabled()) {
            serviceState = ServicesState.START

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Notification id 100 is the same id that broadcastUpdate updates, so the
                // foreground notification shows the running price.
                startForeground(100, notificationHelper.getNotification())
            }
            else {
                startForeground(100, notificationHelper.getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
            }
            startCoroutineTimer()
        }
    }

    private fun startCoroutineTimer() {
        // The coroutine only posts; the runnable itself runs on the main looper. Removing it first
        // keeps a repeated START from queueing a second copy.
        launch(coroutineContext) {
            handler.removeCallbacks(runnable)
            handler.post(runnable)
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        // While a client is bound, the service leaves the foreground and records that in
        // VOTServices.
        stopForeground(true)
        (VOTServices.services[ServicesList.TAXIMETRO] as VOTService).setForegroundServiceRunning(false)
        return localBinder
    }

    override fun onRebind(intent: Intent) {
        stopForeground(true)
        (VOTServices.services[ServicesList.TAXIMETRO] as VOTService).setForegroundServiceRunning(false)
        super.onRebind(intent)
    }

    // Called when the last client unbinds from the service.
    override fun onUnbind(intent: Intent): Boolean {
        // Called when the last client unbinds. The service goes back to the foreground with
        // notification 100, and returning true makes the next bind call onRebind.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startForeground(100, notificationHelper.getNotification())
        }
        else {
            startForeground(100, notificationHelper.getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
        }
        (VOTServices.services[ServicesList.TAXIMETRO] as VOTService).setForegroundServiceRunning(true)
        return true
    }


    private fun broadcastUpdate() {
        val taxPresenter = TaximetroInfoPresenter(
            taxData.stoppedTime.secondsToTime(),
            taxData.distance.metersToDistance(),
            taxData.totalTime.secondsToTime(),
            taxData.price.formatDecimalSeparator(),
            locationValidator.location.accuracy,
            taxData.priceToUSD(),
            taxData.priceToEUR(),
            if(isPaused) "PAUSADO" else "AVANZA", locationValidator.isValidLocation())

        // An agreed fare replaces the metered value and its EUR and USD conversions in what is
        // shown, while taxData.price keeps running.
        if(VOTChile.carrera.carreraPactada == "SI"){
            taxPresenter.valor    = VOTChile.carrera.valorPactado
            taxPresenter.eur      = VOTChile.carrera.valorPactado.taximeterPriceToEUR()
            taxPresenter.usd      = VOTChile.carrera.valorPactado.taximeterPriceToUSD()
        }

        // Only START broadcasts. After finalizaTaximetro sets STOP, the last update goes only to
        // the notification, with the paused text.
        if (serviceState == ServicesState.START) {
            val intent = Intent("TAXIMETRO_SEND_ACTION")
            intent.putExtra("TAX_UPDATE",taxPresenter)
            sendBroadcast(intent)

            notificationHelper.updateNotification(getString(R.string.time_is_running, taxData.price.toString()),100)
        }
        else {
            notificationHelper.updateNotification(getString(R.string.time_is_paused, taxData.price.toString()),100)
        }
    }

    private fun finalizaTaximetro() {
        // STOP must be set before broadcastUpdate so that the final update takes the
        // notification-only path.
        serviceState = ServicesState.STOP
        broadcastUpdate()
        stopService()
    }

    private fun stopService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
        handler.removeCallbacks(runnable)

        unregisterReceivers()

        stopSelf()
    }

    private fun unregisterReceivers() {
        if (receiversRegistered) {
            receiversRegistered = false
            unregisterReceiver(locationReceiver)
            unregisterReceiver(activityReceiver)
        }
    }

    override fun onDestroy() {
        // Repeats the timer and receiver cleanup for destruction without a STOP command, and
        // cancels job to end the taxData collection.
        handler.removeCallbacks(runnable)
        unregisterReceivers()
        job.cancel()
        super.onDestroy()
    }

    inner class LocalBinder : Binder() {
        internal val service: TaximetroService
            get() = this@TaximetroService
    }

    inner class LocationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "LOCATION_SEND_ACTION") {
                val location = intent.getParcelableExtra<Location>("LOCATION")
                locationValidator.update(location)
                checkDistance()
            }
        }
    }


    inner class ActivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Ignored until taxData exists; a missing extra sets cobradorDigitalActivo to false.
            if (intent.action == "COBRADOR_DIGITAL" && this@TaximetroService::taxData.isInitialized) {
                taxData.cobradorDigitalActivo = intent.getBooleanExtra("COBRADOR_DIGITAL_ACTIVO", false)
            }
        }
    }
}

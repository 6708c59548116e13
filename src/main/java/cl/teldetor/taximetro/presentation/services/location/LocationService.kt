/*
 * Runs a foreground Android service that listens for GPS and network location fixes. Each fix goes
 * to the application view model and, while the service state is START, is broadcast inside the app
 * package. A start intent carrying ServicesState.START shows the notification, registers the
 * listener and starts a main-thread Handler loop; each tick sends a point to the server and
 * refreshes the map on alternate ticks. When the driver's shift state is FUERA, either the
 * listener or the loop calls endWorking, which unregisters updates and stops the service. Binding
 * takes the service out of the foreground, unbinding restores it, and the shared VOTServices entry
 * is updated to match.
 */
package cl.teldetor.taximetro.presentation.services.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.content.ContextCompat
import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.helpers.notification.NotificationHelper
import cl.teldetor.taximetro.presentation.helpers.notification.NotificationParams
import cl.teldetor.taximetro.presentation.mappers.toLocationPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferEstadoTurno
import cl.teldetor.taximetro.presentation.screens.Splash
import cl.teldetor.taximetro.presentation.services.ServiceCommands
import cl.teldetor.taximetro.presentation.services.ServicesList
import cl.teldetor.taximetro.presentation.services.ServicesState
import cl.teldetor.taximetro.presentation.services.VOTService
import cl.teldetor.taximetro.presentation.services.VOTServices
import cl.teldetor.taximetro.presentation.services.toStringVal
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationService : Service(), CoroutineScope {
    /**
     * Adding job to the context lets onDestroy cancel every coroutine launched from this scope.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.IO + job

    /**
     * broadcastUpdate sends only while this is START, so broadcasts begin after startWorking
     * succeeds.
     */
    private var serviceState: ServicesState = ServicesState.INITIALIZED
    private val job = Job()
    private val localBinder = LocalBinder()
    /**
     * This is only ever assigned false, so onUnbind always promotes the service back to the
     * foreground.
     */
    private var configurationChange = false
    private lateinit var locationManager: LocationManager
    private lateinit var locationListener: VotLocationListener
    private var currentLocation: Location? = null
    private var counter = 0
    /**
     * Toggled on every tick so the map update runs on alternate ticks only.
     */
    private var flagSendPosition = false
    /**
     * Both onCreate and startWorking call initLocationManager; this flag stops the listener from
     * being registered twice.
     */
    private var isLocationInit = false

    /**
     * The main looper is used, so the runnable runs on the main thread even though it is first
     * posted from an IO coroutine.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val notificationHelper: NotificationHelper by lazy {
        NotificationHelper(
            NotificationParams(
                NOTIF_TITLE,
                NOTIF_SUBTITLE,
                Splash::class.java,
                this@LocationService,
                NOTIF_CHANNEL_ID,
                R.drawable.vot_chile
            )
        )
    }

    private var runnable = object : Runnable {
        override fun run() {
            // The shift state is read again on every tick, so going off shift stops the loop even
            // when no new fix arrives.
            when (VOTChile.chofer.estadoTurno != ChoferEstadoTurno.FUERA) {
                true -> updateMonitoring()
                false -> {
                    VotUtils.printDebug("ChoferOld fuera de turno")
                    endWorking()
                }
            }
            handler.postDelayed(this, LOCATION_SEND_INTERVAL)
        }
    }

    private fun updateMonitoring() {
        VotUtils.printDebug("updateMonitoring")
        counter++
        // The map is refreshed on every other tick
        if (flagSendPosition) VOTChile.applicationViewModel.updateMapa()
        // With a 15000 ms interval, the first tick skips the map and sets the flag, and the second
        // tick updates it, so the map refreshes about every 30 s.
        flagSendPosition = !flagSendPosition
        VOTChile.applicationViewModel.sendPointToGigasServer()
    }

    override fun onCreate() {
        super.onCreate()
        initLocationManager()
    }

    private fun initLocationManager() {
        // If GPS is off, nothing is set up and the lateinit fields stay uninitialized; stopService
        // catches the exception this causes when it reads them.
        if (!isLocationInit && VotUtils.isGPSEnabled()) {
            locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            locationListener = VotLocationListener { location ->
                VOTChile.applicationViewModel.setLocation(location.toLocationPresenter())
                // A fix that arrives off shift clears the stored location before ending the work,
                // so any broadcast sent carries a null LOCATION extra.
                when (VOTChile.chofer.estadoTurno == ChoferEstadoTurno.FUERA) {
                    true -> {
                        currentLocation = null
                        broadcastUpdate()
                        endWorking()
                    }

                    false -> {
                        currentLocation = location
                        broadcastUpdate()
                    }
                }
            }

            // Returning here leaves isLocationInit false, so a later call retries the registration
            // once a permission is granted.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) return

            // A 1 ms minimum interval and a 1 m minimum distance ask each provider for fixes as
            // often as it can deliver them.
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                1L,
                1F,
                locationListener
            )

            // Both providers share one listener, so currentLocation holds the most recent fix from
            // either of them.
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                1L,
                1F,
                locationListener
            )
            isLocationInit = true
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent != null) {
            intent.extras?.let {
                val state = it.getSerializable(ServiceCommands.STATE.toStringVal()) as ServicesState
                // Only START has an effect; any other state in the extras is ignored.
                when (state) {
                    ServicesState.START -> startWorking()
                    else -> {}
                }
            }
        }

        // The system will not recreate the service on its own after killing it; a new start intent
        // is needed.
        return START_NOT_STICKY
    }

    private fun startWorking() {
        // The notification is posted before the GPS check, so with GPS off the service stays in
        // the foreground without tracking.
        startNotification()
        if (VotUtils.isGPSEnabled()) {
            initLocationManager()
            serviceState = ServicesState.START
            broadcastUpdate()
            startCoroutineTimer()
        }
    }

    @SuppressLint("MissingPermission")
    fun startNotification() {
        startForeground(
            99,
            notificationHelper.getNotification()
        )
    }

    private fun broadcastUpdate() {
        if (serviceState == ServicesState.START) {
            // setPackage limits delivery to receivers in this app.
            Intent("LOCATION_SEND_ACTION").also { intent ->
                intent.setPackage(packageName)
                intent.putExtra("LOCATION", currentLocation)
                sendBroadcast(intent)
            }
        }
    }

    private fun endWorking() {
        // Resetting the flag lets the next startWorking register the listener again.
        isLocationInit = false
        serviceState = ServicesState.STOP
        handler.removeCallbacks(runnable)
        broadcastUpdate()
        stopService()
    }

    private fun stopService() {
        try {
            handler.removeCallbacks(runnable)
            locationManager.removeUpdates(locationListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // stopForeground is called only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
        stopSelf()
    }

    //SERVICES BINDERS
    override fun onBind(intent: Intent): IBinder {
        // While a client is bound, the service drops its notification and marks itself as not
        // running in the foreground.
        stopForeground(true)
        (VOTServices.services[ServicesList.LOCATION] as VOTService).setForegroundServiceRunning(
            false
        )
        configurationChange = false
        return localBinder
    }

    override fun onRebind(intent: Intent) {
        stopForeground(true)
        (VOTServices.services[ServicesList.LOCATION] as VOTService).setForegroundServiceRunning(
            false
        )
        configurationChange = false
        super.onRebind(intent)
    }

    /**
     * Returning true makes the system call onRebind instead of onBind when a client binds again.
     */
    override fun onUnbind(intent: Intent): Boolean {
        if (!configurationChange) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                startForeground(
                    99, notificationHelper.getNotification()
                )
            } else {
                // On API 33 and above, the location foreground service type is passed explicitly.
                startForeground(
                    99,
                    notificationHelper.getNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            }
            (VOTServices.services[ServicesList.LOCATION] as VOTService).setForegroundServiceRunning(
                true
            )
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(runnable)
        job.cancel()
    }

    //COROUTINES CODE----------
    private fun startCoroutineTimer() {
        // The coroutine only posts the runnable to the main handler, so the first tick runs right
        // away and later ticks follow at LOCATION_SEND_INTERVAL.
        launch(coroutineContext) { handler.post(runnable) }
    }

    inner class LocalBinder : Binder() {
        /**
         * Lets a bound client in the same process call the service instance directly.
         */
        internal fun getService(): LocationService = this@LocationService
    }

    inner class VotLocationListener(val callback: (Location) -> Unit) : LocationListener {
        /**
         * Only fix changes are forwarded; provider status and enable or disable events are
         * ignored.
         */
        override fun onLocationChanged(location: Location) = callback(location)
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }
}

/**
 * Milliseconds between loop ticks, 15 seconds.
 */
private const val LOCATION_SEND_INTERVAL = 15000L
private const val NOTIF_TITLE = "VOT Chile"
private const val NOTIF_SUBTITLE = "Monitoreando Posición"
private const val NOTIF_CHANNEL_ID = "locationMonitor"

package cl.teldetor.taximetro.presentation.services

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import cl.teldetor.taximetro.presentation.services.location.LocationService
import cl.teldetor.taximetro.presentation.services.taximetro.TaximetroService

/**
 * isRunningInForeground is only bookkeeping, set by the services when clients bind and unbind.
 */
class VOTService(val cls: Class<*>) {
    var isRunningInForeground = false
        private set

    fun setForegroundServiceRunning(running: Boolean) {
        isRunningInForeground = running
    }
}

object VOTServices {
    val services: Map<ServicesList, VOTService> = mapOf(
        ServicesList.LOCATION to VOTService(LocationService::class.java),
        ServicesList.TAXIMETRO to VOTService(TaximetroService::class.java)
    )
}

/**
 * Only START may bring the service up as a foreground service, because only START makes it call
 * startForeground. PAUSED and STOP are meant for a service that is already running, so they go
 * through a plain startService.
 */
fun Context.sendCommandToForegroundService(service: ServicesList, state: ServicesState) {
    val intent = Intent(this, VOTServices.services.getValue(service).cls)
    intent.putExtra(ServiceCommands.STATE.toStringVal(), state)
    if (state == ServicesState.START)
        ContextCompat.startForegroundService(this, intent)
    else
        startService(intent)
}

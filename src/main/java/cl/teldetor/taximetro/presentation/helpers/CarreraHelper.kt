/*
 * Chooses the next screen for the ride kept in VOTChile.carrera, and lets an activity jump to that
 * screen. getNextIntentFromCarrera builds the intent, or returns null, and
 * finishActivityFromCarrera starts it and finishes the caller.
 */
package cl.teldetor.taximetro.presentation.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.presentation.presenters.EstadoCarrera
import cl.teldetor.taximetro.presentation.screens.AceptaCarrera
import cl.teldetor.taximetro.presentation.screens.EnCamino
import cl.teldetor.taximetro.presentation.screens.Finaliza
import cl.teldetor.taximetro.presentation.screens.TaximetroActivity

/**
 * Returns false, and neither starts nor finishes anything, when there is no active ride to resume.
 */
fun Activity.finishActivityFromCarrera(): Boolean {
    val intent = getNextIntentFromCarrera(this) ?: return false

    startActivity(intent)
    finish()
    return true
}

fun getNextIntentFromCarrera(context: Context): Intent? {
    // An intent is built only for a ride with a nonzero id whose estadoCarrera matches ENRUTA or
    // ENVIADA; in every other case the result is null.
    val intent = if (VOTChile.carrera.id != 0 &&
            (VOTChile.carrera.estadoCarrera == EstadoCarrera.ENRUTA.valor || VOTChile.carrera.estadoCarrera == EstadoCarrera.ENVIADA.valor)) {
        when {
            // This branch must stay first. A ride with tipoCarrera 2 goes to the taximeter for
            // every estadoTeldetor except 4.
            VOTChile.carrera.estadoTeldetor != 4 && VOTChile.carrera.tipoCarrera ==2 -> {
                Intent(context, TaximetroActivity::class.java)
            }
            VOTChile.carrera.estadoTeldetor == 1 -> {
                Intent(context, AceptaCarrera::class.java)
            }
            VOTChile.carrera.estadoTeldetor == 2 -> {
                Intent(context, EnCamino::class.java)
            }
            VOTChile.carrera.estadoTeldetor == 3 -> {
                Intent(context, TaximetroActivity::class.java)
            }
            // This branch is reached for any tipoCarrera when estadoTeldetor is 4, because the
            // first branch excludes 4.
            VOTChile.carrera.estadoTeldetor == 4 -> {
                Intent(context, Finaliza::class.java)
            }
            else -> {
                // Any other estadoTeldetor value falls back to the accept screen.
                Intent(context, AceptaCarrera::class.java)
            }
        }
    } else {
        null
    }

    // NEW_TASK lets a non-activity Context start the screen, and CLEAR_TOP drops the activities
    // above an existing instance; the safe calls keep null results unchanged.
    intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    return intent
}

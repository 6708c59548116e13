/*
 * Gathers stateless Android helpers for the taxi-meter app in a companion object: relaunching or
 * resetting to Splash, checking device state (Play Services, GPS, screen, background, running
 * services), alert sounds, notifications, QR images and caller-aware debug logging. The helpers
 * keep no state of their own, but several read the global VOTChile object, which must already hold
 * a context, driver and vehicle. createNotification posts on the "CARRERAS" channel, which
 * createNotificationChannel must register first on API 26+ or the notification is not shown.
 * playSoundAlert repeatedly posts delayed work to the main looper and calls playSound each time.
 */
package cl.teldetor.taximetro.infraestructure

import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Base64
import android.util.Log
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.data.mappers.toDoubleOrCero
import cl.teldetor.taximetro.presentation.screens.Splash

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.zxing.EncodeHintType

import java.nio.charset.StandardCharsets
import java.util.Calendar

import net.glxn.qrgen.android.QRCode

/**
 * Caps the tones in playSoundAlert: starting from times = 0, tones play at 3 s, 6 s and 9 s, and
 * the check at 12 s sees 3 < 3 fail and stops.
 */
private const val LOOPS_TONO_SERVICIO = 3

class VotUtils {
    companion object {
        fun start(context: Context) {

            val launchIntent = Intent(Intent.CATEGORY_LAUNCHER)
            // Splash is named explicitly by package and class, so the target comes from these
            // names and not from the action string.
            launchIntent.setClassName("cl.teldetor.taximetro", "cl.teldetor.taximetro.presentation.screens.Splash")
            // NEW_TASK is required when context is not an Activity, such as a service; without it
            // startActivity throws.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            launchIntent.addFlags(Intent.FLAG_FROM_BACKGROUND)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            // CLEAR_TOP finishes any activities above an existing Splash in the task and brings
            // that Splash forward instead of stacking a new one.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A failed launch is only printed, so the caller gets no result or exception.
            try {
                context.startActivity(launchIntent)
                printDebug("App should've started")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Opens Splash and finishes the current activity, so Back does not return to the screen
         * that was reset.
         */
        fun resetApp(activity: Activity) {
            activity.startActivity(Intent(activity.applicationContext, Splash::class.java))
            activity.finish()
        }

        fun validateVOTChileData(activity: Activity) {
            // A driver id of 0 or an empty vehicle code counts as missing session data and
            // restarts through Splash; otherwise nothing happens.
            if (VOTChile.chofer.idChofer == 0 || VOTChile.movil.codigo == "") {
                resetApp(activity)
            }
        }

        fun isGooglePlayServicesAvailable(activity: Activity?): Boolean {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val status = googleApiAvailability.isGooglePlayServicesAvailable(activity!!)
            // Only SUCCESS counts; statuses such as update required, disabled or missing all
            // return false.
            return status == ConnectionResult.SUCCESS
        }

        fun getBuildVersion(): Double {
            val buildVersion = "150.05"
            return buildVersion.toDoubleOrCero()
        }



        fun isGPSEnabled(): Boolean {
            // VOTChile.context must be set before this call; if no LocationManager is returned,
            // the result is false.
            val lm = ContextCompat.getSystemService(VOTChile.context!!, LocationManager::class.java)
            return lm?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        }

        fun toast(ctx: Context, text: String) {
            Toast.makeText(ctx, text, Toast.LENGTH_LONG).show()
        }

        fun printDebug(msg: Any, tag: String = "DEVELOP") {
            // A fresh trace is read at fixed depths, frames 2 and 3, as the call site and the
            // frame above it; the depth assumes a fixed number of frames between this method and
            // the caller.
            val official = Exception().stackTrace[2]
            val caller = Exception().stackTrace[3]
            // Produces text such as "onCreate (Main.kt:40) <==  performCreate (Activity.java:12)"
            // followed by the message on its own line.
            val mensajes = "${getInfo(official)} <==  ${getInfo(caller)}\n$msg\n"
            Log.d(tag, "=============================\n$mensajes\n")
        }

        fun printMethodName(): String {
            // Same frame picks as printDebug, returned instead of logged; a stack shallower than
            // four frames makes index 3 throw.
            val official = Exception().stackTrace[2]
            val caller = Exception().stackTrace[3]
            return "${getInfo(official)} <==  ${getInfo(caller)}"
        }

        /**
         * A missing file name becomes empty, giving "method (:line)".
         */
        private fun getInfo(stackTrace: StackTraceElement): String =
            "${stackTrace.methodName} (${stackTrace.fileName ?: ""}:${stackTrace.lineNumber})"

        @Suppress("DEPRECATION")
        fun isMyServiceRunning(serviceClass: Class<*>, context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Matches on the fully qualified class name; since Android O this list holds only the
            // caller's own services, which is enough to check one of them.
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        fun playSoundAlert(context: Context, times: Int) {
            // Each call posts one delayed step on the main thread, so repeats come from
            // re-posting, not a deep call stack, and the caller is never blocked.
            Handler(Looper.getMainLooper()).postDelayed({
                if (times < LOOPS_TONO_SERVICIO) {
                    playSound(context, R.raw.attention)
                    playSoundAlert(context, times + 1)
                }
            }, 3000)
        }

        fun playSound(context: Context, resId: Int) {
            val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            if (am != null) {
                val maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                // Forces the music stream to maximum so the alert is heard; the volume stays at
                // maximum afterwards.
                am.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0)
                try {
                    // If create yields no player, the next call on it fails and is caught, so the
                    // sound is skipped silently.
                    val mplayer = MediaPlayer.create(context, resId)
                    // Each call makes its own player, released on completion, so overlapping calls
                    // play at the same time.
                    mplayer.setOnCompletionListener { it.release() }
                    mplayer.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @Suppress("DEPRECATION")
        fun setFullScreen(activity: Activity) {
            // Lets the activity wake the screen, show over the lock screen and keep the display on
            // while visible.
            activity.window.addFlags(
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
            // Passing FULLSCREEN as both value and mask sets that bit without clearing other
            // window flags.
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
            )
        }

        fun isScreenOff(context: Context): Boolean {
            val pm = ContextCompat.getSystemService(context, PowerManager::class.java)
            return if (pm != null) {
                printDebug(pm)
                printDebug(pm.isInteractive)
                // The screen counts as off only when the device is not interactive; with no
                // PowerManager the result is false.
                !pm.isInteractive
            } else false
        }

        fun isAppIsInBackground(context: Context): Boolean {
            // Starts as background and becomes false only if a foreground-importance process lists
            // this package; a null process list leaves it true.
            var isInBackground = true
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningProcesses = am.runningAppProcesses
            if (runningProcesses != null) {
                try {
                    for (processInfo in runningProcesses) {
                        if (processInfo.importance ==
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        ) {
                            for (activeProcess in processInfo.pkgList) {
                                if (activeProcess == context.packageName) {
                                    isInBackground = false
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return isInBackground
        }

        fun toB64(text: String): String {
            // DEFAULT flags add line breaks, including a trailing one, so "hola" gives
            // "aG9sYQ==\n".
            return Base64.encodeToString(text.toByteArray(charset = StandardCharsets.UTF_8), Base64.DEFAULT)

        }

        /**
         * Obtiene la hora actual formateada
         * @return String formateado HH:MM
         */
        fun horaTelefono(): String {
            val calendar = Calendar.getInstance()
            val hora = calendar.get(Calendar.HOUR_OF_DAY)
            // Pads single digits with a leading zero, so 9:05 becomes "09:05" and 14:30 stays
            // "14:30".
            var horaString = if(hora <10) "0$hora:" else "$hora:"

            val minutos = calendar.get(Calendar.MINUTE)
            horaString += if(minutos <10) "0$minutos" else "$minutos"
            return horaString
        }

        /**
         * Obtiene la imagen QR del texto
         * @param text [String] texto a convertir en QR
         * @param holder [ImageView] vista donde se vuelca el QR
         */
        fun setQrImg(text: String,holder: ImageView){
            // An empty text leaves whatever image the view already shows.
            if(text != "") {
                // Margin 0 removes the quiet border so the code fills the 512x512 bitmap.
                val bmImg: Bitmap = QRCode
                    .from(text)
                    .withHint(EncodeHintType.MARGIN, 0)
                    .withSize(512, 512)
                    .bitmap()
                holder.setImageBitmap(bmImg)
            }
        }

        /**
         * Crea el mensaje de alerta
         * @param ctx contexto
         * @param text mensaje a mostrar
         */
        fun createNotification(ctx: Context, text: String): NotificationCompat.Builder{
            val mBuilder: NotificationCompat.Builder
            val intent = Intent(ctx, Splash::class.java)
            // Tapping opens Splash in a new task and clears any existing task of the app.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Request code 0 with the same intent makes every notification share one
            // PendingIntent.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                ctx, 0, intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            // Channel id must match the one registered in createNotificationChannel; the builder
            // is returned unbuilt for the caller to post, and PRIORITY_MAX governs only before API
            // 26, where channel importance takes over.
            mBuilder = NotificationCompat.Builder(ctx, "CARRERAS")
                .setSmallIcon(R.drawable.vot_chile)
                .setContentTitle("VOTCHILE")
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)

            return mBuilder
        }

        fun createNotificationChannel(ctx: Context) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // HIGH importance lets notifications on this channel make sound and appear as
                // heads-up alerts.
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel("CARRERAS", "CARRERAS", importance).apply {
                    description = "Carreras VOT"
                }
                // Register the channel with the system. You can't change the importance
                // or other notification behaviors after this.
                val notificationManager =
                    ContextCompat.getSystemService(ctx, NotificationManager::class.java)
                notificationManager!!.createNotificationChannel(channel)
            }
        }

    }
}

package cl.teldetor.taximetro

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cl.teldetor.taximetro.presentation.presenters.firebase.BaseEndpointsPresenter
import cl.teldetor.taximetro.presentation.screens.Splash
import cl.teldetor.taximetro.presentation.services.firebase.VotFirebaseMessagingService
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.ncorti.slidetoact.SlideToActView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.StandInBackend
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** The device's Google Play services, as the host gives them: present. */
@Implements(GoogleApiAvailability::class)
class HostGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/** The push token that Google Play services hands out on a device. */
@Implements(FirebaseMessaging::class)
class HostFirebaseMessaging {
    @Implementation
    fun getToken(): Task<String> = Tasks.forResult("host-push-token")
}

/**
 * Plays the part of Android and the device around the app under Robolectric: the stand-in backend
 * at the app's address setting, the activities and services the app starts, GPS fixes, pushes and
 * the passing of time. Screens are driven through their views, as a user would.
 */
object AppHost {
    val backend: StandInBackend by lazy { StandInBackend.start(0) }
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private val services = mutableMapOf<Class<*>, ServiceController<out Service>>()
    val app: Context get() = RuntimeEnvironment.getApplication()
    /** Told of each activity the app starts (the start prints them). */
    var onStarted: (Activity) -> Unit = {}

    /** A fresh install: the backend's seed state, the address setting, GPS on, no screens. */
    fun boot(grantPermissions: Boolean = true) {
        // Animations off (the device's animator duration scale at 0): each frame of a running
        // animation moves Robolectric's clock on, so a 20 s animation ran the app's timers early.
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        admin("reset")
        hostSounds()
        VOTChile.baseEndpoints = BaseEndpointsPresenter(
            backend.baseUrl(), backend.baseUrl(), backend.baseUrl(), backend.baseUrl(), "STAND-IN"
        )
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        if (grantPermissions) grantAll()
        // Android starts the manifest's content providers with the process (Picasso, Firebase).
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(android.content.ContentProvider::class.java)).create(it.authority)
        }
    }

    fun grantAll() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(*info.requestedPermissions!!)
    }

    /** Starts the launcher activity as the launcher does; settle() then runs until the app waits. */
    fun launch(): Splash = Robolectric.buildActivity(Splash::class.java).setup().also { activities += it }.get()

    /** Calls the stand-in's dispatcher side, e.g. admin("offer"); gives its JSON answer. */
    fun admin(path: String): String {
        val c = URL(backend.baseUrl() + "/admin/" + path).openConnection() as HttpURLConnection
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    val current: Activity get() = activities.last { !it.get().isFinishing }.get()

    inline fun <reified T : Activity> on(): T = current as T

    /**
     * Runs the main looper, starts the activities and services the app asked for and retires
     * finished activities, until nothing has changed for a while (background calls included).
     */
    fun settle(quietMs: Long = 600, timeoutMs: Long = 20_000): Activity {
        val end = System.currentTimeMillis() + timeoutMs
        // Quiet is the time spent waiting between steps; the app's own work in a step doesn't count.
        var quiet = 0L
        while (System.currentTimeMillis() < end) {
            if (step()) quiet = 0
            else if (quiet > quietMs) break
            Thread.sleep(15)
            quiet += 15
        }
        return current
    }

    /** Settles until the app shows a screen of that class, for chains with slower background calls. */
    fun settleOn(cls: Class<out Activity>, timeoutMs: Long = 20_000): Activity {
        val end = System.currentTimeMillis() + timeoutMs
        var shown = settle()
        while (!cls.isInstance(shown) && System.currentTimeMillis() < end) shown = settle()
        return shown
    }

    /** Settles until a dialog with a message is on screen (not the loading one); gives that message. */
    fun awaitDialog(timeoutMs: Long = 20_000): String? {
        val end = System.currentTimeMillis() + timeoutMs
        while (dialogText().isNullOrEmpty() && System.currentTimeMillis() < end) settle()
        return dialogText()
    }

    /**
     * From Login, as a new driver does: logs in as the seeded chofer1, registers car ABCD12 and taps
     * "Registro Completo"'s button, which returns to Splash. `beforeSplash` runs while that dialog is up.
     */
    fun loginAndRegisterCar(beforeSplash: () -> Unit = {}): Activity {
        settleOn(cl.teldetor.taximetro.presentation.screens.Login::class.java)
        type("login_username", "chofer1")
        type("login_password", "1234")
        click("login_button")
        settleOn(cl.teldetor.taximetro.presentation.screens.TaxRegister::class.java)
        type("tax_register_patente", "ABCD12")
        click("tax_register_confirm_button")
        awaitDialog()
        beforeSplash()
        return dialog()
    }

    private fun step(): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // The device's clock runs on while the app settles: a step lets a short delay pass (Splash
        // shows each message for 100 ms); longer timers still wait for wait().
        val delay = looper.nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()
        if (delay in 1..100) looper.idleFor(Duration.ofMillis(delay))
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        var changed = false
        shadowApp.nextStartedActivity?.let { intent ->
            if (intent.component == null || intent.component!!.packageName != app.packageName) {
                outside(intent); return true
            }
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activities += Robolectric.buildActivity(cls, intent).setup().also { onStarted(it.get()) }
            changed = true
        }
        shadowApp.nextStartedService?.let { intent ->
            val cls = Class.forName(intent.component!!.className).asSubclass(Service::class.java)
            val running = services[cls]
            if (running == null) services[cls] = Robolectric.buildService(cls, intent).create().startCommand(0, 1)
            else running.withIntent(intent).startCommand(0, 2)
            changed = true
        }
        shadowApp.nextStoppedService?.let { intent ->
            services.remove(Class.forName(intent.component!!.className))?.destroy()
            changed = true
        }
        services.entries.removeIf { (_, c) -> shadowOf(c.get()).isStoppedBySelf.also { if (it) c.destroy() } }
        activities.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach {
            it.pause().stop().destroy(); changed = true
        }
        reportRunningServices()
        speechEngineReady()
        return changed
    }

    private var readyEngine: android.speech.tts.TextToSpeech? = null

    /** The device's speech engine reports itself ready once the app has asked for one. */
    private fun speechEngineReady() {
        val engine = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance() ?: return
        if (engine === readyEngine) return
        readyEngine = engine
        shadowOf(engine).onInitListener?.onInit(android.speech.tts.TextToSpeech.SUCCESS)
    }

    /** What the speech engine was asked to say, oldest first. */
    fun spoken(): List<String> = readyEngine?.let { shadowOf(it).spokenTextList } ?: listOf()

    inline fun <reified T : Activity> reach(): T = settleOn(T::class.java).let {
        it as? T ?: throw AssertionError("not on ${T::class.simpleName}: " + describe())
    }

    /** A fresh install, through Login and TaxRegister (chofer1 / 1234, car ABCD12), to Espera. */
    fun toEspera(): cl.teldetor.taximetro.presentation.screens.Espera {
        boot()
        launch()
        loginAndRegisterCar()
        return reach()
    }

    /** [toEspera], then the shift started with the slide and its confirm dialog. */
    fun onShift(): cl.teldetor.taximetro.presentation.screens.Espera {
        toEspera()
        slide("espera_inicio_turno_action")
        dialog()
        return reach()
    }

    /** The stand-in's ride with that id, as the dispatcher sees it. */
    fun serverRide(id: Int): com.google.gson.JsonObject = com.google.gson.JsonParser.parseString(admin("state")).asJsonObject
        .getAsJsonArray("carreras").map { it.asJsonObject }.first { it["id"].asString == "$id" }

    /** The app's raw sounds that the media player loaded (resource names), oldest first. */
    val sounds = mutableListOf<String>()

    /** The device's media player plays the app's raw WAV sounds, each for as long as it lasts. */
    private fun hostSounds() {
        sounds.clear()
        val raw = R.raw::class.java.fields.associateBy(
            { DataSource.toDataSource("android.resource://${app.packageName}/${it.getInt(null)}") }, { it })
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            raw[source]?.let { field ->
                sounds += field.name
                val wav = app.resources.openRawResource(field.getInt(null)).use { it.readBytes() }
                val byteRate = ByteBuffer.wrap(wav, 28, 4).order(ByteOrder.LITTLE_ENDIAN).int
                ShadowMediaPlayer.MediaInfo(((wav.size - 44) * 1000L / byteRate).toInt(), 0)
            }
        }
    }

    /** ActivityManager tells the app which of its services are running, as on a device. */
    private fun reportRunningServices() {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        shadowOf(am).setServices(services.keys.map { cls ->
            android.app.ActivityManager.RunningServiceInfo().apply { service = android.content.ComponentName(app, cls) }
        })
    }

    /** Intents that leave the app (dialer, maps, browser, ...), newest last. */
    val outsideIntents = mutableListOf<Intent>()

    /** The system's permission dialog is answered "allow"; other apps are only noted. */
    private fun outside(intent: Intent) {
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            val names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
            val shown = activities.last { !it.get().isFinishing }
            shown.pause()
            shadowOf(current).receiveResult(intent, Activity.RESULT_OK, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
            shown.resume()
        } else outsideIntents += intent
    }

    /** Lets time pass on the device's clock, running what falls due, then settles. */
    fun wait(seconds: Double): Activity {
        var left = (seconds * 1000).toLong()
        while (left > 0) {
            val d = minOf(left, 500)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(d))
            step(); Thread.sleep(5); left -= d
        }
        return settle()
    }

    fun <T : Service> service(cls: Class<T>): T? = services[cls]?.get()?.let { cls.cast(it) }

    /** The system ends the app's screens and services; the driver opens it again from the launcher. */
    fun restart(): Activity {
        activities.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        services.values.forEach { it.destroy() }
        services.clear()
        launch()
        return settle()
    }

    fun view(idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        require(id != 0) { "no view id $idName" }
        dialogView()?.findViewById<View>(id)?.let { return it }
        return requireNotNull(current.window.decorView.findViewById(id)) { "$idName not on ${current.javaClass.simpleName}" }
    }

    private fun dialogView(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    fun type(idName: String, text: String) { (view(idName) as EditText).setText(text); settle() }

    fun click(idName: String): Activity { view(idName).performClick(); return settle() }

    fun slide(idName: String): Activity {
        val slider = view(idName) as SlideToActView
        slider.onSlideCompleteListener?.onSlideComplete(slider)
        return settle()
    }

    /** Taps the left (positive) or right (negative) button of the dialog on screen. */
    fun dialog(left: Boolean = true): Activity {
        awaitDialog()
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        d.getButton(if (left) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
        return settle()
    }

    fun dialogText(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun back(): Activity { (current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed(); return settle() }

    private var lastFix: Location? = null

    /**
     * A GPS fix, as the device's location manager reports it: with the speed the receiver measures,
     * here the distance from the previous fix over the time passed since it.
     */
    fun gps(lat: Double, lon: Double, accuracy: Float = 5f): Activity {
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; this.accuracy = accuracy
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        lastFix?.let { last ->
            val seconds = (fix.elapsedRealtimeNanos - last.elapsedRealtimeNanos) / 1e9
            if (seconds > 0) fix.speed = (last.distanceTo(fix) / seconds).toFloat()
        }
        lastFix = fix
        shadowOf(lm).simulateLocation(fix)
        return settle(quietMs = 300)
    }

    /** The battery's state, as Android announces it to the apps (the sticky ACTION_BATTERY_CHANGED). */
    fun battery(percent: Int, plugged: Int = 0): Activity {
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_PLUGGED, plugged))
        return settle()
    }

    /** A push message, handed to the app's messaging service as Google Play services would. */
    fun push(reason: String): Activity {
        val controller = Robolectric.buildService(VotFirebaseMessagingService::class.java).create()
        controller.get().onMessageReceived(RemoteMessage.Builder("host@fcm").addData("reason", reason).build())
        controller.destroy()
        return settle()
    }

    /** The screen's name and the texts it shows, as a user sees them. */
    fun describe(activity: Activity = current): String {
        val out = StringBuilder("== ${activity.javaClass.simpleName}\n")
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) {
                val t = v.text?.toString()?.trim().orEmpty().ifEmpty { (v.hint ?: "").toString().let { if (it.isEmpty()) "" else "[$it]" } }
                if (t.isNotEmpty()) out.append("  ").append(t.replace("\n", " / ")).append('\n')
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        dialogView()?.let { out.append("  -- dialog\n"); walk(it) }
        return out.toString()
    }
}

/*
 * Application class that saves the application context at startup, creates the notification
 * channel, and keeps process-wide state in its companion: ride, parameter, driver and vehicle
 * presenters, endpoints, update info and app version. The presenters start empty until other code
 * reassigns them, and members that unwrap context need onCreate to have run.
 */
package cl.teldetor.taximetro

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import cl.teldetor.taximetro.domain.abstractions.LanguageInterfaceDefinition
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.presenters.CarreraPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.CurrentAppVersionPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.MovilPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.ParametroPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.UpdateStatePresenter
import cl.teldetor.taximetro.presentation.presenters.firebase.BaseEndpointsPresenter
import cl.teldetor.taximetro.presentation.viewmodels.ApplicationViewModel

import okhttp3.logging.HttpLoggingInterceptor

class VOTChile: Hilt_VOTChile() {



    override fun onCreate() {
        super.onCreate()
        // This is set before the channel call because that call and androidID() both force-unwrap
        // context and throw while it is still null.
        context = applicationContext
        VotUtils.createNotificationChannel(context!!)
    }

    companion object {
        val FB_MAIN_CHILD:String = getRealTimeDBChild()
        private fun getRealTimeDBChild(): String = "prod"
        var baseEndpoints: BaseEndpointsPresenter = BaseEndpointsPresenter.get() // los endpoints de la variante en cuestion

        var carrera: CarreraPresenter = CarreraPresenter.empty() // la propiedad a ser utilizada para comunicarle datos al Activity


        var carrerasCerradas : Int = 0
        /**
         * Created on first access, such as the first lang() call, then reused for the whole
         * process.
         */
        val applicationViewModel: ApplicationViewModel by lazy { ApplicationViewModel() }

        @SuppressLint("StaticFieldLeak")
        var context: Context? = null // es asignado en el onCreate de la APP

        fun lang(): LanguageInterfaceDefinition = applicationViewModel.localLang.instance

        var parametro: ParametroPresenter = ParametroPresenter.empty()
        var chofer: ChoferPresenter = ChoferPresenter.empty()
        var movil: MovilPresenter = MovilPresenter.empty()

        var retrofitLogguerLevel: HttpLoggingInterceptor.Level =
            HttpLoggingInterceptor.Level.BASIC
        // solo va logginear informacion escencial de la llamada

        var appUpdateInfo: UpdateStatePresenter? = null // informacion de estado de updates de la aplicacion
        /**
         * Built once when the companion first loads, so the build version is read then and never
         * refreshed.
         */
        val currentVersion: CurrentAppVersionPresenter = CurrentAppVersionPresenter(
            channelType = "aeropuerto",
            version = VotUtils.getBuildVersion()
        )
        /**
         * True only when parametro.idEmp is 66 or 3; for example, idEmp 66 gives true and idEmp 5
         * gives false.
         */
        fun thisCentralEvaluateTag(): Boolean {
            return parametro.idEmp in listOf(66, 3)
        }
        @SuppressLint("HardwareIds")
        fun androidID():String{
            return Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID)

        }
    }
}

/*
 * Drives the waiting screen for a driver. Each public action returns a LiveData built on the IO
 * dispatcher that wraps calls to the injected use cases and emits loading, success or error
 * responses. Every queue position (fichero) result passes through parseFicheroChofer, which
 * updates the shared driver in VOTChile, posts to ficheroInfo and saves the driver locally.
 * updateQth relies on ficheroInfo already holding a position. init also fetches the Firebase
 * token, and assigning it to firebaseToken triggers an upload on a background thread.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.domain.entities.AppMessageEntity
import cl.teldetor.taximetro.domain.entities.ChoferFicheroEntity
import cl.teldetor.taximetro.domain.entities.UserActionRequestEntity
import cl.teldetor.taximetro.domain.usecases.AppCoreUseCase
import cl.teldetor.taximetro.domain.usecases.CarreraUseCase
import cl.teldetor.taximetro.domain.usecases.EsperaUsecase
import cl.teldetor.taximetro.domain.usecases.UserActionsUsecase
import cl.teldetor.taximetro.domain.usecases.appCoreUseCase
import cl.teldetor.taximetro.domain.usecases.carreraUsecase
import cl.teldetor.taximetro.domain.usecases.esperaUsecase
import cl.teldetor.taximetro.domain.usecases.userActionsUsecase
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.helpers.VotLiveResponse
import cl.teldetor.taximetro.presentation.helpers.carreraFromServerViewModelAction
import cl.teldetor.taximetro.presentation.mappers.toAppMessageCheckedPresenter
import cl.teldetor.taximetro.presentation.mappers.toCheckAppMessageRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toChoferEntity
import cl.teldetor.taximetro.presentation.mappers.toChoferFicheroPresenter
import cl.teldetor.taximetro.presentation.mappers.toCrearCarreraRutaRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toUpdateQthRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toUpdateTokenRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toUserActionRequestEntity
import cl.teldetor.taximetro.presentation.presenters.BaseRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.CrearCarreraRutaRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.AppMessageCheckedPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferFicheroPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.QTHPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.UpdateQthRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.UpdateTokenRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.UserActionRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.UserActions

import com.google.firebase.messaging.FirebaseMessaging

import kotlin.concurrent.thread
import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Each dependency defaults to a top-level use case instance, so callers can build the view model
 * without arguments or pass their own.
 */
class EsperaViewModel(
    private val userActions: UserActionsUsecase = userActionsUsecase,
    private val appCore: AppCoreUseCase = appCoreUseCase,
    private val carrera: CarreraUseCase = carreraUsecase,
    private val espera: EsperaUsecase = esperaUsecase
) : ViewModel() {

    /**
     * The observer runs on every assignment, even when the value is unchanged. Each run starts a
     * new thread and blocks it with runBlocking until the token upload returns, so no viewModel
     * scope is used and the setter's caller is never blocked.
     */
    private var firebaseToken:String by Delegates.observable("") { _, _, newValue ->
        thread {
            runBlocking {
                launch {
                    updateFirebaseToken(newValue)
                }
            }
        }
    }

    /**
     * Holds the latest queue position. It is written with postValue from IO threads, so its value
     * can lag slightly behind the most recent parse.
     */
    val ficheroInfo = MutableLiveData(ChoferFicheroPresenter.empty())

    fun init() = liveData(Dispatchers.IO) {
        emit(VotLiveResponse.loading())
        try {
            // getFichero handles its own Either errors. Only a thrown VotException reaches the
            // catch below.
            getFichero()
            val db = FirebaseMessaging.getInstance().token
            // The listener fires after the token task completes, usually after success has already
            // been emitted. The flow does not wait for the token.
            db.addOnCompleteListener { task ->
                firebaseToken = task.result
            }
            emit(VotLiveResponse.success(true))
        } catch (e: VotException) {
            // El error no se muestra; se responde igualmente con éxito
            emit(VotLiveResponse.success(true))
        }
    }

    /**
     * Each branch returns a LiveData for the screen to observe. Only UPDATE_QTH reads param, which
     * must then be a QTHPresenter.
     */
    fun turnoAction(action: UserActions, param: Any?=null) = when(action) {
        UserActions.INICIA_TURNO ->  ficheroLiveDataAction(userActions::iniciaTurno)
        UserActions.TERMINA_TURNO -> ficheroLiveDataAction(userActions::terminaTurno)
        UserActions.CERRAR_SESION -> closeSession()
        UserActions.UPDATE_FICHERO -> ficheroLiveDataAction(userActions::getPosicionFichero)
        UserActions.DESCONECTAR_TAX -> unregisterTax()
        UserActions.UPDATE_QTH -> updateQth(param as QTHPresenter)
        UserActions.PERMISO -> ficheroLiveDataAction(userActions::permiso)
    }

    private fun updateQth(nuevoQth:QTHPresenter) = liveData(Dispatchers.IO) {
        // Pairs the driver's current QTH from ficheroInfo with the requested destination. An empty
        // presenter here still yields a request.
        val dataObj = UpdateQthRequestPresenter(
            qthActual = ficheroInfo.value!!.qthActual,
            qthDestino = nuevoQth
        )
        emit(VotLiveResponse.loading())
        // On Ok, the returned position is parsed before success is emitted. On Error, the early
        // return skips the success emission.
        when (val r = userActions.updateGrupo(dataObj.toUpdateQthRequestEntity())) {
            is Either.Error -> {
                emit(VotLiveResponse.error(r.data.message))
                return@liveData
            }
            is Either.Ok -> parseFicheroChofer(r.data.toChoferFicheroPresenter())
        }

        emit(VotLiveResponse.success(true))
    }

    /**
     * Closes the session first, then unregisters the mobile, then clears the driver. If either
     * call throws a VotException, the driver is not cleared. Results returned by these calls are
     * not inspected.
     */
    private fun unregisterTax() = liveData(Dispatchers.IO) {
        try {
            userActions.cerrarSesion(UserActionRequestRequestPresenter().toUserActionRequestEntity())
            userActions.unregisterTax(VOTChile.movil.id)
            VOTChile.chofer = ChoferPresenter.empty()
            emit(VotLiveResponse.success(true))
        } catch (e:VotException) {
            emit(VotLiveResponse.error(e.message))
        }
    }

    /**
     * Refreshes the position silently; its result reaches the screen only through ficheroInfo. The
     * emissions observed here come solely from the trip check, which is bridged from LiveData
     * through asFlow.
     */
    fun updateFicheroCiclico(activity: Activity) = liveData(Dispatchers.IO) {
        getFichero()
        checkCarreraAndRedirect(activity).asFlow().collect {
            emit(it)
        }
    }

    /**
     * Same sequence as unregisterTax without unregistering the mobile, and this one emits loading
     * first.
     */
    private fun closeSession() = liveData(Dispatchers.IO) {
        emit(VotLiveResponse.loading())
        try {
            userActions.cerrarSesion(UserActionRequestRequestPresenter().toUserActionRequestEntity())
            VOTChile.chofer = ChoferPresenter.empty()
            emit(VotLiveResponse.success(true))
        } catch (e:VotException) {
            emit(VotLiveResponse.error(e.message))
        }
    }

    /**
     * An Error result is ignored, so ficheroInfo and the driver keep their previous values.
     */
    private suspend fun getFichero() {
        when(val r = userActions.getPosicionFichero(UserActionRequestRequestPresenter().toUserActionRequestEntity()) ) {
            is Either.Ok ->  parseFicheroChofer(r.data.toChoferFicheroPresenter())
            is Either.Error ->  Unit
        }
    }

    private suspend fun updateFirebaseToken(token:String) {
        appCore.uploadNewToken(
            UpdateTokenRequestPresenter(
                token = token
            ).toUpdateTokenRequestEntity()
        )
    }

    private suspend fun parseFicheroChofer(data: ChoferFicheroPresenter)  {
        // The shift state is applied to the shared driver before saving, so the stored copy
        // includes it.
        VOTChile.chofer = VOTChile.chofer.updateEstadoTurno(data.estadoTurno)
        ficheroInfo.postValue(data)
        userActions.saveLocalChofer(VOTChile.chofer.toChoferEntity())
    }

    /**
     * Accepts any use case function that maps a request to a position result. Errors end as an
     * error emission whether they come back as Either.Error or are thrown as VotException.
     */
    private fun ficheroLiveDataAction (
        method: suspend (UserActionRequestEntity) -> Either<ChoferFicheroEntity,VotException>
    ) =
        liveData(Dispatchers.IO) {
            emit(VotLiveResponse.loading())
            try {
                when (val r = doAction(method)) {
                    is Either.Error -> {
                        emit(VotLiveResponse.error(r.data.message))
                        return@liveData
                    }
                    is Either.Ok -> emit(VotLiveResponse.success(true))
                }
            } catch (e:VotException) {
                emit(VotLiveResponse.error(e.message))
            }
        }

    /**
     * Converts the position result into a Boolean result. On Ok, the position is parsed as a side
     * effect. On Error, the message is logged and the same exception is passed on.
     */
    private suspend fun doAction (
        method: suspend (UserActionRequestEntity) -> Either<ChoferFicheroEntity,VotException>
    ) : Either<Boolean,VotException> {
        return when (val r = method(UserActionRequestRequestPresenter().toUserActionRequestEntity())) {
            is Either.Error -> {
                VotUtils.printDebug(r.data.message)
                Either.Error(r.data)
            }
            is Either.Ok -> {
                parseFicheroChofer(r.data.toChoferFicheroPresenter())
                Either.Ok(true)
            }
        }
    }

    /**
     * Shares the server-trip helper with checkCarreraAndRedirect; only the request and the use
     * case method differ.
     */
    fun crearCarreraRuta(activity: Activity) = liveData(Dispatchers.IO) {
        carreraFromServerViewModelAction(
            activity = activity,
            input = CrearCarreraRutaRequestRequestPresenter().toCrearCarreraRutaRequestEntity(),
            method = carrera::crearCarreraRuta
        ).collect { emit(it) }
    }

    fun checkCarreraAndRedirect(activity: Activity) = liveData(Dispatchers.IO) {
        carreraFromServerViewModelAction(
            activity = activity,
            input = UserActionRequestRequestPresenter().toUserActionRequestEntity(),
            method = carrera::getCarreraFromServer
        ).collect { emit(it) }
    }

    /**
     * Maps the locally stored read messages to presenters. Only their ids are used below.
     */
    private suspend fun getCheckedAppMessages(): List<AppMessageCheckedPresenter> {
        return espera.getcheckedAppMessages().map {
            it.toAppMessageCheckedPresenter()
        }
    }

    fun checkMensajesApp() = liveData(Dispatchers.IO) {
        emit(VotLiveResponse.loading())
        val data = BaseRequestPresenter()
        when (val r = espera.getMensajesVOT(data.toCheckAppMessageRequestEntity())) {
            is Either.Ok -> {
                val msNoLeidos = mutableListOf<AppMessageEntity>()
                // For example, server messages with ids 1, 2 and 3 and a read list of [2] emit
                // messages 1 and 3. An empty read list emits every server message.
                val avisosLeidos = getCheckedAppMessages().map { it.id }
                r.data.forEach {
                    if (!avisosLeidos.contains(it.id))
                        msNoLeidos.add(it)
                }
                emit(VotLiveResponse.success(msNoLeidos))
            }
            is Either.Error -> {
                // The early return ends the block immediately after the error is emitted.
                emit(VotLiveResponse.error(r.data.message))
                return@liveData
            }
        }
    }

}

/*
 * Drives the end-of-ride screen: it works out the amounts to charge, lets the user edit them, and
 * sends the closing request for the current ride. `init` starts two worker threads that are not
 * ordered against each other. One loads the taximeter data and then fills `screenData` with the
 * tax and tag amounts. The other uploads tags, marks the state TERMINADA, uploads the stored route
 * and fetches the destination address. All of them read and reset the global `VOTChile` state, and
 * `terminaCarrera` needs `taxData` to be loaded before it is called.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.data.mappers.toIntOrCero
import cl.teldetor.taximetro.data.repository.CarreraRepository
import cl.teldetor.taximetro.data.repository.carreraRepository
import cl.teldetor.taximetro.domain.usecases.CarreraUseCase
import cl.teldetor.taximetro.domain.usecases.RoutesUsecase
import cl.teldetor.taximetro.domain.usecases.TaximetroUseCase
import cl.teldetor.taximetro.domain.usecases.carreraUsecase
import cl.teldetor.taximetro.domain.usecases.routesUsecase
import cl.teldetor.taximetro.domain.usecases.taximetroUseCase
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.helpers.VotLiveResponse
import cl.teldetor.taximetro.presentation.mappers.toCarreraActionRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toFinalizaCarreraRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toSetEstadoTeldetorRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toPresentationModel
import cl.teldetor.taximetro.presentation.mappers.toPresenter
import cl.teldetor.taximetro.presentation.mappers.toEntity
import cl.teldetor.taximetro.presentation.presenters.CarreraActionRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.CarreraPresenter
import cl.teldetor.taximetro.presentation.presenters.FinalizaCarreraRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.FinalizaScreenDataPresenter
import cl.teldetor.taximetro.presentation.presenters.SetEstadoTeldetorRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.TaximeterDbPresenter
import cl.teldetor.taximetro.presentation.presenters.UploadRutaRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.VotEstadoTeldetor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import kotlin.concurrent.thread

/**
 * Each dependency defaults to a shared top-level instance; passing another one replaces it for
 * this model only.
 */
class FinalizaViewModel(
        private val routes: RoutesUsecase = routesUsecase,
        private val carreraRepo: CarreraRepository = carreraRepository,
        private val carrera: CarreraUseCase = carreraUsecase,
        internal val taxUsecase: TaximetroUseCase = taximetroUseCase
): ViewModel() {

    /**
     * Worker threads write here only through a main-looper post or `postValue`, each copying the
     * current value, so fields set by other steps are kept; the `!!` reads rely on this starting
     * non-null.
     */
    val screenData = MutableLiveData(FinalizaScreenDataPresenter.empty())
    /**
     * Assigned only by `initFinalizarData`, so `reiniciaCobro` must not run before that completes.
     */
    private lateinit var originalScreenData: FinalizaScreenDataPresenter
    /**
     * Set on the worker thread in `getTaxDataFromLocalDB`; `initFinalizarData` and
     * `initFinalizaRequest` both read it.
     */
    lateinit var taxData: TaximeterDbPresenter

    fun init() {
        getTaxDataFromLocalDB()
        asyncInits()
    }

    /**
     * Both exchange factors are read once, when the model is built, not on each recompute.
     */
    private val factorUSD = VOTChile.parametro.clpUsd
    private val factorEUR = VOTChile.parametro.clpEur

    internal suspend fun initFinalizarData(){
        /**
         * En este punto puede ser que la carrera fuera por la app o por el taximetro
         */

        var cobroTax = -1
        // These stay at -1 and 0 when `usoTax` is not SI and the ride is not pactada, since no
        // branch below matches.
        var cobroTag = 0
        if(VOTChile.parametro.usoTax == "SI" && VOTChile.carrera.carreraPactada != "SI"){
            cobroTax = taxData.price
            cobroTag = getTagPrice()
        }
        else{
            // A pactada ride with the digital collector active is charged like a taximeter ride,
            // with the taximeter price plus the summed tags.
            if(VOTChile.carrera.carreraPactada == "SI" && taxData.cobradorDigitalActivo){
                //carrera pactada por el taximetro
                cobroTax = taxData.price
                cobroTag = getTagPrice()
            }else{
                // carrera pactada
                if(VOTChile.carrera.carreraPactada == "SI" && !taxData.cobradorDigitalActivo){
                    // Without the collector, the agreed total is split: for example,
                    // `valorPactado` 10000 and `valorTag` 1500 give `cobroTax` 8500 and `cobroTag`
                    // 1500.
                    cobroTax = VOTChile.carrera.valorPactado.toInt() - VOTChile.carrera.valorTag
                    cobroTag = VOTChile.carrera.valorTag
                }
            }
        }
        // This runs on a worker thread, and assigning `value` needs the main thread. The post
        // reads the value at run time, so a `dirDestino` already set is kept while the EUR and USD
        // amounts are recomputed.
        Handler(Looper.getMainLooper()).post {
            screenData.value = screenData.value!!
                        .copy(cobroTax = cobroTax, cobroTag = cobroTag)
                        .updateValorEUR(factorEUR)
                        .updateValorUSD(factorUSD)
        }

        // Built from the empty presenter rather than the current screen, so restoring it also
        // returns the passenger name, voucher, destination and discount to their empty defaults.
        originalScreenData =
                FinalizaScreenDataPresenter.empty()
                        .copy(cobroTax = cobroTax, cobroTag = cobroTag)
                        .updateValorEUR(factorEUR)
                        .updateValorUSD(factorUSD)
    }

    /**
     * Sums `valor` over the current ride's tags, for example 700 + 1200 = 1900; a ride with no
     * tags gives 0.
     */
    private suspend fun getTagPrice(): Int {
        return (VOTChile.carrera.id).let {
            var total = 0

            routes.getCarreraTags(it).forEach{ tag ->
                total += tag.valor
            }

            total
        }
    }

    /**
     * `runBlocking` keeps this new thread busy until the load finishes. `initFinalizarData` is
     * called only after `taxData` is assigned, because it reads it right away. A null result or
     * any exception falls back to a presenter built with 0.
     */
    private fun getTaxDataFromLocalDB() = thread(start = true) {

        runBlocking {
            launch {

                try {
                    val data = taxUsecase.getDataTax()
                    taxData = data?.toPresentationModel() ?: TaximeterDbPresenter(0)

                } catch (e: Exception) {
                    taxData = TaximeterDbPresenter(0)
                    taxData.price = 0
                }

                initFinalizarData()
            }
        }
    }

    /**
     * Only `cobroTax` changes here; unlike `applyDiscount`, the EUR and USD amounts are not
     * recomputed.
     */
    fun updateValorTax(nValor: String){
        screenData.postValue(
                screenData.value!!.copy(cobroTax = nValor.toIntOrCero())
        )
    }

    fun updateValorTag(nValor: String){
        screenData.postValue(
                screenData.value!!.copy(cobroTag = nValor.toIntOrCero())
        )
    }

    fun updateNombrePasajero(nombre: String){
        screenData.postValue(
                screenData.value!!.copy(nombrePasajero = nombre)
        )
    }

    fun updateNumeroVale(numVale: String){
        screenData.postValue(
                screenData.value!!.copy(numVale = numVale)
        )
    }

    /**
     * Returns at once while the delete runs on its own thread. The global ride is reset only after
     * the stored taximeter data is deleted.
     */
    fun deleteLocalData() {
        thread {
            runBlocking {
                launch {
                    taxUsecase.deleteDataTax()
                    VOTChile.carrera = CarreraPresenter.empty()
                }
            }
        }
    }

    fun reiniciaCobro() {
        // Brings back the amounts first computed by `initFinalizarData`, dropping any edits and
        // discount.
        screenData.postValue(originalScreenData)
    }

    /**
     * Stores the discount and recomputes the EUR and USD amounts from the updated copy.
     */
    fun applyDiscount(valor: Int) {
        screenData.postValue(
                screenData.value!!
                        .copy(pDesc = valor)
                        .updateValorEUR(factorEUR)
                        .updateValorUSD(factorUSD)
        )
    }

    /**
     * The four steps run in this order on one thread, each starting after the previous suspend
     * call returns.
     */
    private fun asyncInits() = thread {
        runBlocking {
            launch {
                updloadTags()
                setPantallaTermino()
                checkRouteToUpload()
                getDireccionDestino()
            }
        }
    }

    suspend fun updloadTags(){
        // Uses the current ride id and driver id from the global state.
        routes.uploadTagToServer(VOTChile.carrera.id, VOTChile.chofer.idChofer)
    }

    suspend fun getDireccionDestino() {

        // The request uses the presenter's defaults. On error the stack trace is printed and the
        // screen keeps its current address; on success the text is set on the main thread.
        when (val res = carrera.getDireccionTermino(CarreraActionRequestRequestPresenter().toCarreraActionRequestEntity())) {

            is Either.Error -> {
                (res.data as VotException).printStackTrace()
            }

            is Either.Ok -> {
                Handler(Looper.getMainLooper()).post {
                    screenData.value = screenData.value!!
                                .copy(dirDestino = (res.data as String))
                }
            }
        }
    }

    /**
     * A `VotException` is only printed, so the later steps in `asyncInits` still run.
     */
    suspend fun setPantallaTermino() {
        try {
            carreraRepo.setEstadoTeldetor(SetEstadoTeldetorRequestPresenter(estado = VotEstadoTeldetor.TERMINADA).toSetEstadoTeldetorRequestEntity())
        } catch (e: VotException) {
            e.printStackTrace()
        }
    }

    /**
     * With no stored points it returns without any server call. The local route is deleted only
     * after the upload succeeds; a failed upload returns early and leaves the points stored.
     */
    suspend fun checkRouteToUpload() {
        val res = routes.getCarreraRoute()

        if (res.isEmpty()) {
            return
        }

        // The ride id is the presenter's default, the current carrera's.
        val pointsToUpload = res.size

        // The count goes with the mapped points, for example 250 stored points give 250 and a list
        // of 250.
        val uploadRouteData = UploadRutaRequestPresenter(pointsToUpload, res.map { it.toPresenter() })

        try {
            routes.uploadRouteToServer(uploadRouteData.toEntity())
        } catch (e: VotException) {
            e.printStackTrace()
            return
        }

        try {
            routes.deleteCarreraRoute()
        } catch (e: VotException) {
            e.printStackTrace()
        }
    }


    /**
     * valorTaximetro and valorTaximetroAuto both take cobroTax; valorCobrado is what the client
     * pays. toInt() truncates the distance, so 12.9 becomes 12.
     */
    private fun initFinalizaRequest(): FinalizaCarreraRequestRequestPresenter {
        // Amounts, voucher, destination and name come from the screen snapshot at this moment,
        // while distance and stopped time come from `taxData`.
        return with(screenData.value!!) {
            FinalizaCarreraRequestRequestPresenter(
                    cobroAdicional = cobroTag,
                    // hora termino
                    horaFono = VotUtils.horaTelefono(),
                    // valor taximetro
                    valorTaximetro = cobroTax,
                    valorTaximetroAuto = cobroTax,
                    // metros
                    metrosAcumulados = taxData.distance.toInt(),
                    // tiempo detenido
                    tiempoDetenido = taxData.stoppedTime,
                    // valor a pagar por el cliente
                    valorCobrado = valorAPagar,
                    // numero vale
                    numeroVale = numVale,
                    // direccion termino
                    dirDestino = dirDestino,
                    // nombre pasajero
                    nombreCliente = nombrePasajero)
        }
    }

    /**
     * Validation errors are emitted before loading. The minimum fare is compared against the
     * amount the client pays (valorAPagar). Example: bajada_bandera 400 and 300 to pay give an error.
     */
    fun terminaCarrera(): LiveData<VotLiveResponse<Boolean>> = liveData(Dispatchers.IO) {
        // Built on the IO dispatcher from the current screen value, before any check is made.
        val finalizaRequest = initFinalizaRequest()

        // Tenemos que checkear ciertas cosas:

        // 1) Valor minimo (bajada de bandera)
        if (VOTChile.parametro.tarifa.bajada_bandera > finalizaRequest.valorCobrado) {
            // The check is strict, so paying exactly `bajada_bandera` passes: 400 against 400 is
            // accepted, while 300 against 400 fails.
            emit(VotLiveResponse.error("El valor ingresado no alcanza al minimo. ($${VOTChile.parametro.tarifa.bajada_bandera})"))
            return@liveData
        }

        // 2) Numero de vale obligatorio
        if (VOTChile.carrera.valeObligatorio == "SI" && finalizaRequest.numeroVale.isEmpty()) {
            // Only an empty string fails; a voucher made of spaces passes `isEmpty`.
            emit(VotLiveResponse.error("Debes ingresar un numero de vale para terminar este servicio"))
            return@liveData
        }

        // Loading is emitted only once both checks have passed, so a validation error never
        // follows a loading state.
        emit(VotLiveResponse.loading())

        try {
            val res = carrera.terminarCarrera(finalizaRequest.toFinalizaCarreraRequestEntity())

            when (res) {

                is Either.Error -> {
                    // The error payload is cast to `VotException` and its message goes to the
                    // observer.
                    emit(VotLiveResponse.error((res.data as VotException).message))
                    return@liveData
                }

                is Either.Ok -> {
                    // The local taximeter data is cleared on a separate thread without waiting,
                    // while the tag delete finishes before success is emitted.
                    deleteLocalData()
                    routes.deleteTags()
                    emit(VotLiveResponse.success(res.data))
                    return@liveData
                }

                else -> return@liveData

            }
        } catch (e: VotException) {
            // A `VotException` thrown by the call is shown the same way as an `Either.Error`.
            emit(VotLiveResponse.error(e.message))
            return@liveData
        }

    }


}

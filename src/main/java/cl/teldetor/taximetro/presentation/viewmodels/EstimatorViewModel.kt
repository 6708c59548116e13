/*
 * Backs the taxi fare estimator screen: it runs a delayed address search, requests a fare
 * estimation, tracks the chosen route and its discount, and builds and sends the new ride request.
 * Typed text goes through performSearch, which restarts searchTimer; when the timer finishes,
 * doSearch runs getSearchResults on a background thread and posts to searchResults. doEstimation
 * calls getEstimation, which posts to estimationResult and preselects the first route in
 * selectedRoute. updateSelectedRoute and applyDiscount change that route and nuevaCarreraRequest,
 * and createCarrera completes and sends it. init must run before performSearch, and
 * searchItemClicked stops searching from the moment an estimation starts until resetSearch.
 */
package cl.teldetor.taximetro.presentation.viewmodels

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.domain.usecases.EstimatorUsecase
import cl.teldetor.taximetro.domain.usecases.estimatorUsecase
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.helpers.VotLiveResponse
import cl.teldetor.taximetro.presentation.helpers.carreraFromServerViewModelAction
import cl.teldetor.taximetro.presentation.helpers.priceToEUR
import cl.teldetor.taximetro.presentation.helpers.priceToUSD
import cl.teldetor.taximetro.presentation.helpers.toPriceValue
import cl.teldetor.taximetro.presentation.mappers.toEstimationRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toEstimationResultPresenter
import cl.teldetor.taximetro.presentation.mappers.toEstimatorComunePresenter
import cl.teldetor.taximetro.presentation.mappers.toEstimatorFrecuentPlacePresenter
import cl.teldetor.taximetro.presentation.mappers.toEstimatorFrecuentPlaceRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toNuevaCarreraEstimadorRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toSearchRequestEntity
import cl.teldetor.taximetro.presentation.mappers.toSearchResultPresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorFrecuentPlaceRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorResultPresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorRoutePresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorSearchRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.NuevaCarreraEstimadorRequestRequestPresenter
import cl.teldetor.taximetro.presentation.services.reader.VotReaderService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread

class EstimatorViewModel(private val usecase: EstimatorUsecase = estimatorUsecase) : ViewModel() {

    private var searchTerm = ""
    val searchResults = MutableLiveData<List<Any>>()
    /**
     * Set from the isBySearch flag of doEstimation; while true, performSearch only hides the
     * loader and getSearchResults skips the lookup. Only resetSearch clears it.
     */
    private var searchItemClicked = false

    /**
     * Assigned only in initTimer, so calling performSearch before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchTimer : CountDownTimer
    val displaySearchingLoader = MutableLiveData(false)

    val estimationResult = MutableLiveData<VotLiveResponse<EstimatorResultPresenter>>()
    val selectedRoute = MutableLiveData<EstimatorRoutePresenter>()
    /**
     * Filled in steps: applyDiscount sets the agreed value and discount, then createCarreraRequest
     * adds route and location data and keeps that discount.
     */
    var nuevaCarreraRequest = NuevaCarreraEstimadorRequestRequestPresenter.empty()

    /**
     * Private caches; callers read them only through what getFrecuentPlaces and getComunes emit.
     */
    private val frecuentesList = MutableLiveData<List<Any>>()
    private val comunesList = MutableLiveData<List<Any>>()



    // -------------- SEARCH AND ESTIMATION -------------------------//

    fun init() {
        initTimer()
        getFrecuentPlaces()
    }

    /**
     * Requires both selectedRoute and a successful estimationResult with data, or the !! operators
     * throw. Prices are truncated by toInt, so a valorConTag of 4590.7 becomes "4590". The
     * discount is "0" when applyDiscount never ran.
     */
    private fun createCarreraRequest(frecuente : String) {
        val route = selectedRoute.value!!
        val result = estimationResult.value!!.data!!
        val req = nuevaCarreraRequest.copy(
            ilat = VOTChile.applicationViewModel.lastLocation.lat,
            ilon = VOTChile.applicationViewModel.lastLocation.lon,
            flat = result.destination.lat,
            flon = result.destination.lon,
            dirDestino = result.dirDestino,
            distancia = route.distance,
            tiempo = route.duration,
            tipoEstimacion = "",
            addFrecuente = frecuente,
            valorPactado = route.valorConTag.toInt().toString(),
            valorEstimacion = route.valorTaxi.toInt().toString(),
            dctoEstimacion = nuevaCarreraRequest.dctoEstimacion.ifEmpty { "0" },
            rutaEncoded = route.gPoints,
            valorTags = route.valorTags.toInt()
        )

        nuevaCarreraRequest  = req
        VotUtils.printDebug(nuevaCarreraRequest)

    }

    private fun getSearchRequest() : EstimatorSearchRequestRequestPresenter {
        return EstimatorSearchRequestRequestPresenter(
            dataSearch = searchTerm
        )
    }

    private fun initTimer() {
        // The delay is a parameter in seconds turned into milliseconds: a value of 2 gives 2000
        // ms. The timer starts at once, so one doSearch fires after init, and doSearch skips it
        // while the term is still empty.
        searchTimer = object : CountDownTimer(
            VOTChile.parametro.estimadorSegRetrasoBusqueda * 1000.toLong(),
            1000
        ) {
            override fun onTick(p0: Long) { }

            override fun onFinish() {
                doSearch()
            }
        }.start()
    }

    /**
     * Debounce: each call cancels and restarts the timer, so doSearch runs only after the term has
     * stayed unchanged for the whole delay.
     */
    fun performSearch(search: String) {
        if(!searchItemClicked){
            displaySearchingLoader.postValue(true)

            searchTerm = search
            searchTimer.cancel()
            searchTimer.start()
        }else{
            displaySearchingLoader.postValue(false)
        }
    }

    fun doSearch() {
        // A new thread blocks on runBlocking until the suspend search returns, which keeps the
        // work off the main thread; that is also why results are posted with postValue.
        thread {
            runBlocking {
                launch {
                    if(searchTerm != "")
                        getSearchRequest().let { getSearchResults(it) }
                }
            }
        }
    }

    // Emits loading, runs the estimation and reports success or the error message
    fun doEstimation(request: EstimatorRequestRequestPresenter, isBySearch: Boolean): LiveData<VotLiveResponse<Any>> {
        // The block runs once the returned LiveData is observed. Only VotException is caught: an
        // Either.Error from the use case is posted to estimationResult by getEstimation, and
        // success(true) is still emitted here in that case.
        return liveData(Dispatchers.IO) {
            emit(VotLiveResponse.loading())
            searchItemClicked = isBySearch
            displaySearchingLoader.postValue(false)
            try {
                getEstimation(request)
                emit(VotLiveResponse.success(true))
            } catch (e: VotException) {
                emit(VotLiveResponse.error(e.message))
            }
        }
    }

    fun resetSearch(){
        searchItemClicked = false
        displaySearchingLoader.postValue(false)
        searchResults.postValue(listOf())
    }


    /**
     * True until the first route update, so only the first route after creation is read aloud with
     * its destination; later ones announce only the new price. Nothing in this class sets it back
     * to true.
     */
    var firstRead = true
    fun updateSelectedRoute(route: EstimatorRoutePresenter) {
        // Assigning value needs the main thread and makes the route readable at once; the
        // postValue below queues a second dispatch of the same route.
        selectedRoute.value = route

        selectedRoute.postValue(route)

        if(firstRead)
            VotReaderService.readText(VOTChile.lang().onEstimationDone(route.dirDestino, route.valorConTag.toInt()))
        else
            VotReaderService.readText(VOTChile.lang().onRouteChange(route.valorConTag.toInt()))

        firstRead = false

    }

    fun applyDiscount(discount: Int) {
        val sr = selectedRoute.value!!

        // Discount va de 0 a 100
        val newVT = sr.valorTaxi * (100 - discount) / 100
        val valortotal = newVT + sr.valorTags

        selectedRoute.postValue(
            sr.copy(
                valorConTag = valortotal,
                valorTotalFormat = valortotal.toPriceValue(),
                valorTaxiFormat = newVT.toPriceValue(),
                valorUsd = valortotal.priceToUSD(),
                valorEur = valortotal.priceToEUR()
            )
        )

        // valorEstimacion keeps the fare before the discount, while valorPactado carries the
        // discounted total.
        nuevaCarreraRequest = nuevaCarreraRequest.copy(
            valorPactado = valortotal.toInt().toString(),
            valorEstimacion = sr.valorTaxi.toInt().toString(),
            dctoEstimacion = discount.toString()
        )

        if(discount > 0){
            VotReaderService.readText(VOTChile.lang().onAppliedDiscount(valortotal.toInt()))
        }

    }

    /**
     * Maps isFrecuente to "SI" or "NO", completes the request, announces the agreed value, then
     * hands the request to carreraFromServerViewModelAction and re-emits everything it collects.
     */
    fun createCarrera(activity: Activity, isFrecuente: Boolean): LiveData<VotLiveResponse<Any>> {
        return liveData(Dispatchers.IO) {
            emit(VotLiveResponse.loading())
            val frec = if(isFrecuente) "SI" else "NO"
            createCarreraRequest(frec)

            VotReaderService.readText(VOTChile.lang().onEstimatorConfirm(nuevaCarreraRequest.valorPactado.toInt()))

            val request = nuevaCarreraRequest.toNuevaCarreraEstimadorRequestEntity()
            val data = carreraFromServerViewModelAction(activity, request, usecase::crearCarreraEstimador)
            data.collect { emit(it) }
        }


    }

    fun getFrecuentPlaces() : LiveData<VotLiveResponse<Any>> {
        return liveData(Dispatchers.IO) {
            // The server is asked only when the cache is unset or empty; deleteFrecuentPlace
            // empties it to force the next fetch.
            if(!frecuentesList.isInitialized || frecuentesList.value.isNullOrEmpty()) {
                emit(VotLiveResponse.loading())
                val req = EstimatorFrecuentPlaceRequestPresenter().toEstimatorFrecuentPlaceRequestEntity()
                when(val places = usecase.getLugaresFrecuentes(req)){
                    is Either.Error -> emit(VotLiveResponse.error(places.data.message))
                    is Either.Ok -> {
                        val pl = places.data.map { it.toEstimatorFrecuentPlacePresenter() }

                        emit(VotLiveResponse.success(pl))

                        // postValue fills the cache asynchronously, after the result has already
                        // been emitted.
                        frecuentesList.postValue(pl)
                    }
                }
            }else{
                emit(VotLiveResponse.success(frecuentesList.value))
            }

        }
    }

    fun getComunes() : LiveData<VotLiveResponse<Any>> {
        return liveData(Dispatchers.IO) {
            // Same cache rule as for frequent places; here the cache is posted before the result
            // is emitted.
            if(!comunesList.isInitialized || comunesList.value.isNullOrEmpty()) {
                emit(VotLiveResponse.loading())
                when(val comunes = usecase.getComunes()){
                    is Either.Error -> emit(VotLiveResponse.error(comunes.data.message))
                    is Either.Ok -> {
                        val pl = comunes.data.map { it.toEstimatorComunePresenter() }
                        comunesList.postValue(pl)
                        emit(VotLiveResponse.success(pl))
                    }
                }
            }else{
                emit(VotLiveResponse.success(comunesList.value))
            }
        }
    }

    /**
     * Emits success around the raw Either, an Either.Error too, so observers must check it. Any
     * thrown exception becomes an error, with "Error al Borrar" when it has no message.
     */
    fun deleteFrecuentPlace(id: String): LiveData<VotLiveResponse<Any>> {
        return liveData(Dispatchers.IO) {
            emit(VotLiveResponse.loading())

            try {
                val response = usecase.deleteFrecuentPlace(id)
                // An emptied cache makes the next listing ask the server again.
                if (response is Either.Ok) frecuentesList.postValue(listOf())
                emit(VotLiveResponse.success(response))
            }catch (e: Exception){
                emit(VotLiveResponse.error(e.message ?: "Error al Borrar"))
            }
        }
    }

    // -------------- HELPER FUNCTIONS -------------------------//

    private suspend fun getSearchResults(request: EstimatorSearchRequestRequestPresenter) {
        // Checked again because an item may have been chosen during the delay. On Either.Error the
        // previous results stay, and the loader is hidden in both cases.
        if(!searchItemClicked){
            coroutineScope {
                val data = request.toSearchRequestEntity()

                when(val result = usecase.doSearch(data)) {
                    is Either.Error -> Unit
                    is Either.Ok -> {
                        val searchResultResponse = result.data.map {
                            it.toSearchResultPresenter()
                        }
                        searchResults.postValue(searchResultResponse)
                    }
                }

                displaySearchingLoader.postValue(false)
            }
        }

    }

    /**
     * Posts loading, then either the error message or the mapped result. When the result has no
     * routes, selectedRoute keeps its previous value.
     */
    private suspend fun getEstimation(request: EstimatorRequestRequestPresenter) {
        estimationResult.postValue(VotLiveResponse.loading())

        val data = request.toEstimationRequestEntity()
        when(val result = usecase.doEstimation(data)) {
            is Either.Error -> estimationResult.postValue(VotLiveResponse.error(result.data.message))
            is Either.Ok -> {
                val resp = result.data.toEstimationResultPresenter()
                 if(resp.rutas.isNotEmpty()) selectedRoute.postValue(resp.rutas.first())
                 estimationResult.postValue(VotLiveResponse.success(resp))
            }
        }
    }

}

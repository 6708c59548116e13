/*
 * Runs the taxi fare estimator screen: the user picks a destination by map centre, by search
 * autocomplete or from a list fragment, and the view model returns candidate routes with prices.
 * Results come back through LiveData observers registered in initViewModel, which fill the trip
 * panel and draw the route on the map. The layout has two steps: step one shows the search bar,
 * map buttons and list shortcuts, and step two shows the trip information, discount buttons and
 * confirmation. Two values shared between methods tie these steps together: routeHandler holds a
 * pending route draw, and skipSearch stops text set by code from starting a new search.
 */
package cl.teldetor.taximetro.presentation.screens

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.databinding.ActivityEstimadorBinding
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.adapters.EstimatorResultAdapter
import cl.teldetor.taximetro.presentation.adapters.EstimatorSearchAutoCompleteAdapter
import cl.teldetor.taximetro.presentation.helpers.VotLiveDataObserver
import cl.teldetor.taximetro.presentation.helpers.VotLiveResponse
import cl.teldetor.taximetro.presentation.helpers.customViews.AutoCompleteSearchInput
import cl.teldetor.taximetro.presentation.helpers.customViews.LoadingDialog
import cl.teldetor.taximetro.presentation.helpers.customViews.VotBaseDialog
import cl.teldetor.taximetro.presentation.helpers.hide
import cl.teldetor.taximetro.presentation.helpers.hideKeyboard
import cl.teldetor.taximetro.presentation.helpers.observe
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.helpers.show
import cl.teldetor.taximetro.presentation.presenters.EstimationMapPresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorItemTypes
import cl.teldetor.taximetro.presentation.presenters.EstimatorRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorResultPresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorRoutePresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorSearchResultPresenter
import cl.teldetor.taximetro.presentation.screens.fragments.EstimatorElementListFragment
import cl.teldetor.taximetro.presentation.services.reader.VotReaderService
import cl.teldetor.taximetro.presentation.viewmodels.EstimatorViewModel
import com.mapbox.maps.MapView
import com.mapbox.maps.ResourceOptionsManager
import com.mapbox.maps.TileStoreUsageMode

class Estimador : BaseActivity() {

    lateinit var viewModel: EstimatorViewModel

    lateinit var map: EstimationMapPresenter

    private lateinit var searchAdapter: EstimatorSearchAutoCompleteAdapter

    private lateinit var searchInput: AutoCompleteSearchInput

    private lateinit var listFragment: EstimatorElementListFragment

    lateinit var discountButtons: List<TextView>

    lateinit var binding: ActivityEstimadorBinding

    /**
     * Holds the delayed route draw posted by displayEstimation, so the step-two cancel can drop it
     * before it redraws on a cleared map.
     */
    private val routeHandler = android.os.Handler()

    /**
     * This is true only while the item-click listener writes the chosen name into the search box,
     * so afterTextChanged does not search again for that text.
     */
    private var skipSearch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The Mapbox default resource options get the API key and tile store mode before the
        // layout holding the MapView is inflated.
        ResourceOptionsManager.getDefault(
            this,
            VOTChile.parametro.loadMapApiKey
        ).update {
            tileStoreUsageMode(TileStoreUsageMode.READ_AND_UPDATE)
        }

        binding = ActivityEstimadorBinding.inflate(layoutInflater)

        initViewModel()

        setContentView(binding.root)

        initViews()

        VotReaderService.readText(VOTChile.lang().onInitEstimador())
    }

    private fun initViewModel(){
        viewModel = ViewModelProvider(this).get(EstimatorViewModel::class.java)

        viewModel.init()

        // The empty observer keeps this LiveData active for the activity's lifecycle; its values
        // are not used on this screen.
        viewModel.getFrecuentPlaces().observe(this){}

        // Only EstimatorSearchResultPresenter items are passed on; any other item type in the
        // results is dropped.
        observe(viewModel.searchResults) { onSearchResults(it.filterIsInstance<EstimatorSearchResultPresenter>()) }

        observe(viewModel.displaySearchingLoader, this::onDisplayLoader)

        observe(viewModel.estimationResult, this::onEstimationResult)

        observe(viewModel.selectedRoute, this::displayEstimationRouteData)
    }
    private fun initViews(){
        initMap()

        initAutoComplete()

        initButtons()

        supportActionBar?.hide()

        // Starts as the FRECUENTES list, so closeFrecuentFragment always has a fragment to remove;
        // both list buttons replace it before showing it.
        listFragment = EstimatorElementListFragment(this::closeFrecuentFragment, EstimatorItemTypes.FRECUENTES)

        // Back press does what the step-one cancel button does: it opens Espera and finishes this
        // activity.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                startActivity(Intent(this@Estimador, Espera::class.java))
                finish()
            }
        }

        onBackPressedDispatcher.addCallback(callback)
    }

    private fun initMap() {
        val mapView: MapView = binding.mapView

        map = EstimationMapPresenter(this, mapView)

        validateLocation()
    }

    /**
     * A latitude of exactly 0.0 is taken as "no last location". In that case a loading dialog is
     * shown until the location LiveData emits, and on an emission where the map has no location
     * yet, the map is centred from GPS and the dialog is hidden. Once the map has a location,
     * later emissions change nothing.
     */
    private fun validateLocation(){
        val lastLocation = VOTChile.applicationViewModel.lastLocation

        // VALIDA SI TIENE UNA ULTIMA UBICACION
        val dialog = LoadingDialog(this,"Obteniendo ubicación, por favor espere")
        dialog.create()

        VotUtils.printDebug("lastLocation : " + lastLocation.lat)

        if(lastLocation.lat == 0.0){
            dialog.showDialog()

            val location = VOTChile.applicationViewModel.location

            location.observe(this) { _ ->
                VotUtils.printDebug("map.hasLocationSet? : " + map.getHasLocationSet())

                if(!map.getHasLocationSet()){
                    map.setLocationFromGPS()
                    dialog.hideDialog()
                }
            }
        }
    }

    private fun initButtons(){
        binding.estimatorToZoomPlus.onClick { map.zoomPlus() }
        binding.estimatorToZoomLess.onClick { map.zoomMinus() }
        binding.estimatorToCurrentLocation.onClick { map.goToCurrentLocation() }
        binding.estimatorCancelar.onClick {
            startActivity(Intent(this@Estimador, Espera::class.java))

            finish()
        }

        // Returns from step two to step one. It restores the step-one views, drops any pending
        // route draw, clears the map, recentres it, empties the search box and resets the view
        // model's search state.
        binding.estimatorCancelarStepTwo.onClick {
            binding.estimatorCenterPointer.show()
            binding.estimatorSearchBarLayout.show()
            binding.estimatorMapButtonsLayout.show()
            binding.estimatorButtonsLayoutStepOne.show()

            binding.estimatorButtonsLayoutStepTwo.hide()
            binding.estimatorTripInfoLayout.hide()

            binding.estimatorFavorites.show()
            binding.estimatorComunes.show()

            routeHandler.removeCallbacksAndMessages(null)

            map.clear()

            map.goToCurrentLocation()

            initAutoComplete()

            viewModel.resetSearch()
        }

        binding.estimatorCalculateRoute.onClick {
            // Estimates from the map centre with an empty place id, marked as not coming from a
            // search.
            getEstimation(false,"")
        }

        // Each button's tag must parse as an Int, or toInt throws on click. The clicked button is
        // highlighted with colorAccent, and every other button, matched by tag, gets
        // unselectedItem.
        discountButtons = listOf(
            binding.estimatorPriceDiscount0,
            binding.estimatorPriceDiscount5,
            binding.estimatorPriceDiscount10,
            binding.estimatorPriceDiscount15,
            binding.estimatorPriceDiscount20
        )

        discountButtons.forEach {
            it.onClick {
                viewModel.applyDiscount(it.tag.toString().toInt())

                discountButtons.forEach { button ->
                    if(button.tag == it.tag){
                        button.setBackgroundColor(resources.getColor(R.color.colorAccent, null))
                    }else{
                        button.setBackgroundColor(resources.getColor(R.color.unselectedItem, null))
                    }
                }
            }
        }

        binding.estimatorConfirmService.onClick {
            val dialog = VotBaseDialog(this)

            // On confirm, the trip is created with the state of the add-to-frequent switch. The
            // returned LiveData is observed through VotLiveDataObserver with an empty success
            // block, and the negative button does nothing.
            dialog.actionDialog("Confirmar","Está seguro de iniciar la carrera?",{dialog,_ ->
                val apiData = viewModel.createCarrera(this@Estimador,binding.estimatorAddFrecuenteSwitch.isChecked)

                apiData.observe(this) {
                    VotLiveDataObserver(this, it) {

                    }
                }
            },{ dialog,_ ->
            })

        }

        binding.estimatorFavorites.onClick {
            listFragment = EstimatorElementListFragment(this::closeFrecuentFragment, EstimatorItemTypes.FRECUENTES)

            startListFragment()
        }

        binding.estimatorComunes.onClick {
            listFragment = EstimatorElementListFragment(this::closeFrecuentFragment, EstimatorItemTypes.COMUNAS)

            startListFragment()
        }
    }

    /**
     * Builds the request from the place id, the last known location, the map centre and the fixed
     * "SI" value. The returned LiveData is observed only for the handling VotLiveDataObserver
     * does; the routes themselves are shown from the estimationResult observer.
     */
    private fun getEstimation(isBySearch:Boolean, placeId:String){
        val apiData = viewModel.doEstimation(
            EstimatorRequestRequestPresenter(
                placeId,
                VOTChile.applicationViewModel.lastLocation,
                map.getCenter(),
                "SI")
            ,isBySearch
        )

        apiData.observe(this) {
            VotLiveDataObserver(this, it) {

            }
        }
    }

    /**
     * Puts listFragment into the container and makes the container visible. closeFrecuentFragment
     * undoes both and is passed to each fragment as its close callback.
     */
    private fun startListFragment(){
        supportFragmentManager.beginTransaction()
            .replace(R.id.estimator_fragment_container,listFragment)
            .commit()

        binding.estimatorFragmentLayout.show()
    }

    fun closeFrecuentFragment(){
        supportFragmentManager.beginTransaction()
            .remove(listFragment)
            .commit()

        binding.estimatorFragmentLayout.hide()
    }

    /**
     * Sets the discount back to 0 and highlights only the 0 button, so a discount chosen for one
     * route is not kept after the user taps another.
     */
    private fun resetDiscount(){
        viewModel.applyDiscount(0)

        discountButtons.forEach { button ->
            button.setBackgroundColor(resources.getColor(R.color.unselectedItem, null))
        }

        binding.estimatorPriceDiscount0.setBackgroundColor(resources.getColor(R.color.colorAccent, null))
    }

    /**
     * A null response is ignored. Inside the success block, data is asserted non-null, so a
     * success without data throws.
     */
    fun onEstimationResult(response: VotLiveResponse<EstimatorResultPresenter?>?){
        if(response != null){
            VotLiveDataObserver(this, response) {
                processEstimationResult(response.data!!)
            }
        }
    }

    /**
     * The first route is shown right away, with the delayed draw. Tapping a row shows that route
     * without delay and resets the discount. An empty route list opens an error dialog instead.
     */
    private fun processEstimationResult(data: EstimatorResultPresenter){
        if(data.rutas.isNotEmpty()) {
            binding.estimatorResultList.adapter = EstimatorResultAdapter(data.rutas) {
                displayEstimation(it, false)

                resetDiscount()
            }

            displayEstimation(data.rutas.first(), true)
        }else{
            VotBaseDialog(this).errorDialog("Se se encuentra la ruta solicitada")
        }
    }

    /**
     * Fills the trip panel from the selected route; a null route leaves the panel as it is.
     */
    fun displayEstimationRouteData(ruta: EstimatorRoutePresenter?) {
        if(ruta != null) {
            binding.estimatorTripAddress.text = ruta.dirDestino
            binding.estimatorTripTimeDuration.text = ruta.duration
            binding.estimatorTripDistance.text = ruta.distance

            binding.valorServicio.text = ruta.valorTotalFormat
            binding.valorUsd.text = ruta.usdValue()
            binding.valorEur.text = ruta.eurValue()
            binding.valorTaxi.text = ruta.valorTaxiFormat
            binding.valorTag.text = ruta.valorTagsFormat
        }
    }

    /**
     * Switches the layout to step two and stores the route in the view model. With useTimer, the
     * draw is queued on routeHandler for 300 ms so the step-two cancel can remove it; without it,
     * the map is cleared and redrawn at once.
     */
    private fun displayEstimation(ruta: EstimatorRoutePresenter, useTimer: Boolean){
        binding.estimatorTripInfoLayout.show()
        binding.estimatorButtonsLayoutStepTwo.show()
        binding.estimatorCenterPointer.hide()
        binding.estimatorMapButtonsLayout.hide()
        binding.estimatorSearchBarLayout.hide()
        binding.estimatorButtonsLayoutStepOne.hide()
        binding.estimatorFavorites.hide()
        binding.estimatorComunes.hide()

        viewModel.updateSelectedRoute(ruta)

        if(useTimer) {
            routeHandler.postDelayed(
                {
                    map.clear()
                    map.drawRoute(ruta.ruta)
                },
                300
            )
        }else{
            map.clear()
            map.drawRoute(ruta.ruta)
        }
    }

    /**
     * Does nothing for null or empty results, or before initAutoComplete has created the adapter;
     * this guard is needed because observers are registered before the views are set up. Any
     * exception from opening the drop-down is printed and ignored.
     */
    fun onSearchResults(data: List<EstimatorSearchResultPresenter>?){
        if(data != null && data.isNotEmpty() && this::searchAdapter.isInitialized ) {
            this.hideKeyboard()

            searchInput.setAdapter(searchAdapter.renewData(data))



            try {
                searchInput.showDropDown()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * A null value makes the !! throw.
     */
    fun onDisplayLoader(b:Boolean?){
        if(b!!){
            binding.estimatorSearchLoader.show()
        }else{
            binding.estimatorSearchLoader.hide()
        }
    }

    /**
     * Runs at start-up and again on every step-two cancel. It clears the text, sets the minimum
     * search length from the parameters and installs a new empty adapter.
     */
    private fun initAutoComplete(){
        searchInput = binding.estimatorSearchInput

        searchInput.setText("")

        searchInput.threshold = VOTChile.parametro.estimadorCaractMinimosBusqueda

        // The chosen name is written with skipSearch set so the text watcher does not search for
        // it. Then an estimate is requested by that item's place id, marked as coming from a
        // search.
        searchInput.setOnItemClickListener { adapterView, view, i, l ->
            val presenter = adapterView.getItemAtPosition(i) as EstimatorSearchResultPresenter

            skipSearch = true
            searchInput.setText(presenter.nombre)
            skipSearch = false

            getEstimation(true,presenter.placeId)
        }

        searchInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Texts shorter than the threshold set above are not searched.
                if (!skipSearch && searchInput.enoughToFilter()) viewModel.performSearch(s.toString())
            }

        })

        // The adapter starts empty; onSearchResults fills it through renewData when results
        // arrive.
        searchAdapter = EstimatorSearchAutoCompleteAdapter(this, listOf())

        searchInput.setAdapter(searchAdapter)
    }
}

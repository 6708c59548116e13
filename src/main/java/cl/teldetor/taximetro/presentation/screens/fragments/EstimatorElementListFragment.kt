/*
 * Shows one scrollable list inside the estimator screen, either communes or frequent places,
 * chosen by the type given at construction. onCreateView inflates the binding, sets the title and
 * then loads the matching list through the view model shared with the activity. Each load builds a
 * fresh adapter, shows the list and hides the no-items view. Tapping a row closes the list through
 * closeListener and asks for an estimate to that place. Deleting a frequent place removes its row
 * only after the view model reports success.
 */
package cl.teldetor.taximetro.presentation.screens.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.databinding.FragmentEstimatorElementListBinding
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.presentation.adapters.EstimatorComuneListAdapter
import cl.teldetor.taximetro.presentation.adapters.EstimatorFrecuentListAdapter
import cl.teldetor.taximetro.presentation.helpers.VotLiveDataObserver
import cl.teldetor.taximetro.presentation.helpers.customViews.VotBaseDialog
import cl.teldetor.taximetro.presentation.helpers.hide
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.helpers.show
import cl.teldetor.taximetro.presentation.presenters.EstimatorComunePresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorFrecuentPlacePresenter
import cl.teldetor.taximetro.presentation.presenters.EstimatorItemTypes
import cl.teldetor.taximetro.presentation.presenters.EstimatorRequestRequestPresenter
import cl.teldetor.taximetro.presentation.screens.BaseActivity
import cl.teldetor.taximetro.presentation.viewmodels.EstimatorViewModel

/**
 * Both arguments are optional: with a null type no title is set and no list is loaded, and with a
 * null closeListener the close button and item taps do not close anything.
 */
class EstimatorElementListFragment(
    private val closeListener: (() -> Unit)? = null,
    private val type: EstimatorItemTypes? = null
) : Fragment(){
    /**
     * Assigned in onCreateView; the load callbacks write into it, so it must be set before
     * initViewModel runs.
     */
    lateinit var binding: FragmentEstimatorElementListBinding
    private lateinit var viewModel: EstimatorViewModel
    private lateinit var comuneListAdapter: EstimatorComuneListAdapter
    /**
     * Assigned only by getFrecuentPlaces, which is also the only place deleteItemListener is
     * handed out, so deletes cannot run before it exists.
     */
    private lateinit var frecuentListAdapter: EstimatorFrecuentListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEstimatorElementListBinding
            .inflate(LayoutInflater.from(requireContext()), container, false)

        // For a null type the title keeps whatever text the layout gives it.
        when(type){
            EstimatorItemTypes.COMUNAS -> {
                binding.estimatorFrecuenteListTitulo.text = getString(R.string.listado_de_comunas)
            }
            EstimatorItemTypes.FRECUENTES -> {
                binding.estimatorFrecuenteListTitulo.text =
                    getString(R.string.destinos_frecuentes_favoritos)
            }
            else -> {}
        }

        // Runs after the binding is inflated because the list callbacks fill its recycler and hide
        // its no-items view.
        initViewModel()

        binding.estimatorFrecuenteListClose.onClick {
            closeListener?.let {
                it()
            }

        }
        return binding.root
    }

    private fun initViewModel() {
        // Scoping the view model to the activity gives this fragment the same EstimatorViewModel
        // instance that other fragments of that activity get.
        viewModel = ViewModelProvider(requireActivity()).get(EstimatorViewModel::class.java)
        when(type){
            EstimatorItemTypes.COMUNAS -> {
                getComunes()
            }
            EstimatorItemTypes.FRECUENTES ->{
                getFrecuentPlaces()
            }
            else -> {}
        }

    }

    /**
     * Closes the list first, then asks for an estimate from the last known location to the chosen
     * place. The first request field is left empty and isBySearch is false. The response is not
     * used here.
     */
    internal fun onClickFavoriteItem(item: EstimatorFrecuentPlacePresenter) {
        closeListener?.let {
            it()
        }
        viewModel.doEstimation(
            request = EstimatorRequestRequestPresenter(
                "",
                VOTChile.applicationViewModel.lastLocation,
                item.position,
                item.nombre
            ),
            isBySearch = false
        ).observe(this) {
            VotLiveDataObserver(requireActivity() as BaseActivity, it) {response ->
            }
        }
    }

    /**
     * Same flow as onClickFavoriteItem, using the commune's position and name as the destination;
     * the response callback is empty here as well.
     */
    internal fun onClickComuneItem(item: EstimatorComunePresenter) {
        closeListener?.let {
            it()
        }
        viewModel.doEstimation(
            request = EstimatorRequestRequestPresenter(
                "",
                VOTChile.applicationViewModel.lastLocation,
                item.position,
                item.nombre
            ),
            isBySearch = false
        ).observe(this) {
            VotLiveDataObserver(requireActivity() as BaseActivity, it) {response ->
            }
        }
    }

    /**
     * id tells the view model which place to delete, while position is the adapter row to drop.
     * The row is removed only on Either.Ok. On Either.Error an error dialog is shown and the list
     * stays unchanged.
     */
    internal fun deleteItemListener(id:String, position:Int){
        viewModel.deleteFrecuentPlace(id)
            .observe(this){
                VotLiveDataObserver(requireActivity() as BaseActivity, it){data->
                    when(data){
                        is Either.Error<*> -> {
                            VotBaseDialog(requireContext())
                                .errorDialog("Ocurrio un error, intenta mas tarde")
                        }
                        is Either.Ok<*> -> {
                            frecuentListAdapter.deleteItem(position)
                        }
                    }
                }
            }
    }

    private fun getFrecuentPlaces(){
        viewModel.getFrecuentPlaces()
            .observe(this){
                // Requires a non-null response that is a list of EstimatorFrecuentPlacePresenter;
                // the unchecked cast and !! fail otherwise. Each emission replaces the adapter, so
                // the list always shows the latest data.
                VotLiveDataObserver(requireActivity() as BaseActivity, it) {response ->
                        frecuentListAdapter = EstimatorFrecuentListAdapter(
                            elements = response!! as List<EstimatorFrecuentPlacePresenter>,
                            listener = this::onClickFavoriteItem,
                            deleteListener = this::deleteItemListener
                        )
                        // Attaching the adapter and then showing the recycler keeps an
                        // empty-looking list from flashing before the data arrives.
                        binding.estimatorFrecuenteList.let {recycler->
                            recycler.adapter = frecuentListAdapter
                            recycler.show()
                        }
                        // The no-items view is hidden on every response, including one that holds
                        // an empty list.
                        binding.estimatorFrecuenteListNoItems.hide()
                    }
            }
    }

    private fun getComunes(){
        viewModel.getComunes()
            .observe(this){
                // Expects a non-null list of EstimatorComunePresenter. Communes get no delete
                // listener, so rows in this list cannot be deleted.
                VotLiveDataObserver(requireActivity() as BaseActivity, it) {response ->
                        comuneListAdapter = EstimatorComuneListAdapter(
                            elements = response!! as List<EstimatorComunePresenter>,
                            listener = this::onClickComuneItem
                        )
                        binding.estimatorFrecuenteList.let {recycler->
                            recycler.adapter = comuneListAdapter
                            recycler.show()
                        }
                        // As with frequent places, the no-items view is hidden even when the list
                        // is empty.
                        binding.estimatorFrecuenteListNoItems.hide()
                    }
            }
    }

}

/*
 * Shows one of four table listings, chosen by the list type passed to the constructor, with a
 * title and a close button. onCreateView inflates the binding, then runs initViewModel, initView
 * and getData in that order, because getData observes the view model and setData needs the table
 * helper built in initView. Each observed result goes through VotLiveDataObserver, which passes
 * the data to setData to fill the table. Rows of the free-driver tariff list get an action that
 * asks for confirmation and then asks the view model to create a ride from that row.
 */
package cl.teldetor.taximetro.presentation.screens.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.databinding.FragmentListadoBinding
import cl.teldetor.taximetro.presentation.helpers.VotLiveDataObserver
import cl.teldetor.taximetro.presentation.helpers.customViews.VotBaseDialog
import cl.teldetor.taximetro.presentation.helpers.customViews.VotTableListener
import cl.teldetor.taximetro.presentation.helpers.customViews.VotTableViewHelper
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.presenters.EsperaTypeLists
import cl.teldetor.taximetro.presentation.presenters.TableItemPresenter
import cl.teldetor.taximetro.presentation.presenters.TablePresenter
import cl.teldetor.taximetro.presentation.presenters.TarifarioChoferLibreItemPresenter
import cl.teldetor.taximetro.presentation.screens.BaseActivity
import cl.teldetor.taximetro.presentation.viewmodels.EsperaListsFragmentViewModel

/**
 * The listener handles both back press and the close button, so with a null listener neither does
 * anything. A null listType gives an empty title and no data.
 */
class EsperaListsFragment(
    private var listener: (() -> Unit)? = null,
    private var listType: EsperaTypeLists? = null
) : Fragment() {
    lateinit var binding: FragmentListadoBinding
    lateinit var viewModel: EsperaListsFragmentViewModel
    private lateinit var votTableViewHelper: VotTableViewHelper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentListadoBinding.inflate(
            LayoutInflater.from(requireContext()),
            container, false
        )
        // Because the callback is created enabled, it takes every back press while the view
        // exists, even when listener is null. Tying it to viewLifecycleOwner removes it when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                listener?.invoke()
            }
        })
        initViewModel()
        initView()
        getData()
        return binding.root
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[EsperaListsFragmentViewModel::class.java]
    }

    private fun initView() {
        // The when covers every enum value plus null, and both tariff list types share the same
        // title string.
        binding.fragmentTarifarioTitulo.text = when (listType) {
            null -> ""
            EsperaTypeLists.TARIFARIO_CENTRAL -> getString(R.string.tarifario)
            EsperaTypeLists.DETALLE_QTH -> getString(R.string.detalle_qth)
            EsperaTypeLists.MOVIMIENTOS -> getString(R.string.movimientos)
            EsperaTypeLists.TARIFARIO_CHOFER_LIBRE -> getString(R.string.tarifario)
        }
        // This must run before getData, because setData uses the helper as soon as an observed
        // value arrives.
        votTableViewHelper = VotTableViewHelper(requireContext(), binding.fragmentListadoTabla)
        binding.closeFragment.onClick {
            listener?.invoke()
        }
    }

    private fun getData() {
        // Only the LiveData matching listType is observed. The else branch is reached only for a
        // null listType, which leaves the table empty.
        when (listType) {
            EsperaTypeLists.TARIFARIO_CENTRAL -> {
                viewModel.tarifario.observe(viewLifecycleOwner) {
                    // The host activity must be a BaseActivity, otherwise this cast throws.
                    VotLiveDataObserver(requireActivity() as BaseActivity, it) { data ->
                        setData(data as TablePresenter)
                    }
                }
            }

            EsperaTypeLists.DETALLE_QTH -> {
                viewModel.detalleQth.observe(viewLifecycleOwner) {
                    VotLiveDataObserver(requireActivity() as BaseActivity, it) { data ->
                        setData(data as TablePresenter)
                    }
                }
            }

            EsperaTypeLists.MOVIMIENTOS -> {
                viewModel.movimientos.observe(viewLifecycleOwner) {
                    VotLiveDataObserver(requireActivity() as BaseActivity, it) { data ->
                        setData(data as TablePresenter)
                    }
                }
            }

            EsperaTypeLists.TARIFARIO_CHOFER_LIBRE -> {
                viewModel.tarifarioChoferLibre.observe(viewLifecycleOwner) {
                    VotLiveDataObserver(requireActivity() as BaseActivity, it) { data ->
                        setData(data as TablePresenter)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * The headers are passed to init first, then one row is added per item in listado order.
     */
    fun setData(data: TablePresenter) {
        votTableViewHelper.init(data.headers)
        // Only the free-driver tariff list attaches a row action. The other types add plain rows
        // built from each item's toRowList.
        if (listType == EsperaTypeLists.TARIFARIO_CHOFER_LIBRE) {
            data.listado.forEach {
                // An item that is not a TarifarioChoferLibreItemPresenter makes this cast throw.
                it as TarifarioChoferLibreItemPresenter
                // The listener carries dialogCreateCarreraLibre and the row item, so the callback
                // receives that item back.
                votTableViewHelper.addRow(
                    it.toRowList(),
                    VotTableListener("CREAR",2, ::dialogCreateCarreraLibre,it)
                )
            }
        } else {
            data.listado.forEach {
                votTableViewHelper.addRow<Any?>((it as TableItemPresenter).toRowList())
            }
        }


    }
    fun dialogCreateCarreraLibre(item :Any){
        // The callback gets the item as Any, so any other type returns silently without showing a
        // dialog.
        if (item !is TarifarioChoferLibreItemPresenter) return
      // Only the left button leads to ride creation. The right button's handler is empty.
      VotBaseDialog(requireContext()).actionDialog(
          "Crear Carrera",
          "Se creará una carrera con el valor y destino señalado",
          onLeftButtonListener = {
              _,_->
              createCarreraTarifario(item)
          },
          onRightButtonListener = {_,_->
          }
      )
    }

    private fun createCarreraTarifario(item: TarifarioChoferLibreItemPresenter) {
        // The result is observed with the fragment's view as lifecycle owner.
        viewModel.crearCarreraTarifario(requireActivity(), item).observe(viewLifecycleOwner) {
            // The lambda is empty, so any success data from the creation request is ignored here.
            VotLiveDataObserver(requireActivity() as BaseActivity, it) {
            }
        }
    }
}

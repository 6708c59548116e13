/*
 * Shows the detail of one day's services for the date passed to the constructor, as a count, a
 * collected total and a table. onCreateView inflates the binding, wires the back button and date
 * label, gets DashServicesViewModel and then observes the day-detail LiveData for that date. Each
 * response goes through VotLiveDataObserver, and on success parseDetalleDia fills the labels and
 * rebuilds the table. The table's headers are set before its rows are added.
 */
package cl.teldetor.taximetro.presentation.screens.fragments.reportes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import cl.teldetor.taximetro.databinding.FragmentDetalleDiaServiciosBinding
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.helpers.toFormatoFecha
import cl.teldetor.taximetro.presentation.helpers.VotLiveDataObserver
import cl.teldetor.taximetro.presentation.helpers.customViews.VotTableViewHelper
import cl.teldetor.taximetro.presentation.presenters.ServiceDetailPresenter
import cl.teldetor.taximetro.presentation.presenters.ServicesDayDetailPresenter
import cl.teldetor.taximetro.presentation.screens.BaseActivity
import cl.teldetor.taximetro.presentation.viewmodels.DashServicesViewModel

class DetalleDiaServiciosFragment(
    private val fecha: String? = null
) : Fragment() {

    lateinit var binding: FragmentDetalleDiaServiciosBinding
    lateinit var viewModel: DashServicesViewModel
    private lateinit var votTableViewHelper: VotTableViewHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDetalleDiaServiciosBinding.inflate(
            LayoutInflater.from(
                requireContext()
            ), container, false
        )

        // initView must run before getData so that votTableViewHelper exists when parseDetalleDia
        // uses it, and initViewModel must run before getData, which reads the lateinit viewModel.
        initView()
        initViewModel()
        getData()

        return binding.root
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[DashServicesViewModel::class.java]
    }

    private fun initView() {
        votTableViewHelper = VotTableViewHelper(requireContext(), binding.detalleDiaTabla)
        binding.detalleDiaBackButton.onClick {
            closeFragment()
        }
        // A null date leaves the label empty rather than failing.
        binding.detalleDiaFecha.text = fecha?.toFormatoFecha() ?: ""
    }


    private fun getData() {
        // With no date, nothing is requested, so the count, total and table stay as inflated.
        fecha?.let {
            // The observer is bound to the view's lifecycle, so it stops receiving updates once
            // the view is destroyed.
            viewModel.getDetalleDia(it).observe(viewLifecycleOwner) { response ->
                VotLiveDataObserver(requireActivity() as BaseActivity, response) {
                    parseDetalleDia(it)
                }
            }
        }
    }

    private fun parseDetalleDia(data: ServicesDayDetailPresenter) {
        binding.detalleDiaCantidad.text = data.cant.toString()
        binding.detalleDiaRecaudacion.text = data.total

        // The header row is set up first; then each listado entry becomes one row through
        // toTableList.
        votTableViewHelper.init(data.headers)
        populateTable(data.listado)
    }

    private fun populateTable(list: List<ServiceDetailPresenter>) {
        list.forEach {
            votTableViewHelper.addRow<Any?>(it.toTableList())
        }
    }

    private fun closeFragment() {
        // Only this fragment is removed, through the activity's fragment manager. The removal is
        // applied when the transaction runs, not within this call.
        requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
    }
}

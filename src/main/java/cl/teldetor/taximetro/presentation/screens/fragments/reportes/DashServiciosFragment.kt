/*
 * Shows a services dashboard of daily and weekly counts, amounts and texts, a table of per-day
 * rows and a chart, all filled from one DashServicesResumePresenter delivered through the view
 * model's LiveData. Both the system back press and the back button call the optional listener
 * instead of popping anything. Table row actions and the date picker both open
 * DetalleDiaServiciosFragment for a chosen date, added to the fullscreen container.
 */
package cl.teldetor.taximetro.presentation.screens.fragments.reportes

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.databinding.FragmentDashServiciosBinding
import cl.teldetor.taximetro.presentation.helpers.VotLiveDataObserver
import cl.teldetor.taximetro.presentation.helpers.customViews.VotGraphicHelper
import cl.teldetor.taximetro.presentation.helpers.customViews.VotTableListener
import cl.teldetor.taximetro.presentation.helpers.customViews.VotTableViewHelper
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.presenters.DashServicesResumePresenter
import cl.teldetor.taximetro.presentation.screens.BaseActivity
import cl.teldetor.taximetro.presentation.viewmodels.DashServicesViewModel

class DashServiciosFragment(private var listener: (() -> Unit)? = null): Fragment() {
    lateinit var binding: FragmentDashServiciosBinding
    lateinit var viewModel: DashServicesViewModel
    private lateinit var votGraphicHelper: VotGraphicHelper
    private lateinit var votTableViewHelper: VotTableViewHelper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDashServiciosBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        // Tied to viewLifecycleOwner, so the callback is dropped when this view is destroyed.
        // While registered it takes every back press, so a null listener makes back do nothing.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                listener?.invoke()
            }
        })
        // initView must run before getData, since parseDashBoardResponse uses the helpers it
        // creates and LiveData may deliver a value as soon as it is observed.
        initView()
        initViewModel()
        getData()
        return binding.root
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[DashServicesViewModel::class.java]
    }

    private fun getData() {
        viewModel.getDashboard().observe(viewLifecycleOwner) {
            // The hosting activity is cast to BaseActivity, so hosting this fragment in any other
            // activity throws ClassCastException.
            VotLiveDataObserver(requireActivity() as BaseActivity, it){parseDashBoardResponse(it)}
        }
    }

    private fun initView() {
        val context = requireContext()
        votTableViewHelper = VotTableViewHelper(ctx = context, table = binding.dashServicesTable)
        votGraphicHelper = VotGraphicHelper(binding.dashServicesGrafico)
        binding.dashServicesBackButtom.onClick {
            listener?.invoke()
        }
        binding.dashServicesCambiarFechaButton.onClick {
            checkNewDate()
        }
    }

    internal fun parseDashBoardResponse(data: DashServicesResumePresenter) {
        binding.dashServicesCantidadDia.text = data.day.quantity.toString()
        binding.dashServicesRecaudacionDia.text = data.day.amount
        binding.dashServicesTextoDia.text = data.day.text

        binding.dashServicesCantidadSemana.text = data.week.quantity.toString()
        binding.dashServicesRecaudacionSemana.text= data.week.amount
        binding.dashServicesTextoSemana.text = data.week.text
        createTable(data)
        createGraphic(data)
    }

    private fun createGraphic(data: DashServicesResumePresenter) {
        votGraphicHelper.init(data.toChartData())
    }

    private fun createTable(data: DashServicesResumePresenter) {
        // Headers are set first, then one row is appended per entry of data.graph.
        votTableViewHelper.init(data.headers)
        data.graph.forEach {
            // Each row carries a "Ver Detalle" action bound to that row's sysDate, which is handed
            // to openDayDetailFragment when the action fires.
            val listener = VotTableListener("Ver Detalle", 3, this::openDayDetailFragment, it.sysDate)
            votTableViewHelper.addRow(it.toRowList(), action = listener)
        }
    }

    internal fun openDayDetailFragment(fecha: String) {
        val fragment: Fragment = DetalleDiaServiciosFragment(fecha)
        // The detail fragment is added rather than replacing anything, so this dashboard is not
        // removed, and no back-stack entry is recorded.
        requireActivity().supportFragmentManager.beginTransaction().add(R.id.espera_fragment_fullscreen, fragment).commit()
    }

    private fun checkNewDate() {
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            var fechaMonth = ""
            var fechaDay = ""
            // DatePickerDialog months are zero-based, so the month is incremented, and both parts
            // are zero-padded to two digits: month 2 with day 5 gives year/03/05.
            fechaMonth = if((month + 1) >= 10) (month + 1).toString() else "0" + (month + 1)
            fechaDay = if(dayOfMonth >= 10) dayOfMonth.toString() else "0$dayOfMonth"
            val fecha = "$year/$fechaMonth/$fechaDay"
            openDayDetailFragment(fecha)
        }
        val datePicker = DatePickerFragment(listener)
        datePicker.show(requireActivity().supportFragmentManager, "datePicker")
    }

}

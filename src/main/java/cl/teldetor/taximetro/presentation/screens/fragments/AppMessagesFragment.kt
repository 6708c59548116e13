/*
 * Shows a list of app messages loaded through the view model and marks them read once shown.
 * onCreateView inflates the binding, registers a back handler and creates the view model before
 * initView and getData, which both need the binding or view model. The back press and the close
 * button only invoke the optional listener. Each emission of the message data goes through
 * VotLiveDataObserver, which hands the list to parseAppMessages.
 */
package cl.teldetor.taximetro.presentation.screens.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cl.teldetor.taximetro.databinding.FragmentAppMessagesBinding
import cl.teldetor.taximetro.presentation.adapters.AppMessagesAdapter
import cl.teldetor.taximetro.presentation.helpers.VotLiveDataObserver
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.presenters.appCore.AppMessagePresenter
import cl.teldetor.taximetro.presentation.screens.BaseActivity
import cl.teldetor.taximetro.presentation.viewmodels.AppMessagesFragmentViewModel

class AppMessagesFragment(private var listener: (() -> Unit)? = null) : Fragment() {

    lateinit var binding: FragmentAppMessagesBinding
    lateinit var viewModel: AppMessagesFragmentViewModel
    private lateinit var adapter: AppMessagesAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAppMessagesBinding.inflate(
            LayoutInflater.from(requireContext()), container, false
        )
        // The callback is created enabled, so while this view is alive the back press is consumed
        // here; with a null listener, back does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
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
        viewModel = ViewModelProvider(this)[AppMessagesFragmentViewModel::class.java]
    }

    private fun initView() {
        binding.fragmentAppMessagesCloseButton.onClick {
            listener?.invoke()
        }
    }

    private fun getData() {
        val mensajesVOT = viewModel.getMensajesVOT()
        mensajesVOT.apply {
            // Tied to the view lifecycle, so the observer is removed when the view is destroyed,
            // even though the fragment itself may live on.
            observe(viewLifecycleOwner) { response ->
                VotLiveDataObserver(
                    requireActivity() as BaseActivity,
                    response
                ) { data: List<AppMessagePresenter> ->
                    parseAppMessages(data)
                }
            }
        }
    }

    fun parseAppMessages(data: List<AppMessagePresenter>) {
        // Each emission builds a new adapter and replaces the previous one instead of updating it.
        adapter = AppMessagesAdapter(data)
        binding.fragmentAppMessagesList.adapter = adapter
        // Marks the shown messages as read; the result is not used
        viewModel.setReadedAppMessages(data).observe(viewLifecycleOwner) {}
    }
}

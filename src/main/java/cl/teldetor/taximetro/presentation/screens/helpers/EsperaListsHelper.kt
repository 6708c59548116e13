/*
 * Connects the wait screen's side-menu buttons to the fragments they open. Four buttons open lists
 * through a ListFragmentManager bound to the espera_fragment container. The races-list button
 * instead shows a DashServiciosFragment in a separate fullscreen container, which it hides again
 * on close. init must be called before any button is pressed, since it creates listManager and
 * registers every listener.
 */
package cl.teldetor.taximetro.presentation.screens.helpers

import androidx.fragment.app.FragmentManager

import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.databinding.ActivityEsperaBinding
import cl.teldetor.taximetro.presentation.helpers.ListFragmentManager
import cl.teldetor.taximetro.presentation.helpers.hide
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.helpers.show
import cl.teldetor.taximetro.presentation.presenters.EsperaTypeLists
import cl.teldetor.taximetro.presentation.screens.fragments.reportes.DashServiciosFragment

import java.io.Serializable

class EsperaListsHelper(
    private val view: ActivityEsperaBinding,
    private val manager: FragmentManager
) : Serializable {

    private lateinit var listManager: ListFragmentManager
    /**
     * Reassigned on each press of the races-list button before startFullScreenFragment reads it.
     */
    private lateinit var fullscreenFragment: DashServiciosFragment

    fun init() {
        listManager = ListFragmentManager(manager, view.esperaFragmentLayout, R.id.espera_fragment)
        setButtonsListeners()
    }


    private fun setButtonsListeners() {
        // These buttons differ only in the EsperaTypeLists value they pass, which chooses the list
        // that ListFragmentManager shows.
        view.esperaMenuLateralTarifario.onClick { listManager.start(EsperaTypeLists.TARIFARIO_CENTRAL) }
        view.esperaMenuLateralFichero.onClick { listManager.start(EsperaTypeLists.DETALLE_QTH) }
        view.esperaMenuLateralMovimientos.onClick { listManager.start(EsperaTypeLists.MOVIMIENTOS) }
        view.esperaMenuLateralListaCarreras.onClick {
            // The fragment's close callback removes it and hides the fullscreen container
            fullscreenFragment = DashServiciosFragment {
                manager.beginTransaction().remove(fullscreenFragment).commit()
                view.esperaFragmentFullscreen.hide()
            }
            // The field is assigned above first because startFullScreenFragment reads it.
            startFullScreenFragment()
        }
        view.esperaMenuLateralTarifasChofer.onClick { listManager.start(EsperaTypeLists.TARIFARIO_CHOFER_LIBRE) }
    }

    private fun startFullScreenFragment() {
        // replace swaps out whatever the fullscreen container held. The container is made visible
        // after the transaction is committed.
        manager.beginTransaction()
            .replace(R.id.espera_fragment_fullscreen, fullscreenFragment)
            .commit()
        view.esperaFragmentFullscreen.show()
    }
}

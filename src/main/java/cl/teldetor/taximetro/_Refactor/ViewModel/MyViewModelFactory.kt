/*
 * Builds the two view models this factory knows, giving each its own new CarreraRepository that
 * wraps the shared CarreraDataSource passed in.
 */
package cl.teldetor.taximetro._Refactor.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cl.teldetor.taximetro._Refactor.Data.Remote.Source.CarreraDataSource
import cl.teldetor.taximetro._Refactor.Data.Repository.CarreraRepository
import cl.teldetor.taximetro._Refactor.ViewModel.AceptaCarrera.AceptaCarreraViewModel
import cl.teldetor.taximetro._Refactor.ViewModel.EnCamino.EnCaminoViewModel

class MyViewModelFactory(private val apiHelper: CarreraDataSource) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // The first matching isAssignableFrom check wins, and the cast to T is unchecked,
            // relying on that match.
            modelClass.isAssignableFrom(EnCaminoViewModel::class.java) -> {
                EnCaminoViewModel(CarreraRepository(apiHelper)) as T
            }
            modelClass.isAssignableFrom(AceptaCarreraViewModel::class.java) -> {
                AceptaCarreraViewModel(CarreraRepository(apiHelper)) as T
            }
            else -> {
                // Requesting any other ViewModel class fails here at creation time.
                throw IllegalArgumentException("Unknown class name")
            }
        }
    }

}

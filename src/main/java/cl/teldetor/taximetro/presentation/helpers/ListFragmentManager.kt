/*
 * Shows and removes an EsperaListsFragment inside a given container view through the supplied
 * FragmentManager. start builds a fresh fragment, hands it closeListFragment as its close
 * callback, then commits a replace into fragmentViewId and shows the container. Closing removes
 * that same fragment, unless the manager is destroyed, and hides the container. As a Parcelable it
 * writes the manager, container and view id, and Creator reads them back in that order.
 */
package cl.teldetor.taximetro.presentation.helpers

import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.FragmentManager

import cl.teldetor.taximetro.presentation.presenters.EsperaTypeLists
import cl.teldetor.taximetro.presentation.screens.fragments.EsperaListsFragment

class ListFragmentManager(private val manager: FragmentManager, private val container: View, private val fragmentViewId: Int): Parcelable {

    /**
     * Set only by start, so closeListFragment relies on start having run first.
     */
    private lateinit var fragment: EsperaListsFragment

    fun start(listType: EsperaTypeLists) {
        fragment = EsperaListsFragment(::closeListFragment, listType)
        startListFragment()
    }

    private fun closeListFragment() {
        // Committing on a destroyed manager would throw, so the removal is skipped then, but the
        // container is still hidden.
        if (!manager.isDestroyed) {
            manager.beginTransaction()
                .remove(fragment)
                .commit()
        }
        container.hide()
    }

    private fun startListFragment() {
        // replace drops whatever fragment already sits in fragmentViewId, so a second start swaps
        // lists instead of stacking them.
        manager.beginTransaction()
            .replace(fragmentViewId, fragment)
            .commit()
        container.show()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(manager)
        out.writeValue(container)
        out.writeInt(fragmentViewId)
    }

    class Creator : Parcelable.Creator<ListFragmentManager> {
        override fun createFromParcel(parcel: Parcel): ListFragmentManager {
            // Reads must follow the write order in writeToParcel: manager, container, then the id.
            return ListFragmentManager(parcel.readValue(ListFragmentManager::class.java.classLoader) as FragmentManager, parcel.readValue(ListFragmentManager::class.java.classLoader) as View, parcel.readInt())
        }

        override fun newArray(size: Int): Array<ListFragmentManager?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListFragmentManager> = Creator()
    }
}

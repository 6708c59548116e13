/*
 * Lists comunas as tappable rows, reusing the frequent-place row layout with its delete icon
 * hidden. Tapping a row hands that row's EstimatorComunePresenter to listener.
 */
package cl.teldetor.taximetro.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cl.teldetor.taximetro.databinding.ItemLayoutEstimatorFrecuentPlaceBinding
import cl.teldetor.taximetro.presentation.helpers.hide
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.presenters.EstimatorComunePresenter

class EstimatorComuneListAdapter(
        private val elements: List<EstimatorComunePresenter>,
        private val listener: (EstimatorComunePresenter) -> Unit)
    : RecyclerView.Adapter<EstimatorComuneListAdapter.ViewHolder>() {

    /**
     * Copy of the constructor list. Rows are bound from this copy, which nothing in this class
     * changes.
     */
    private val items = elements.toMutableList()


    inner class ViewHolder(binding: ItemLayoutEstimatorFrecuentPlaceBinding) :
            RecyclerView.ViewHolder(binding.root) {
        val layout = binding.estimatorFrecuenteItemLayout
        val nombre = binding.estimatorFrecuenteItemNombreLugar
        val deleteIcon = binding.estimatorFrecuenteItemDeleteIcon


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLayoutEstimatorFrecuentPlaceBinding.inflate(LayoutInflater.from(parent.context),
                parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val presenter = items[position]
        // Hidden on every bind because the shared layout includes a delete icon that this list
        // does not use.
        holder.deleteIcon.hide()
        holder.nombre.text = presenter.nombre
        // The lambda captures the presenter itself, so the click passes the item bound to this
        // row, not a position.
        holder.layout.onClick { listener(presenter)}
    }

    override fun getItemCount(): Int {
        return items.size
    }

}

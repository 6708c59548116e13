/*
 * Lists frequent places as tappable rows, each with an optional delete icon. A row tap passes its
 * presenter to listener. The delete icon is shown only when the presenter's id is not empty, and
 * it calls deleteListener with that id and the row's bound position. deleteItem removes a row from
 * the adapter's own copy and notifies RecyclerView.
 */
package cl.teldetor.taximetro.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cl.teldetor.taximetro.databinding.ItemLayoutEstimatorFrecuentPlaceBinding
import cl.teldetor.taximetro.presentation.helpers.hide
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.presenters.EstimatorFrecuentPlacePresenter

class EstimatorFrecuentListAdapter(
    private val elements: List<EstimatorFrecuentPlacePresenter>,
    private val listener: (EstimatorFrecuentPlacePresenter) -> Unit,
    private val deleteListener: (id:String, index:Int) -> Unit)
    : RecyclerView.Adapter<EstimatorFrecuentListAdapter.ViewHolder>() {

    /**
     * Mutable copy, so deleteItem can remove rows without touching the list passed in.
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
    /**
     * position must lie in 0 until items.size, or removeAt throws. With 5 rows, deleteItem(1)
     * leaves 4 and rebinds positions 1 through 3.
     */
    fun deleteItem(position: Int){
        items.removeAt(position)
        this.notifyItemRemoved(position)
        // rebind the following rows so their captured positions stay valid
        this.notifyItemRangeChanged(position, items.size - position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val presenter = items[position]
        holder.nombre.text = presenter.nombre
        holder.layout.onClick { listener(presenter)}
        // Both branches set the icon state because holders are recycled. A holder last used for a
        // deletable place must be reset when it is bound to one with an empty id.
        if(presenter.id == "") holder.deleteIcon.hide() else {
            holder.deleteIcon.visibility = View.VISIBLE
            holder.deleteIcon.onClick { deleteListener(presenter.id, position) }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}

/*
 * Shows route estimates as rows with price, distance and duration, where only one row's radio
 * button is checked. A tap on a row or on its radio button sends that row's item to the caller's
 * callback and moves the selection. The selection's observer then redraws the old and new rows,
 * and binding checks the radio only on the selected row. The selection starts at 0, so the first
 * row shows as checked before any tap.
 */
package cl.teldetor.taximetro.presentation.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cl.teldetor.taximetro.databinding.ItemLayoutEstimatorResultBinding
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.presenters.EstimatorRoutePresenter
import kotlin.properties.Delegates

class EstimatorResultAdapter(
    private val items: List<EstimatorRoutePresenter>,
    private val onClick: (EstimatorRoutePresenter) -> Unit,
) : RecyclerView.Adapter<EstimatorResultAdapter.ViewHolder>() {

    /**
     * Keeps the bound views of one row so that binding a recycled row only sets text, listeners
     * and radio state.
     */
    inner class ViewHolder(binding: ItemLayoutEstimatorResultBinding) : RecyclerView.ViewHolder(binding.root) {
        val valor: TextView = binding.estimatorResultPrice
        val info: TextView = binding.estimatorResultDistance
        val radio: RadioButton = binding.estimatorResultRadio
        val layout: ConstraintLayout = binding.estimatorResultItem
    }

    // Redraws both the previously and the newly selected rows
    private var selectedPosition by Delegates.observable(0) { _, old, new ->
        notifyItemChanged(old)
        notifyItemChanged(new)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemLayoutEstimatorResultBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = items[position]
        holder.valor.text = item.valorTotalFormat
        holder.info.text = "${item.distance} - ${item.duration}"
        holder.layout.onClick {
            onClick(item)
            // Uses the position from this bind. For example, with row 0 selected, tapping row 2
            // sets 2, and rows 0 and 2 are redrawn.
            selectedPosition = position
        }
        holder.radio.onClick {
            onClick(item)
            selectedPosition = position}
        // Set on every bind because holders are recycled. Without it, a reused holder would keep a
        // radio checked from an earlier row.
        holder.radio.isChecked = position == selectedPosition
    }

}

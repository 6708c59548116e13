/*
 * Shows app messages in a RecyclerView, one row per AppMessagePresenter with its message text and
 * publish date. The adapter only reads the list it is given and never modifies it.
 */
package cl.teldetor.taximetro.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cl.teldetor.taximetro.databinding.ItemAppMessageBinding
import cl.teldetor.taximetro.presentation.presenters.appCore.AppMessagePresenter

class AppMessagesAdapter(private val elements:List<AppMessagePresenter>) :
    RecyclerView.Adapter<AppMessagesAdapter.ViewHolder>(){

    /**
     * Keeps references to the two text views so binding does not look them up again.
     */
    inner class ViewHolder(binding: ItemAppMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val message = binding.appMessageText
        val date = binding.appMessageDate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while RecyclerView adds the view itself.
        val binding = ItemAppMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return elements.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val presenter = elements[position]
        holder.message.text = presenter.message
        holder.date.text = presenter.publishDate
    }
}

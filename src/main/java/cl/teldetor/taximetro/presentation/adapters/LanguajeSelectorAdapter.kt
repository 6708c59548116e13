/*
 * Fills a language selector so that each entry shows its name and flag. The closed view and the
 * drop-down list share one row builder, so they look the same. The layout id 0 is never used,
 * because rows come from the view binding.
 */
package cl.teldetor.taximetro.presentation.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import cl.teldetor.taximetro.databinding.ItemLayoutLanguajeSelectorBinding
import cl.teldetor.taximetro.presentation.votVoice.VotLanguaje

class LanguajeSelectorAdapter(context: Context, val elements: List<VotLanguaje>): ArrayAdapter<VotLanguaje>(context, 0, elements) {
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, view: View?, parent: ViewGroup): View = itemView(position, view, parent)
    /**
     * Returns -1 when the language is not in the list, using the equality of VotLanguaje.
     */
    fun getIndexOf(item: VotLanguaje): Int = elements.indexOf(item)
    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup): View = itemView(position, view, parent)
    private fun itemView(position: Int, view: View?, parent: ViewGroup):View{
        val item = elements[position]
        // A new row is inflated on every call, and the passed-in view is never reused.
        val itemView = ItemLayoutLanguajeSelectorBinding.inflate(
            LayoutInflater.from(context), parent, false)
        itemView.selectorNombre.text = item.langName
        itemView.selectorBandera.setImageResource(item.flagResId)
        return itemView.root
    }
}

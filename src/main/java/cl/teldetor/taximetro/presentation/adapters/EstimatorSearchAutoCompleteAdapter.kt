/*
 * Supplies the dropdown rows for place search suggestions, each showing a name and a subtitle.
 * Rows come from the base ArrayAdapter's own copy of the list, not from the data property.
 * updateData refills that copy in place, while renewData leaves this adapter untouched and returns
 * a new one for the same context.
 */
package cl.teldetor.taximetro.presentation.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.presentation.presenters.EstimatorSearchResultPresenter

class EstimatorSearchAutoCompleteAdapter(
    var mContext: Context,
    var data: List<EstimatorSearchResultPresenter>
) :
    ArrayAdapter<EstimatorSearchResultPresenter>(
        mContext,
        R.layout.auto_complete_item,
        data.toMutableList()
    ) {

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // The base adapter's row, which is the one the list hands on when it is chosen.
        val item = getItem(position)!!
        // mContext must be an Activity, or this cast throws.
        val mLayoutInflater = (mContext as Activity).layoutInflater

        val rowview: View = mLayoutInflater.inflate(
            R.layout.auto_complete_item,
            parent,
            false
        ).apply {
            // The safe calls leave the text unset, with no crash, if the layout lacks either id.
            findViewById<TextView>(R.id.nombre_lugar)?.text = item.nombre
            findViewById<TextView>(R.id.subtitulo)?.text = item.subtitulo
        }
        return rowview
    }

    fun updateData(list: List<EstimatorSearchResultPresenter>){
        // Only clear and addAll change the rows shown. Assigning data alone would change nothing
        // on screen.
        notifyDataSetInvalidated()
        this.data = list
        clear()
        addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The caller must attach the returned adapter, because this one keeps its old rows.
     */
    fun renewData(list: List<EstimatorSearchResultPresenter>): EstimatorSearchAutoCompleteAdapter {
        return EstimatorSearchAutoCompleteAdapter(mContext, list)
    }

}

package com.seldavik.quotationSneh.ui.make_quotation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.TermsAndConditions

/**
 * Shows the terms chosen for the quotation, each with a remove button.
 */
class SelectedTermsAdapter(
    var list: ArrayList<TermsAndConditions>,
    var clickListener: SelectedTermClickLister
) :
    RecyclerView.Adapter<SelectedTermsAdapter.ViewHolder>() {

    /**
     * Implemented by the screen that holds the selected terms. The adapter never changes its own
     * list on a remove click, so the implementer must pass the new list to updateTermList.
     */
    interface SelectedTermClickLister {
        fun onDeleteTermClick(term: TermsAndConditions)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_selected_term_and_condition, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position is always below list.size, as reported by getItemCount.
        holder.binds(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The given list becomes the backing list itself.
     */
    fun updateTermList(termList: ArrayList<TermsAndConditions>) {
        // No copy is made, so later changes the caller makes to termList only show after another
        // notify call.
        this.list = termList
        // Every row is rebound, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binds(term: TermsAndConditions) {
            itemView.findViewById<TextView>(R.id.tv_term)?.apply {
                text = term.text
            }
            // Only reports the term; removing it and updating the adapter is left to the
            // listener.
            itemView.findViewById<ImageView>(R.id.iv_term_remove)?.setOnClickListener {
                clickListener.onDeleteTermClick(term)
            }
        }
    }
}

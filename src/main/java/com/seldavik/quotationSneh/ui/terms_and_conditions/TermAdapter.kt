/*
 * Shows terms in a RecyclerView using one of two row layouts, chosen by the static flag
 * TermsManagementActivity.IS_FROM_ADMIN_MANGE, which is read both when holders are created and
 * when they are bound. When the flag is set, a row click only reports the term to the listener.
 * When it is clear, a checkbox mirrors the term's isSelected. A click then reports the term, flips
 * isSelected on that same object and rebinds the row. updateTermList replaces the whole list and
 * redraws every row.
 */
package com.seldavik.quotationSneh.ui.terms_and_conditions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.TermsAndConditions

class TermAdapter(private var list: List<TermsAndConditions>, private var clickListener: TermClickLister) :
    RecyclerView.Adapter<TermAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The flag is read only here for the layout, so holders that already exist keep their
        // layout if the flag changes later.
        val view: View = if (TermsManagementActivity.IS_FROM_ADMIN_MANGE)
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_term_and_condition, parent, false)
        else
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_term_and_condition_selection, parent, false)
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // binds reattaches the listeners on every bind, so a recycled holder always acts on the
        // term at the position being bound.
        holder.binds(position, list[position])
    }

    override fun getItemCount(): Int = list.size

    fun updateTermList(termList: List<TermsAndConditions>) {
        // The adapter keeps the caller's list reference, so the isSelected flips made by clicks
        // change the caller's term objects.
        list = termList
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binds(position: Int, term: TermsAndConditions) {
            // The safe call skips the assignment when the inflated layout has no view with this
            // id.
            itemView.findViewById<TextView>(R.id.tv_term)?.text = term.text
            if (TermsManagementActivity.IS_FROM_ADMIN_MANGE) {
                itemView.findViewById<TextView>(R.id.tv_term_text)?.text = term.text
                itemView.setOnClickListener {
                    clickListener.onTermClick(term)
                }
            } else {
                // The checked state is set on both branches so a recycled row never keeps the
                // previous term's tick.
                if (term.isSelected) {
                    itemView.findViewById<CheckBox>(R.id.cb_term).isChecked = true
                } else {
                    itemView.findViewById<CheckBox>(R.id.cb_term).isChecked = false
                }
                // Forwards the tap to the row; otherwise the checkbox consumes it and the row
                // listener, which updates the term, never runs.
                itemView.findViewById<CheckBox>(R.id.cb_term).setOnClickListener {
                    itemView.performClick()
                }
                itemView.setOnClickListener {
                    // The listener gets the term before the flip. For example, a term with
                    // isSelected false is reported as false and becomes true right after.
                    clickListener.onTermClick(term)
                    if (term.isSelected)
                        term.isSelected = false
                    else
                        term.isSelected = true
                    // Uses the position captured at bind time; the rebind redraws the checkbox
                    // from the new isSelected.
                    notifyItemChanged(position)
                }
            }
        }
    }

    interface TermClickLister {
        fun onTermClick(term: TermsAndConditions)
    }
}

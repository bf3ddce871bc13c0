/*
 * Shows ScopeMatrix entries as checkable rows and reports taps on enabled rows to the
 * ScopeMatrixClickLister. Each bind sets the text, the checkbox's enabled and checked state from
 * isDisabled and isSelected, and a grey or dark text colour. A row tap calls the listener, then
 * flips isSelected on the list's own item object and redraws that row. updateList swaps in a new
 * list and redraws every row.
 */
package com.seldavik.quotationSneh.ui.make_quotation.scope_matrix

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.ScopeMatrix

class ScopeMatrixSelectionAdapter(
    private var list: List<ScopeMatrix>,
    private var clickListener: ScopeMatrixClickLister
) :
    RecyclerView.Adapter<ScopeMatrixSelectionAdapter.ViewHolder>() {

    init {
        setHasStableIds(true)
    }

    interface ScopeMatrixClickLister {
        fun onClick(scopeMatrix: ScopeMatrix)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_term_and_condition_selection, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binds(position, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        // Stable ids are on, so each item's id is used as its row id; a null id throws here.
        return if (list.isEmpty()) 0 else list[position].id!!.toLong()
    }

    fun updateList(scopeMatrixList: List<ScopeMatrix>) {
        list = scopeMatrixList
        notifyDataSetChanged()
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binds(position: Int, scopeMatrix: ScopeMatrix) {
            itemView.findViewById<TextView>(R.id.tv_term)?.apply {
                text = scopeMatrix.text
            }

            itemView.findViewById<CheckBox>(R.id.cb_term).isEnabled = !scopeMatrix.isDisabled
            // Checked state is set on every bind, because recycled row views keep whatever the
            // previous item left.
            itemView.findViewById<CheckBox>(R.id.cb_term).isChecked = scopeMatrix.isSelected
            // A tap on the checkbox is handled like a tap on the whole row
            itemView.findViewById<CheckBox>(R.id.cb_term).setOnClickListener {
                // A disabled checkbox sends no clicks, so only enabled rows reach the row handler
                // this way.
                itemView.performClick()
            }
            if (scopeMatrix.isDisabled) {
                itemView.findViewById<TextView>(R.id.tv_term)
                    ?.setTextColor(Color.parseColor("#dddddd"))
            } else {
                itemView.findViewById<TextView>(R.id.tv_term)
                    ?.setTextColor(Color.parseColor("#121212"))
            }
            itemView.setOnClickListener {
                // The listener runs before the flip, so it sees isSelected as it was before the
                // tap; for example, tapping an unchecked row passes isSelected false, and the row
                // is redrawn checked.
                if (!scopeMatrix.isDisabled) {
                    clickListener.onClick(scopeMatrix)
                    scopeMatrix.isSelected = !scopeMatrix.isSelected
                    // The position is the one captured at bind time, so only that row is rebound.
                    notifyItemChanged(position)
                }
            }
        }
    }
}

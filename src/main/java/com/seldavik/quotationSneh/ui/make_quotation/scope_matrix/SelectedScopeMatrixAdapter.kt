/*
 * Shows the chosen ScopeMatrix entries, each with a remove icon. Tapping the icon hands the item
 * to SelectedScopeMatrixClickLister.onRemoveClick. The adapter does not drop the item itself: the
 * row stays until the caller passes a new list to updateList, which replaces the list and redraws
 * every row.
 */
package com.seldavik.quotationSneh.ui.make_quotation.scope_matrix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.ScopeMatrix

class SelectedScopeMatrixAdapter(
    var list: ArrayList<ScopeMatrix>,
    var clickListener: SelectedScopeMatrixClickLister
) :
    RecyclerView.Adapter<SelectedScopeMatrixAdapter.ViewHolder>() {

    init {
        setHasStableIds(true)
    }

    interface SelectedScopeMatrixClickLister {
        fun onRemoveClick(scopeMatrix: ScopeMatrix)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_selected_term_and_condition, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binds(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        // Stable ids are on, so each item's id is used as its row id; a null id throws here.
        return if (list.isEmpty()) 0 else list[position].id!!.toLong()
    }

    fun updateList(termList: ArrayList<ScopeMatrix>) {
        this.list = termList
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binds(scopeMatrix: ScopeMatrix) {
            itemView.findViewById<TextView>(R.id.tv_term)?.apply {
                text = scopeMatrix.text
            }
            itemView.findViewById<ImageView>(R.id.iv_term_remove)?.setOnClickListener {
                // Passes the item captured at bind time.
                clickListener.onRemoveClick(scopeMatrix)
            }
        }

    }
}

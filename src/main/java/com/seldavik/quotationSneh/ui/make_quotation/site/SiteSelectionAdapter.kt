/*
 * Renders each Site as a row whose radio button is checked from isSelected, and reports row taps
 * through SiteClickLister. updateList swaps in the whole list and redraws every row. The activity
 * passes its own list, so Site changes made here are seen there as well.
 */
package com.seldavik.quotationSneh.ui.make_quotation.site

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Site

class SiteSelectionAdapter(
    private var list: List<Site>,
    private var clickListener: SiteClickLister
) :
    RecyclerView.Adapter<SiteSelectionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_site_selection, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binds(position, list[position])
    }

    override fun getItemCount() = list.size

    fun updateList(list: List<Site>) {
        this.list = list
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binds(position: Int, site: Site) {
            itemView.findViewById<TextView>(R.id.tv_title)?.text = site.text
            // This is set on every bind because a recycled holder still shows the previous row's
            // checked state.
            itemView.findViewById<RadioButton>(R.id.rb_term).isChecked = site.isSelected

            // Forwarding to the row makes a radio tap take the same path as a row tap.
            itemView.findViewById<RadioButton>(R.id.rb_term).setOnClickListener {
                itemView.performClick()
            }

            // The listener runs before the toggle. The position is the one captured at bind time,
            // and notifyItemChanged rebinds that row so it shows the flipped isSelected.
            itemView.setOnClickListener {
                clickListener.onClick(site)
                site.isSelected = !site.isSelected
                notifyItemChanged(position)
            }
        }


    }

    interface SiteClickLister {
        fun onClick(site: Site)
    }
}

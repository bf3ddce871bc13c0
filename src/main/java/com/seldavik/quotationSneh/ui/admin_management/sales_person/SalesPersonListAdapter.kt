/*
 * Shows a list of SalesMan entries in a RecyclerView, reusing the customer info row layout.
 * ViewHolder.bind fills each row, hides the company field and passes clicks to the
 * SalesPersonListener given at construction. updateSalesPersonList replaces the whole list and
 * redraws every row.
 */
package com.seldavik.quotationSneh.ui.admin_management.sales_person

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.util.hide

class SalesPersonListAdapter(
    var list: List<SalesMan>,
    var clickListener: SalesPersonListener
) :
    RecyclerView.Adapter<SalesPersonListAdapter.ViewHolder>() {
    init {
        // Stable ids are the row positions (see getItemId), so an id belongs to a slot, not to a
        // SalesMan. After updateSalesPersonList, the same id can name a different person.
        setHasStableIds(true)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(salesMan: SalesMan) {
            itemView.findViewById<TextView>(R.id.tv_customer_name)?.text =
                "${salesMan.firstName} ${salesMan.lastName}"
            itemView.findViewById<TextView>(R.id.tv_customer_company_name)?.hide()
            itemView.findViewById<TextView>(R.id.tv_customer_contact_no)?.text =
                salesMan.phoneNumber.toString()
            itemView.findViewById<TextView>(R.id.tv_customer_email)?.text =
                salesMan.email ?: "-"
            itemView.findViewById<TextView>(R.id.tv_customer_address)?.text =
                "${salesMan.address}, ${salesMan.city}, ${salesMan.state}, ${salesMan.country}"

            // The listener is set again on each bind, replacing the old one, so a reused row
            // reports the SalesMan it now shows.
            itemView.setOnClickListener {
                clickListener.onSalesPersonClick(salesMan = salesMan)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_customer_info, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size

    fun updateSalesPersonList(list: List<SalesMan>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position gets its own view type, so a holder is only recycled for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface SalesPersonListener {
        fun onSalesPersonClick(salesMan: SalesMan)
    }
}

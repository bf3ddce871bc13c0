/*
 * Shows quotation follow-up log entries in a RecyclerView, one item_follow_up row per entry. Each
 * ViewHolder fills in status, salesperson, dates, remark and an attachment icon, shows - where a
 * value is missing, and rewrites dates day-first. updateFollowUpList swaps the whole list and
 * redraws every row.
 */
package com.seldavik.quotationSneh.ui.quotation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.api.main.network_response.QuotationDetail
import com.seldavik.quotationSneh.util.invisible
import com.seldavik.quotationSneh.util.show
import java.text.SimpleDateFormat
import java.util.Locale

class FollowUpAdapter(var list: List<QuotationDetail.QuotationLogs>) :
    RecyclerView.Adapter<FollowUpAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_follow_up, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binds(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Keeps the given list reference and rebinds every row, with no per-item change animations.
     */
    fun updateFollowUpList(quotationLogsList:List<QuotationDetail.QuotationLogs>) {
        this.list = quotationLogsList
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binds(quotationLog: QuotationDetail.QuotationLogs) {
            itemView.findViewById<TextView>(R.id.tv_follow_up_status)?.apply {
                text = quotationLog.status.capitalize()
            }

            itemView.findViewById<TextView>(R.id.tv_follow_up_sales_person_name)?.apply {
                text = quotationLog.salesPersonName ?: "-"
            }

            itemView.findViewById<TextView>(R.id.tv_follow_up_next_data)?.apply {
                text = quotationLog.followupDate
            }

            itemView.findViewById<TextView>(R.id.tv_follow_up_last_update)?.apply {
                // Parses the timestamp as yyyy-MM-dd HH:mm:ss and shows only the date as
                // dd-MM-yyyy, dropping the time. A null updatedAt shows -, and text in another
                // shape makes parse throw ParseException.
                text = quotationLog?.updatedAt?.let { last_update_date ->
                    val oldFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    val oldDate = oldFormat.parse(last_update_date)
                    val newFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                    newFormat.format(oldDate)
                } ?: "-"
            }

            // Replaces the raw text set on this view earlier with followupDate rewritten from
            // yyyy-MM-dd to dd-MM-yyyy, or - when it is null.
            itemView.findViewById<TextView>(R.id.tv_follow_up_next_data)?.apply {
                text = quotationLog?.followupDate?.let { follow_up_Date ->
                    val oldFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val oldDate = oldFormat.parse(follow_up_Date)
                    val newFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                    newFormat.format(oldDate)
                } ?: "-"
            }

            itemView.findViewById<TextView>(R.id.tv_follow_up_remark)?.apply {
                // Null and empty remarks both display as -.
                text = if (quotationLog?.statusText.isNullOrEmpty()) "-" else quotationLog?.statusText
            }

            // Both branches set visibility on every bind because ViewHolders are reused and would
            // otherwise keep an earlier row's icon state.
            quotationLog?.statusAttachment?.let {
                itemView.findViewById<ImageView>(R.id.iv_follow_up_attachment).show()
            } ?: itemView.findViewById<ImageView>(R.id.iv_follow_up_attachment).invisible()
        }
    }

}

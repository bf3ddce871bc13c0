/*
 * Shows the follow-up history of an inquiry as a list, one row per log entry. The adapter inflates
 * item_follow_up rows, and each ViewHolder fills them from a log entry plus the single sales
 * person name held by the adapter. Dates are reformatted, and missing values fall back to "-".
 * updateInquiryFollowUpList swaps both the list and the name, then redraws every row.
 */
package com.seldavik.quotationSneh.ui.inquiry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.api.main.network_response.InquiryDetail
import com.seldavik.quotationSneh.util.invisible
import com.seldavik.quotationSneh.util.show
import kotlinx.android.synthetic.main.item_follow_up.view.*
import java.text.SimpleDateFormat
import java.util.Locale

class InquiryFollowUpAdapter(
        var list: List<InquiryDetail.InquiryLogs>,
        var salesPersonName: String?
) :
        RecyclerView.Adapter<InquiryFollowUpAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_follow_up,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binds(list[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binds(inquiryLog: InquiryDetail.InquiryLogs) {
            itemView.tv_follow_up_status?.text = inquiryLog.status?.capitalize()
            // One name is shared by all rows, because the adapter holds it rather than each log
            // entry.
            itemView.tv_follow_up_sales_person_name?.text = salesPersonName ?: "-"
            itemView.tv_follow_up_next_data?.text = inquiryLog.followupDate
            // Turns a "yyyy-MM-dd HH:mm:ss" timestamp into day-month-year and drops the time. A
            // null value shows "-", and text that does not match the pattern makes parse throw
            // ParseException.
            itemView.tv_follow_up_last_update?.text = inquiryLog.updatedAt?.let {
                SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(it)
                )
            } ?: "-"
            // The follow-up date has no time part, so it is parsed with the shorter pattern and
            // reordered to day-month-year the same way.
            itemView.tv_follow_up_next_data?.text = inquiryLog.followupDate?.let {
                SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it)
                )
            } ?: "-"
            itemView.tv_follow_up_remark?.text = inquiryLog.statusText ?: "-"

            // The attachment icon appears only when the log entry has a non-null attachment.
            if (inquiryLog.statusAttachment!=null){
                itemView.iv_follow_up_attachment.show()
            }else{
                itemView.iv_follow_up_attachment.invisible()
            }
        }
    }

    /**
     * Replaces the list and the name together, then redraws every row, since notifyDataSetChanged
     * reports no per-item changes.
     */
    fun updateInquiryFollowUpList(inquiryLogsList: List<InquiryDetail.InquiryLogs>,salesPersonName: String?) {
        this.list = inquiryLogsList
        this.salesPersonName = salesPersonName
        notifyDataSetChanged()
    }
}

/*
 * Shows a list of inquiries, each joined with its customer and salesman, as rows of a
 * RecyclerView. onCreateViewHolder inflates one item_quotation row per holder and records the
 * parent's context, and onBindViewHolder hands the item at that position to ViewHolder.bind. bind
 * fills the row's text views, tints the status badge by status and wires a row click to the
 * InquiryListener. The list is swapped wholesale through updateInquiryDataList, which redraws
 * every row.
 */
package com.seldavik.quotationSneh.ui.inquiry

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Inquiry
import com.seldavik.quotationSneh.models.InquiryDataWithCustomerInfo
import com.seldavik.quotationSneh.util.DateUtils

/**
 * list is mutable so updateInquiryDataList can swap it; getItemCount and onBindViewHolder read it
 * directly.
 */
class InquiryDataAdapter(
    var list: List<InquiryDataWithCustomerInfo>,
    val clickListener: InquiryListener
) :
    RecyclerView.Adapter<InquiryDataAdapter.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder and used by bind only for colour lookups; while
     * it is null the status tint step is skipped.
     */
    var context: Context? = null

    /**
     * Receives the Inquiry of a tapped row; rows whose inquiry is null never call it.
     */
    interface InquiryListener {
        fun onInquiryClick(inquiry: Inquiry)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_quotation, parent, false)

        context = parent.context

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bind(list[position])
    }

    /**
     * Declared inner so bind can reach the adapter's context and clickListener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(inquiryData: InquiryDataWithCustomerInfo) {

            // Each lookup uses ?.let, so a view id absent from the inflated layout is skipped
            // rather than failing.
            itemView.findViewById<TextView>(R.id.tv_customer_name)?.let {
                it.text = "${inquiryData.customer?.firstName?.capitalize()} ${inquiryData.customer?.lastName}"
            }

            itemView.findViewById<TextView>(R.id.tv_quotation_status)?.let {
                it.text = inquiryData.inquiry?.status?.capitalize()
            }

            // This second write to the status view replaces the one above it, so a null or empty
            // status shows "-", while "new" shows "New".
            itemView.findViewById<TextView>(R.id.tv_quotation_status)?.let {
                    it.text = if (inquiryData.inquiry?.status.isNullOrEmpty()) {
                        "-"
                    } else {
                        inquiryData.inquiry?.status?.capitalize()
                    }
            }

            itemView.findViewById<TextView>(R.id.tv_customer_company_name)?.let {
                it.text = inquiryData.customer?.companyName
            }

            itemView.findViewById<TextView>(R.id.tv_quotation_customer_contact_no)?.let {
                it.text = "${inquiryData.customer?.phoneNumber}"
            }

            itemView.findViewById<TextView>(R.id.tv_quotation_no)?.let {
                it.text = inquiryData.inquiry?.inquiryNumber
            }

            itemView.findViewById<TextView>(R.id.tv_customer_city)?.let {
                it.text = inquiryData.customer?.city
            }

            itemView.findViewById<TextView>(R.id.tv_quotation_date)?.let {
                // createdAt is passed to DateUtils for formatting; a missing inquiry or createdAt
                // gives "-".
                val date =
                    inquiryData.inquiry?.createdAt?.let { createdAt ->
                        DateUtils.convertLongToStringDate(createdAt)
                    } ?: "-"
                it.text = date
            }

            // isNullOrBlank treats a null salesman, a null first name and a whitespace-only first
            // name alike, showing "-"; otherwise first and last name are joined with a space.
            if (inquiryData.salesMan?.firstName.isNullOrBlank()) {
                itemView.findViewById<TextView>(R.id.tv_quotation_sales_person_name)
                    ?.let {
                        it.text = "-"
                    }
            } else {
                itemView.findViewById<TextView>(R.id.tv_quotation_sales_person_name)
                    ?.let {
                        it.text =
                            "${inquiryData.salesMan?.firstName} ${inquiryData.salesMan?.lastName}"
                    }
            }

            // The status is lowercased before matching, so "Accepted" and "ACCEPTED" both take the
            // approved_status tint; a null status or one outside these six cases sets no tint
            // here.
            context?.let { context ->

                when (inquiryData.inquiry?.status?.toLowerCase()) {

                    "accepted" -> {
                        itemView.findViewById<TextView>(R.id.tv_quotation_status).also {
                            ViewCompat.setBackgroundTintList(
                                it, ColorStateList.valueOf(
                                    context.resources.getColor(R.color.approved_status)
                                )
                            )
                        }
                    }

                    "new" -> {
                        itemView.findViewById<TextView>(R.id.tv_quotation_status).also {
                            ViewCompat.setBackgroundTintList(
                                it, ColorStateList.valueOf(
                                    context.resources.getColor(R.color.new_status)
                                )
                            )
                        }
                    }

                    "in-progress" -> {
                        itemView.findViewById<TextView>(R.id.tv_quotation_status).also {
                            ViewCompat.setBackgroundTintList(
                                it, ColorStateList.valueOf(
                                    context.resources.getColor(R.color.in_progress_status)
                                )
                            )
                        }
                    }

                    "assigned" -> {
                        itemView.findViewById<TextView>(R.id.tv_quotation_status).also {
                            ViewCompat.setBackgroundTintList(
                                it, ColorStateList.valueOf(
                                    context.resources.getColor(R.color.revised_status)
                                )
                            )
                        }
                    }

                    "rejected" -> {
                        itemView.findViewById<TextView>(R.id.tv_quotation_status).also {
                            ViewCompat.setBackgroundTintList(
                                it, ColorStateList.valueOf(
                                    context.resources.getColor(R.color.rejected_status)
                                )
                            )
                        }
                    }

                    "sample-dispatched" -> {
                        itemView.findViewById<TextView>(R.id.tv_quotation_status).also {
                            ViewCompat.setBackgroundTintList(
                                it, ColorStateList.valueOf(
                                    context.resources.getColor(R.color.colorPrimary)
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }

            itemView.findViewById<TextView>(R.id.tv_quotation_next_follow_up_date)
                ?.let {

                    // The follow-up date is shown as stored, without DateUtils formatting; with no
                    // date the label stands alone.
                    it.text = inquiryData.inquiry?.followupDate?.let { followupDate ->
                        "Next follow up date: $followupDate"
                    } ?: "Next follow up date:"
                }

            // The listener is set on every bind, so a recycled row always reports the inquiry it
            // currently shows.
            itemView.setOnClickListener {
                inquiryData.inquiry?.let { inquiry ->
                    clickListener.onInquiryClick(inquiry)
                }
            }
        }
    }

    /**
     * Replaces the list reference rather than merging, and notifyDataSetChanged makes the
     * RecyclerView rebind every visible row from the new list.
     */
    fun updateInquiryDataList(inquiryList: List<InquiryDataWithCustomerInfo>) {
        list = inquiryList
        notifyDataSetChanged()
    }
}

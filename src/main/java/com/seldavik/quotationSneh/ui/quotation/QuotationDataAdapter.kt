/*
 * Adapts a list of nullable QuotationData into RecyclerView rows: a null entry becomes a loading
 * row and any other entry becomes a quotation card. getItemViewType picks the row kind from
 * nullness. onCreateViewHolder inflates the matching layout and stores the parent context.
 * onBindViewHolder fills cards through ViewHolder.bind. progressShow appends a null to add the
 * loading row, updateQuotationDataList replaces the whole list and redraws it, and tapping a card
 * hands its QuotationData to the QuotationListener.
 */
package com.seldavik.quotationSneh.ui.quotation

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.QuotationData
import com.seldavik.quotationSneh.util.DateUtils
import java.util.Locale

class QuotationDataAdapter(
    var list: ArrayList<QuotationData?>,
    val clickListener: QuotationListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder when a quotation card is created; bind reads it to tint the
     * status label and skips the tint while it is null.
     */
    var context: Context? = null
    /**
     * getItemViewType returns this for null entries, and onCreateViewHolder then inflates the
     * progress layout.
     */
    private val VIEW_TYPE_LOADING = 1
    /**
     * getItemViewType returns this for non-null entries; onCreateViewHolder compares against it to
     * inflate a card and record the context.
     */
    private var QUOTATION_ITEM = 0

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Does nothing for a null entry; otherwise fills each TextView it finds in the row and
         * skips any id the layout lacks.
         */
        fun bind(quotation: QuotationData?) {
            quotation?.let {
                itemView.findViewById<TextView>(R.id.tv_customer_name)?.let {
                    // Capitalizes only the first letter of the first name using the default
                    // locale, so "ravi" and "Shah" show as "Ravi Shah".
                    it.text = "${quotation.customer?.firstName?.replaceFirstChar { firstName -> if (firstName.isLowerCase()) firstName.uppercase(Locale.getDefault()) else firstName.toString() }} ${quotation.customer?.lastName}"
                }

                itemView.findViewById<TextView>(R.id.tv_quotation_status)?.let {
                    // Also capitalizes only the first character, so "in-progress" shows as
                    // "In-progress".
                    it.text = quotation.quotation?.status?.replaceFirstChar { status -> if (status.isLowerCase()) status.uppercase(Locale.getDefault()) else status.toString() }
                }
                itemView.findViewById<TextView>(R.id.tv_customer_company_name)?.let {
                    it.text = quotation.customer?.companyName
                }
                itemView.findViewById<TextView>(R.id.tv_quotation_customer_contact_no)?.let {
                    it.text = quotation.customer?.phoneNumber.toString()
                }

                itemView.findViewById<TextView>(R.id.tv_quotation_no)?.let {
                    it.text = quotation.quotation?.quotationNumber
                }

                itemView.findViewById<TextView>(R.id.tv_customer_city)?.let {
                    it.text = quotation.customer?.city
                }

                // A missing or blank salesman first name shows "-"; otherwise first and last name
                // are joined with a space.
                if (quotation.salesMan?.firstName.isNullOrBlank()) {
                    itemView.findViewById<TextView>(R.id.tv_quotation_sales_person_name)?.let {
                        it.text = "-"
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.tv_quotation_sales_person_name)?.let {
                        it.text = "${quotation.salesMan?.firstName} ${quotation.salesMan?.lastName}"
                    }
                }
                // Matches on the lower-cased status so "Approved" and "approved" get the same
                // tint; a status outside these seven leaves the label's tint as it was.
                context?.let { ctx ->
                    when (quotation.quotation?.status?.lowercase(Locale.getDefault())) {
                        "new" -> {
                            ViewCompat.setBackgroundTintList(
                                itemView.findViewById<TextView>(R.id.tv_quotation_status),
                                ColorStateList.valueOf(ctx.resources.getColor(R.color.new_status))
                            )
                        }
                        "in-progress" -> {
                            ViewCompat.setBackgroundTintList(
                                itemView.findViewById<TextView>(R.id.tv_quotation_status),
                                ColorStateList.valueOf(ctx.resources.getColor(R.color.in_progress_status))
                            )
                        }
                        "rejected" -> {
                            ViewCompat.setBackgroundTintList(
                                itemView.findViewById<TextView>(R.id.tv_quotation_status),
                                ColorStateList.valueOf(ctx.resources.getColor(R.color.rejected_status))
                            )
                        }
                        "approved" -> {
                            ViewCompat.setBackgroundTintList(
                                itemView.findViewById<TextView>(R.id.tv_quotation_status),
                                ColorStateList.valueOf(ctx.resources.getColor(R.color.approved_status))
                            )
                        }
                        "revised" -> {
                            ViewCompat.setBackgroundTintList(
                                itemView.findViewById<TextView>(R.id.tv_quotation_status),
                                ColorStateList.valueOf(ctx.resources.getColor(R.color.revised_status))
                            )
                        }
                        "tender-inquiry" -> {
                            ViewCompat.setBackgroundTintList(
                                itemView.findViewById<TextView>(R.id.tv_quotation_status),
                                ColorStateList.valueOf(ctx.resources.getColor(R.color.tender_inquiry_status))
                            )
                        }
                        "negotiation" -> {
                            ViewCompat.setBackgroundTintList(
                                itemView.findViewById<TextView>(R.id.tv_quotation_status),
                                ColorStateList.valueOf(ctx.resources.getColor(R.color.negotiation_inquiry_status))
                            )
                        }
                    }
                }

                itemView.findViewById<TextView>(R.id.tv_quotation_date)?.let {
                    // Keeps "-" when the date is absent or DateUtils returns null for it.
                    var quotationDate = "-"
                   quotation.quotation?.quotationDate?.let { quotationDateMilliSeconds ->
                       quotationDate = DateUtils.convertLongToStringDate(quotationDateMilliSeconds)?: "-"
                   }
                    it.text = quotationDate
                }

                itemView.findViewById<TextView>(R.id.tv_quotation_next_follow_up_date)?.let { it ->
                    var nextFollowUpDate = "-"
                    quotation.quotation?.followupDate?.let { followUpDateMilliSeconds ->
                        // A follow-up date of 0 means none is set
                        if (followUpDateMilliSeconds != 0L) {
                            nextFollowUpDate = DateUtils.convertLongToStringDate(followUpDateMilliSeconds)?: "-"
                        }
                    }

                    // With no usable date the label reads "Next follow up date: -".
                    it.text = "Next follow up date: $nextFollowUpDate"
                }

                // The listener receives the non-null quotation captured by this bind call.
                itemView.setOnClickListener {
                    clickListener.onQuotationClick(quotation)
                }
            }
        }
    }

    /**
     * Holds the progress_item layout and is never bound to data.
     */
    inner class ProgressViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Any view type other than the two known values also gets a quotation card, but only the
     * QUOTATION_ITEM branch records the context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_LOADING) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.progress_item, parent, false)
            return ProgressViewHolder(view)
        } else if (viewType == QUOTATION_ITEM) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_quotation, parent, false)
            // Stored here so that bind can look up status colors from resources.
            context = parent.context
            return ViewHolder(view)
        } else return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_quotation, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only quotation cards are filled; loading rows need no data.
        when (holder) {
            is ViewHolder -> {
                holder.bind(list[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // A null entry is shown as the loading row
    fun progressShow() {
        list.add(null)
        // Notifies only the new last index, so appending after 20 items inserts the loading row at
        // position 20 without rebinding the others.
        notifyItemInserted(list.size - 1)
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry is what marks the loading row, which is why progressShow adds null.
        return if (list[position] == null) {
            VIEW_TYPE_LOADING
        } else {
            QUOTATION_ITEM
        }
    }

    fun updateQuotationDataList(quotationList: ArrayList<QuotationData?>) {
        // Keeps the caller's list object rather than a copy, so later changes the caller makes to
        // it show up here.
        list = quotationList
        // Rebinds every row, because the whole list may have changed.
        notifyDataSetChanged()
    }

    /**
     * Implemented by the host so it can react when a quotation card is tapped.
     */
    interface QuotationListener {
        fun onQuotationClick(quotationData: QuotationData)
    }
}

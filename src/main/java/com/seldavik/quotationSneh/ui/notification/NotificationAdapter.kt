/*
 * Binds a list of notifications to rows inflated from item_notification, each showing the message
 * and a formatted creation date. The list is replaced as a whole by updateNotificationList, which
 * then reports a full data-set change so every visible row is rebound.
 */
package com.seldavik.quotationSneh.ui.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Notification
import com.seldavik.quotationSneh.util.DateUtils

/**
 * list is a public var; assigning it directly, without updateNotificationList, does not refresh
 * the rows on screen.
 */
class NotificationAdapter(var list: List<Notification>) :
        RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binds(list[position])
    }

    fun updateNotificationList(notificationList: List<Notification>) {
        list = notificationList
        // Redraws all rows, with no per-item diffing or change animations.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun binds(notification: Notification) {
            // Safe calls mean a row layout missing either TextView is skipped silently rather than
            // crashing.
            itemView.findViewById<TextView>(R.id.tv_notification_message)
                ?.let { it.text = notification.message }

            // Falls back to "-" when there is no date or it cannot be formatted
            itemView.findViewById<TextView>(R.id.tv_notification_date)?.let {
                it.text = notification.createdAt?.let { it1 ->
                    DateUtils.convertLongToStringDate(
                            it1
                    )
                } ?: "-"
            }
        }
    }
}

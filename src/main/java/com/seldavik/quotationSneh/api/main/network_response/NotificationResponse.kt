/*
 * Gson maps a server notification reply onto this envelope of success flag, timestamp, message and
 * an optional Data payload. Data wraps the list of raw NotificationList entries, and each entry
 * turns itself into the app's Notification model through toNotification. Callers read data, then
 * notificationList, and map each entry, handling null at both levels.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.quotationSneh.models.Notification
import com.seldavik.quotationSneh.util.DateUtils

data class NotificationResponse(

    @Expose
    @SerializedName("success")
    val success: Boolean,
    @Expose
    @SerializedName("data")
    val data: Data? = null,
    @Expose
    @SerializedName("timestamp")
    val timestamp: Long,
    @Expose
    @SerializedName("message")
    val message: String) {

    /**
     * The list is nullable with a null default, so a payload without "notificationList" gives null
     * rather than an empty list.
     */
    data class Data (

        @Expose
        @SerializedName("notificationList")
        val notificationList: List<NotificationList>? = null
    )

    data class NotificationList (

        @Expose
        @SerializedName("id")
        val id: Int,
        @Expose
        @SerializedName("fromUserId")
        val fromUserId: Int?,
        @Expose
        @SerializedName("fromUserType")
        val fromUserType: String?,
        @Expose
        @SerializedName("toUserId")
        val toUserId: Int?,
        @Expose
        @SerializedName("toUserType")
        val toUserType: String?,
        @Expose
        @SerializedName("topic")
        val topic: String?,
        @Expose
        @SerializedName("message")
        val message: String?,
        @Expose
        @SerializedName("type")
        val type: String?,
        @Expose
        @SerializedName("jsonData")
        val jsonData: String?,
        @Expose
        @SerializedName("createdAt")
        val createdAt: String?,
        @Expose
        @SerializedName("updatedAt")
        val updatedAt: String?
    ) {
        /**
         * Copies every field one-to-one except createdAt, which is parsed from the "yyyy-MM-dd
         * HH:mm:ss" server format into a Long. A null createdAt is never parsed and becomes 0L.
         * updatedAt stays a raw string.
         */
        fun toNotification(): Notification {
            return Notification(
                id = id,
                fromUserId = fromUserId,
                fromUserType = fromUserType,
                toUserId = toUserId,
                toUserType = toUserType,
                topic = topic,
                message = message,
                type = type,
                jsonData = jsonData,
                createdAt = createdAt?.let { DateUtils.Companion.convertServerStringDateToLong(it, "yyyy-MM-dd HH:mm:ss") } ?: 0L,
                updatedAt = updatedAt
            )
        }
    }

}

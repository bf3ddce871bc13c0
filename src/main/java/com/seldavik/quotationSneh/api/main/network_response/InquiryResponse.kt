/*
 * Describes a server reply about inquiries, which Gson fills from the JSON keys named in
 * @SerializedName. The envelope holds a success flag, a timestamp and a message, and wraps an
 * optional payload. That payload splits into inquiry records to add and inquiry ids to remove.
 * Each added record becomes the app's Inquiry model through toInquiry, which fills defaults for
 * missing numbers and parses the creation time.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.quotationSneh.models.Inquiry
import com.seldavik.quotationSneh.util.DateUtils
import java.io.Serializable

data class InquiryResponse(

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
    val message: String
){

    /**
     * Both parts are nullable, so a reply may carry additions, removals, both or neither, and each
     * must be null-checked before use.
     */
    data class Data(

        @Expose
        @SerializedName("add")
        val add: Add? = null,

        @Expose
        @SerializedName("remove")
        val remove: Remove? = null
    )

    /**
     * The list itself may be null as well as empty, so callers handle both.
     */
    data class Add(
        @Expose
        @SerializedName("inquiryList")
        val inquiryList: List<InquiryList>? = null,
    )

    /**
     * One inquiry row as the server sends it; every field except id is nullable, so a missing or
     * null JSON value leaves that property null.
     */
    data class InquiryList(
        @Expose
        @SerializedName("id")
        val id: Int,

        @Expose
        @SerializedName("inquiryNumber")
        val inquiryNumber: String?,

        @Expose
        @SerializedName("customerId")
        val customerId: Int?,

        @Expose
        @SerializedName("productId")
        val productId: Int?,

        @Expose
        @SerializedName("orderQuantity")
        val orderQuantity: Long?,

        @Expose
        @SerializedName("isSampleRequired")
        val isSampleRequired: Int?,

        @Expose
        @SerializedName("assignedTo")
        val assignedTo: Int?,

        @Expose
        @SerializedName("message")
        val message: String?,

        @Expose
        @SerializedName("status")
        val status: String?,

        @Expose
        @SerializedName("statusText")
        val statusText: String?,

        @Expose
        @SerializedName("statusAttachment")
        val statusAttachment: String?,

        @Expose
        @SerializedName("statusUpdatedBy")
        val statusUpdatedBy: Int?,

        @Expose
        @SerializedName("followupDate")
        val followupDate: String?,

        @Expose
        @SerializedName("isDeleted")
        val isDeleted: Int?,

        @Expose
        @SerializedName("createdAt")
        val createdAt: String?,

        @Expose
        @SerializedName("updatedAt")
        val updatedAt: String?,

        @Expose
        @SerializedName("deletedAt")
        val deletedAt: String?
        ) {
        /**
         * Copies fields across unchanged except three: a null customerId or assignedTo becomes 0,
         * and createdAt is parsed by DateUtils with the pattern yyyy-MM-dd HH:mm:ss into a Long,
         * or 0L when absent. updatedAt and deletedAt stay raw strings.
         */
        fun toInquiry(): Inquiry = Inquiry(
            id = id,
            inquiryNumber = inquiryNumber,
            customerId = customerId ?: 0,
            productId = productId,
            orderQuantity = orderQuantity,
            isSampleRequired = isSampleRequired,
            assignedTo = assignedTo ?: 0,
            message = message,
            status = status,
            statusText = statusText,
            statusAttachment = statusAttachment,
            statusUpdatedBy = statusUpdatedBy,
            followupDate = followupDate,
            isDeleted = isDeleted,
            createdAt = if (createdAt != null) DateUtils.convertServerStringDateToLong(createdAt, "yyyy-MM-dd HH:mm:ss") else 0L,
            updatedAt = updatedAt,
            deletedAt = deletedAt
        )
    }

    /**
     * Ids of inquiries to drop; unlike the other nested classes it implements Serializable, so it
     * can go wherever java.io.Serializable is required.
     */
    data class Remove(
        @Expose
        @SerializedName("inquiryIds")
        val inquiryIds: List<Int>? = null,
        ): Serializable


}

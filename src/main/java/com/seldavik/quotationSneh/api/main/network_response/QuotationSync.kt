/*
 * Describes the response of a quotation sync call as Gson reads it: a success flag, a timestamp, a
 * message and an optional data block. The data block lists quotations to add and the ids of
 * quotations to remove. Each added row is a QuotationList, which toQuotation turns into the app's
 * Quotation model. Only fields marked with Expose are read when the Gson instance excludes fields
 * without that annotation.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.quotationSneh.models.Quotation
import com.seldavik.quotationSneh.util.DateUtils

/**
 * The data block is nullable, so callers must check it before reading add or remove.
 */
data class QuotationSync(
    @field:Expose @field:SerializedName("success") val success: Boolean,
    @field:Expose @field:SerializedName("data") val data: Data? = null,
    @field:Expose @field:SerializedName("timestamp") val timestamp: Long,
    @field:Expose @field:SerializedName("message") val message: String
) {
    /**
     * Add and remove are each nullable on their own, so a response may carry only additions, only
     * removals, both or neither.
     */
    data class Data(
        @field:Expose @field:SerializedName("add") val add: Add? = null,
        @field:Expose @field:SerializedName("remove") val remove: Remove? = null
    )

    /**
     * The list itself is nullable, which is different from an empty list.
     */
    data class Add(
        @field:Expose
        @field:SerializedName("quotationList")
        val quotationList: List<QuotationList>? = null
    )

    /**
     * Holds only the integer ids of the quotations to remove, not full rows.
     */
    data class Remove(
        @field:Expose
        @field:SerializedName("quotationIds")
        val quotationIds: List<Int>? = null
    )


    /**
     * One quotation row as the server sends it, with every date still a string until toQuotation
     * converts it.
     */
    data class QuotationList(
        @Expose @SerializedName("id") val id: Int = 0,
        @Expose @SerializedName("quotationNumber") val quotationNumber: String = "",
        @Expose @SerializedName("businessId") val businessId: Int = 0,
        @Expose @SerializedName("customerId") val customerId: Int = 0,
        @Expose @SerializedName("assignedTo") val assignedTo: Int = 0,
        @Expose @SerializedName("termsIds") val termsIds: String = "",
        @Expose @SerializedName("totalTax") val totalTax: Double = 0.0,
        @Expose @SerializedName("totalAmount") val totalAmount: Double = 0.0,
        @Expose @SerializedName("discountPercentage") val discountPercentage: Float = 0f,
        @Expose @SerializedName("totalDiscount") val totalDiscount: Double = 0.0,
        @Expose @SerializedName("pdfFile") val pdfFile: String = "",
        @Expose @SerializedName("status") val status: String = "",
        @Expose @SerializedName("statusText") val statusText: String = "",
        @Expose @SerializedName("statusAttachment") val statusAttachment: String = "",
        @Expose @SerializedName("statusUpdatedBy") val statusUpdatedBy: Int = 0,
        @Expose @SerializedName("quotationDate") val quotationDate: String = "",
        @Expose @SerializedName("followupDate") val followupDate: String? = null,
        @Expose @SerializedName("isDeleted") val isDeleted: Int = 0,
        @Expose @SerializedName("createdAt") val createdAt: String = "",
        @Expose @SerializedName("updatedAt") val updatedAt: String = "",
        @Expose @SerializedName("deletedAt") val deletedAt: String = ""
    ) {
        // Copies every field one to one and converts only quotationDate and followupDate to Long
        // through DateUtils. createdAt, updatedAt and deletedAt stay as strings.
        fun toQuotation(): Quotation {
            val convertedQuotationDate = DateUtils.convertServerStringDateToLong(quotationDate)
            // followupDate is the only nullable date field. A null value becomes 0L, so a
            // Quotation with followupDate 0 had no follow-up date from the server.
            val convertedFollowupDate = if (followupDate != null) {
                DateUtils.convertServerStringDateToLong(followupDate)
            } else {
                0L
            }
            return Quotation(
                id = id,
                quotationNumber = quotationNumber,
                businessId = businessId,
                customerId = customerId,
                assignedTo = assignedTo,
                termsIds = termsIds,
                totalTax = totalTax,
                totalAmount = totalAmount,
                discountPercentage = discountPercentage,
                totalDiscount = totalDiscount,
                pdfFile = pdfFile,
                status = status,
                statusText = statusText,
                statusAttachment = statusAttachment,
                statusUpdatedBy = statusUpdatedBy,
                quotationDate = convertedQuotationDate,
                followupDate = convertedFollowupDate,
                isDeleted = isDeleted,
                createdAt = createdAt,
                updatedAt = updatedAt,
                deletedAt = deletedAt
            )
        }
    }
}

/*
 * Describes one inquiry row, stored by Room in the inquiry table and mapped to JSON by Gson, that
 * links a customer to a product, a quantity and an assignee along with its status and follow-up
 * details.
 */
package com.seldavik.quotationSneh.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "inquiry")
data class Inquiry(
    @PrimaryKey @SerializedName("id") @Expose val id: Int,
    @SerializedName("inquiryNumber") @Expose val inquiryNumber: String?,
    @SerializedName("customerId") @Expose val customerId: Int,
    @SerializedName("productId") @Expose val productId: Int?,
    @SerializedName("orderQuantity") @Expose val orderQuantity: Long?,
    @SerializedName("isSampleRequired") @Expose val isSampleRequired: Int?,
    @SerializedName("assignedTo") @Expose val assignedTo: Int,
    @SerializedName("message") @Expose val message: String?,
    @SerializedName("status") @Expose val status: String?,
    @SerializedName("statusText") @Expose val statusText: String?,
    @SerializedName("statusAttachment") @Expose val statusAttachment: String?,
    @SerializedName("statusUpdatedBy") @Expose val statusUpdatedBy: Int?,
    @SerializedName("followupDate") @Expose val followupDate: String?,
    @SerializedName("isDeleted") @Expose val isDeleted: Int?,
    @SerializedName("createdAt") @Expose val createdAt: Long?,
    @SerializedName("updatedAt") @Expose val updatedAt: String?,
    @SerializedName("deletedAt") @Expose val deletedAt: String?
)

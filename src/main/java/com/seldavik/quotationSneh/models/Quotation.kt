package com.seldavik.quotationSneh.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A quotation as cached from the quotation sync (QuotationSync.QuotationList.toQuotation), with
 * quotationDate and followupDate as epoch milliseconds; a followupDate of 0 means none.
 */
@Entity(tableName = "quotation_table")
data class Quotation(
    @PrimaryKey val id: Int,
    val quotationNumber: String?,
    val businessId: Int?,
    val customerId: Int,
    val assignedTo: Int,
    val termsIds: String?,
    val totalTax: Double?,
    val totalAmount: Double?,
    val discountPercentage: Float?,
    val totalDiscount: Double?,
    val pdfFile: String?,
    val status: String?,
    val statusText: String?,
    val statusAttachment: String?,
    val statusUpdatedBy: Int?,
    val quotationDate: Long?,
    val followupDate: Long?,
    val isDeleted: Int?,
    val createdAt: String?,
    val updatedAt: String?,
    val deletedAt: String?,
    val salesManName: String? = null
) : Serializable

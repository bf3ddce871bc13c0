/*
 * Describes the JSON body returned when a quotation is created, so that Gson can turn it into one
 * CreateQuotation tree. Parsing starts at the outer class, which holds the success flag, message,
 * timestamp and a Data wrapper. Data holds the optional Quotation, and each Quotation nests its
 * line items, its customer and its assigned user. Each field maps to an exact JSON key through
 * SerializedName, so Kotlin property names, including the snake_case ones, do not affect parsing.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Outer response envelope. Expose has an effect only when the Gson instance is built to exclude
 * fields without it; in that case every field here is still included.
 */
data class CreateQuotation(
    @Expose
    @SerializedName("success")
    val success: Boolean,
    @Expose
    @SerializedName("data")
    val data: Data,
    @Expose
    @SerializedName("timestamp")
    val timestamp: Long,
    @Expose
    @SerializedName("message")
    val message: String,
) {
    /**
     * Its only parameter has a default, so Kotlin gives Data a no-argument constructor. When the
     * response has no quotation key, Gson uses that constructor and quotation stays null.
     */
    data class Data(
        @Expose
        @SerializedName("quotation")
        val quotation: Quotation? = null,
    )

    /**
     * Gson fills these fields reflectively rather than through this constructor, so a missing key
     * leaves the JVM default: null for objects and 0 for numbers. Totals are Double, but
     * discountPercentage is a Float, so a sent 12.3456789 is stored as about 12.345679.
     */
    data class Quotation(
        @Expose
        @SerializedName("id")
        val id: Int,
        @SerializedName("quotationNumber")
        @Expose
        val quotationNumber: String,
        @Expose
        @SerializedName("businessId")
        val businessId: Int,
        @Expose
        @SerializedName("customerId")
        val customerId: Int,
        @Expose
        @SerializedName("assignedTo")
        val assignedTo: Int,
        @Expose
        @SerializedName("termsIds")
        val termsIds: String,
        @Expose
        @SerializedName("totalTax")
        val totalTax: Double,
        @Expose
        @SerializedName("totalAmount")
        val totalAmount: Double,
        @Expose
        @SerializedName("discountPercentage")
        val discountPercentage: Float? = null,
        @Expose
        @SerializedName("totalDiscount")
        val totalDiscount: Double,
        @SerializedName("pdfFile")
        @Expose
        val pdfFile: String? = null,
        @Expose
        @SerializedName("status")
        val status: String,
        @Expose
        @SerializedName("statusText")
        val statusText: String,
        @Expose
        @SerializedName("statusAttachment")
        val statusAttachment: String,
        @Expose
        @SerializedName("statusUpdatedBy")
        val statusUpdatedBy: Int,
        @Expose
        @SerializedName("quotationDate")
        val quotationDate: String,
        @Expose
        @SerializedName("followupDate")
        val followupDate: String,
        @Expose
        @SerializedName("isDeleted")
        val isDeleted: Int,
        @Expose
        @SerializedName("createdAt")
        val createdAt: String,
        @Expose
        @SerializedName("updatedAt")
        val updatedAt: String,
        @Expose
        @SerializedName("deletedAt")
        val deletedAt: String,
        @Expose
        @SerializedName("customer_name")
        val customer_name: String,
        @Expose
        @SerializedName("salesUser_name")
        val salesUser_name: String,
        @Expose
        @SerializedName("quotationItems")
        val quotationItems: List<QuotationItems>,
        @Expose
        @SerializedName("customer")
        val customerSync: CustomerSync,
        @Expose
        @SerializedName("assignedToUser")
        val assignedToUser: AssignedToUser
    )
    /**
     * Price, tax and amount are taken exactly as sent. Nothing here derives amount from quantity
     * and price.
     */
    data class QuotationItems(
        @Expose
        @SerializedName("id")
        val id: Int,
        @Expose
        @SerializedName("quotationId")
        val quotationId: Int,
        @Expose
        @SerializedName("productId")
        val productId: Int,
        @Expose
        @SerializedName("productOption")
        val productOption: String,
        @Expose
        @SerializedName("quantity")
        val quantity: Int,
        @Expose
        @SerializedName("price")
        val price: Double,
        @Expose
        @SerializedName("tax")
        val tax: Double,
        @Expose
        @SerializedName("amount")
        val amount: Double,
        @Expose
        @SerializedName("createdAt")
        val createdAt: String
    )
    /**
     * phoneNumber is read as a Long, so the JSON must give it as a whole number within Long range.
     * The stored number keeps no leading zero or plus sign.
     */
    data class AssignedToUser(
        @Expose
        @SerializedName("id")
        val id: Int,
        @Expose
        @SerializedName("email")
        val email: String,
        @Expose
        @SerializedName("firstName")
        val firstName: String,
        @Expose
        @SerializedName("lastName")
        val lastName: String,
        @Expose
        @SerializedName("phoneNumber")
        val phoneNumber: Long,
    )
}

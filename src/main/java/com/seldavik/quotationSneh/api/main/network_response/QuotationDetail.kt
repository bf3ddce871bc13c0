/*
 * Models the JSON reply that carries one quotation. The outer envelope holds a success flag, a
 * timestamp, a message and an optional data object. Data wraps an optional quotation, which nests
 * its line items, status logs, customer and assigned user. Gson maps each JSON key in
 * @SerializedName onto its property, so a property name can differ from its key. Callers reach the
 * quotation through two nullable levels, as detail.data?.quotation, and must handle null at both.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.quotationSneh.models.Customer
import java.io.Serializable

/**
 * If Gson builds these classes without calling their constructors, which it does when no no-arg
 * constructor exists, the "= null" defaults are not applied. A key missing from the JSON then
 * leaves even a non-null property such as message null at runtime.
 */
data class QuotationDetail(
    @SerializedName("success")
    @Expose
    val success: Boolean,
    @SerializedName("data")
    @Expose
    val `data`: Data? = null,
    @SerializedName("timestamp")
    @Expose
    val timestamp: Long,
    @SerializedName("message")
    @Expose
    val message: String
) : Serializable{
    /**
     * Both this wrapper and its quotation are nullable, so a reply with success set to false can
     * omit data entirely.
     */
    data class Data(
        @SerializedName("quotation")
        @Expose
        val quotation: Quotation? = null
    ) : Serializable

    /**
     * Java serialization of a Quotation also writes its customer, items, logs and assignedToUser,
     * so each of those types must be serializable as well. The JSON keys customer_name and
     * salesUser_name map to camel-case properties here. totalTax, totalAmount and totalDiscount
     * arrive from the server as finished figures. The code never derives them from the items.
     * discountPercentage is nullable here, unlike the item-level field.
     */
    data class Quotation(
        @SerializedName("id")
        @Expose
        val id: Int,
        @SerializedName("quotationNumber")
        @Expose
        val quotationNumber: String,
        @SerializedName("businessId")
        @Expose
        val businessId: Int,
        @SerializedName("customerId")
        @Expose
        val customerId: Int,
        @SerializedName("assignedTo")
        @Expose
        val assignedTo: Int,
        @SerializedName("termsIds")
        @Expose
        val termsIds: String? = null,
        @SerializedName("totalTax")
        @Expose
        val totalTax: Double,
        @SerializedName("totalAmount")
        @Expose
        val totalAmount: Double,
        @SerializedName("discountPercentage")
        @Expose
        val discountPercentage: Float? = null,

        @SerializedName("totalDiscount")
        @Expose
        val totalDiscount: Double,
        @SerializedName("pdfFile")
        @Expose
        val pdfFile: String?,
        @SerializedName("status")
        @Expose
        val status: String,
        @SerializedName("statusText")
        @Expose
        val statusText: String,
        @SerializedName("statusAttachment")
        @Expose
        val statusAttachment: String,
        @SerializedName("statusUpdatedBy")
        @Expose
        val statusUpdatedBy: Int,

        @SerializedName("siteName")
        @Expose
        val siteName: String?,
        @SerializedName("scopeForSneh")
        @Expose
        val scopeForSneh: String?,
        @SerializedName("scopeForOther")
        @Expose
        val scopeForOther: String?,
        @SerializedName("quotationDate")
        @Expose
        val quotationDate: String,
        @SerializedName("followupDate")
        @Expose
        val followupDate: String,
        @SerializedName("isDeleted")
        @Expose
        val isDeleted: Int,
        @SerializedName("createdAt")
        @Expose
        val createdAt: String,
        @SerializedName("updatedAt")
        @Expose
        val updatedAt: String,
        @SerializedName("deletedAt")
        @Expose
        val deletedAt: String,
        @SerializedName("customer_name")
        @Expose
        val customerName: String,
        @SerializedName("salesUser_name")
        @Expose
        val salesUserName: String,
        @SerializedName("quotationItems")
        @Expose
        val quotationItems: List<QuotationItems>,

        @SerializedName("quotationLogs")
        @Expose
        val quotationLogs: List<QuotationLogs>? = null,

        @SerializedName("customer")
        @Expose
        val customer: Customer? = null,

        @SerializedName("assignedToUser")
        @Expose
        val assignedToUser: AssignedToUser
    ) : Serializable

    /**
     * The key discountPercentage is stored in the shorter property discountPer. Unlike the
     * quotation-level field, it is a non-null Float, so an item without that key relies on Gson
     * leaving the default of 0.
     */
    data class QuotationItems(
        @SerializedName("id")
        @Expose
        val id: Int,
        @SerializedName("quotationId")
        @Expose
        val quotationId: Int,
        @SerializedName("productId")
        @Expose
        val productId: Int,
        @SerializedName("productOption")
        @Expose
        val productOption: String,
        @SerializedName("productDescription")
        @Expose
        val productDescription: String,
        @SerializedName("quantity")
        @Expose
        val quantity: Int,
        @SerializedName("price")
        @Expose
        val price: Double,
        @SerializedName("discountPercentage")
        @Expose
        val discountPer: Float,
        @SerializedName("tax")
        @Expose
        val tax: Double,
        @SerializedName("amount")
        @Expose
        val amount: Double,

        @SerializedName("createdAt")
        @Expose
        val createdAt: String
    ) : Serializable

    data class QuotationLogs(
        @SerializedName("id")
        @Expose
        val id: Int,
        @SerializedName("quotationId")
        @Expose
        val quotationId: Int,
        @SerializedName("status")
        @Expose
        val status: String,
        @SerializedName("statusText")
        @Expose
        val statusText: String? = null,
        @SerializedName("statusAttachment")
        @Expose
        val statusAttachment: String? = null,
        @SerializedName("statusUpdatedBy")
        @Expose
        val statusUpdatedBy: Int,
        @SerializedName("followupDate")
        @Expose
        val followupDate: String? = null,
        @SerializedName("pdfFile")
        @Expose
        val pdfFile: String? = null,
        @SerializedName("createdAt")
        @Expose
        val createdAt: String,
        @SerializedName("updatedAt")
        @Expose
        val updatedAt: String,

        var salesPersonName: String = ""
    ): Serializable

    /**
     * phoneNumber is a Long, so a JSON string or a number with a leading plus sign will not parse
     * into it, and any leading zeros are lost.
     */
    data class AssignedToUser(
        @SerializedName("id")
        @Expose
        val id: Int,
        @SerializedName("email")
        @Expose
        val email: String,
        @SerializedName("firstName")
        @Expose
        val firstName: String,
        @SerializedName("lastName")
        @Expose
        val lastName: String,
        @SerializedName("phoneNumber")
        @Expose
        val phoneNumber: Long,
    ) : Serializable

}

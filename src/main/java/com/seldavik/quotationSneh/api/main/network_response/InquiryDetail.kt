/*
 * Describes the JSON body of an inquiry-detail response so Gson can turn it into nested Kotlin
 * objects. The envelope holds success, message and timestamp, data wraps one inquiry, and the
 * inquiry carries its customer, product and a list of log entries. Each property is bound to its
 * key by @SerializedName, so renaming a Kotlin property is harmless, but editing the string breaks
 * the mapping. @Expose matters only when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation; in that case a new property without it is silently
 * skipped.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Callers must handle both data and data.inquiry being null. This class has no parameterless
 * constructor, so Gson allocates it without running the constructor. A missing message therefore
 * arrives as null despite its String type, and a missing timestamp arrives as 0, rather than
 * failing. timestamp is a Long so values above 2147483647 fit.
 */
data class InquiryDetail(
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
     * Every parameter has a default, so on the JVM Kotlin also emits a no-arg constructor. Gson
     * uses that constructor, which means an absent inquiry key leaves inquiry at its default null.
     */
    data class Data(
        @Expose
        @SerializedName("inquiry")
        val inquiry: Inquiry? = null
    )

    /**
     * Product columns (code, HSNCode, name, price, gstTax, image) appear here at top level as well
     * as inside the nested product object. The same value can therefore be read from two places,
     * and the two copies need not match. code and hSNCode are Any?, so Gson chooses the runtime
     * type from the JSON: a string gives String, a number gives Double and an object gives a map.
     * Flags such as isSampleRequired and isDeleted are numbers, not booleans.
     */
    data class Inquiry(
        @Expose
        @SerializedName("id")
        val id: Long,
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
        val deletedAt: String?,
        @Expose
        @SerializedName("code")
        val code: Any?,
        @Expose
        @SerializedName("HSNCode")
        val hSNCode: Any?,
        @Expose
        @SerializedName("categoryId")
        val categoryId: Int?,
        @Expose
        @SerializedName("name")
        val name: String?,
        @Expose
        @SerializedName("description")
        val description: String?,
        @Expose
        @SerializedName("image")
        val image: String?,
        @Expose
        @SerializedName("gstTax")
        val gstTax: Double?,
        @Expose
        @SerializedName("price")
        val price: Double?,
        @Expose
        @SerializedName("customer_name")
        val customer_name: String?,
        @Expose
        @SerializedName("salesUser_name")
        val salesUserName: String?,
        @Expose
        @SerializedName("inquiryLogs")
        val inquiryLogs: List<InquiryLogs>?,
        @Expose
        @SerializedName("customer")
        val customer: Customer?,
        @Expose
        @SerializedName("product")
        val product: Product?
    )

    /**
     * Each entry is one status change of the inquiry, with fields that mirror the status columns
     * on Inquiry. This class lacks a no-arg constructor, so Gson does not apply the = null
     * defaults. It can also leave the non-null createdAt and updatedAt as null when their keys are
     * absent.
     */
    data class InquiryLogs(
        @Expose
        @SerializedName("id")
        val id: Int,
        @Expose
        @SerializedName("inquiryId")
        val inquiryId: Int?,
        @Expose
        @SerializedName("status")
        val status: String?,
        @Expose
        @SerializedName("statusText")
        val statusText: String? = null,
        @Expose
        @SerializedName("statusAttachment")
        val statusAttachment: String? = null,
        @Expose
        @SerializedName("statusUpdatedBy")
        val statusUpdatedBy: Int?,
        @Expose
        @SerializedName("followupDate")
        val followupDate: String? = null,
        @Expose
        @SerializedName("createdAt")
        val createdAt: String,
        @Expose
        @SerializedName("updatedAt")
        val updatedAt: String
    )

    /**
     * Unlike Inquiry, code and hSNCode are typed String? here. A numeric JSON code is read as its
     * text form, while a nested object in that slot makes parsing throw.
     */
    data class Product(
        @Expose
        @SerializedName("id")
        val id: Int?,
        @Expose
        @SerializedName("code")
        val code: String?,
        @Expose
        @SerializedName("HSNCode")
        val hSNCode: String?,
        @Expose
        @SerializedName("categoryId")
        val categoryId: Int?,
        @Expose
        @SerializedName("name")
        val name: String?,
        @Expose
        @SerializedName("description")
        val description: String?,
        @Expose
        @SerializedName("image")
        val image: String?,
        @Expose
        @SerializedName("gstTax")
        val gstTax: Double?,
        @Expose
        @SerializedName("price")
        val price: Double?,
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
    )

    /**
     * phoneNumber and pinCode are Long, so a ten-digit phone number such as 9876543210, above
     * Int's limit of 2147483647, still fits. A value containing spaces or dashes would not parse.
     * The JSON key is pincode while the Kotlin property is pinCode.
     */
    data class Customer(
        @Expose
        @SerializedName("id")
        val id: Int,
        @Expose
        @SerializedName("email")
        val email: String?,
        @Expose
        @SerializedName("firstName")
        val firstName: String?,
        @Expose
        @SerializedName("lastName")
        val lastName: String?,
        @Expose
        @SerializedName("phoneNumber")
        val phoneNumber: Long?,
        @Expose
        @SerializedName("address")
        val address: String?,
        @Expose
        @SerializedName("profilePic")
        val profilePic: String?,
        @Expose
        @SerializedName("companyName")
        val companyName: String?,
        @Expose
        @SerializedName("gstNumber")
        val gstNumber: String?,
        @Expose
        @SerializedName("panNumber")
        val panNumber: String?,
        @Expose
        @SerializedName("country")
        val country: String?,
        @Expose
        @SerializedName("state")
        val state: String?,
        @Expose
        @SerializedName("city")
        val city: String?,
        @Expose
        @SerializedName("pincode")
        val pinCode: Long?,
        @Expose
        @SerializedName("status")
        val status: String?,
        @Expose
        @SerializedName("addedBy")
        val addedBy: Int?,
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
    )
}

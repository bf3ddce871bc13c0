package com.seldavik.quotationSneh.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson reads the fields marked with SerializedName; quantity and categoryName have no annotation
 * and are set locally. The JSON key "discount" maps to discountPer. Serializable lets a Product be
 * passed whole between components.
 */
data class Product(
    @SerializedName("id")
    @Expose
    var id: Int,

    @SerializedName("code")
    @Expose
    var code: String?,

    @SerializedName("HSNCode")
    @Expose
    var HSNCode: String?,

    @SerializedName("categoryId")
    @Expose
    var categoryId: Int?,

    @SerializedName("name")
    @Expose
    var name: String?,

    @SerializedName("description")
    @Expose
    var description: String?,

    @SerializedName("image")
    @Expose
    val image: String?,

    @SerializedName("gstTax")
    @Expose
    var gstTax: Double?,

    @SerializedName("price")
    @Expose
    var price: Double? = 0.0,

    @SerializedName("discount")
    @Expose
    var discountPer: Float? = 0.0f,

    @SerializedName("isDeleted")
    @Expose
    var isDeleted: Int?,

    @SerializedName("createdAt")
    @Expose
    val createdAt: String?,

    @SerializedName("updatedAt")
    @Expose
    val updatedAt: String?,

    @SerializedName("deletedAt")
    @Expose
    val deletedAt: String?,
    var quantity: Int? = 0,

    var categoryName: String? = ""
) : Serializable {

    /**
     * The no-argument constructor gives -1 for id, categoryId and isDeleted, zero for price,
     * discount and quantity, and a comma for code.
     */
    constructor() : this(-1, ",", "", -1, "", "", "", 0.0, 0.0, 0.0f, -1, "", "", "", 0, "")
}

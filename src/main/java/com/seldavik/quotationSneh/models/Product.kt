/*
 * Defines a product that Room stores in the "product" table and Gson maps from JSON. Most columns
 * carry a product_ prefix, while description, quantity and categoryName keep their property names
 * as column names. It implements Serializable so an instance can go through Java serialization.
 */
package com.seldavik.quotationSneh.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Entity(tableName = "product")
data class Product(
    @PrimaryKey
    @ColumnInfo(name = "product_id")
    @SerializedName("id")
    @Expose
    var id: Int,

    @ColumnInfo(name = "product_code")
    @SerializedName("code")
    @Expose
    var code: String?,

    @ColumnInfo(name = "product_HSNCode")
    @SerializedName("HSNCode")
    @Expose
    var HSNCode: String?,

    @ColumnInfo(name = "product_categoryId")
    @SerializedName("categoryId")
    @Expose
    var categoryId: Int?,

    @ColumnInfo(name = "product_name")
    @SerializedName("name")
    @Expose
    var name: String?,

    @SerializedName("description")
    @Expose
    var description: String?,

    @ColumnInfo(name = "product_image")
    @SerializedName("image")
    @Expose
    val image: String?,

    @ColumnInfo(name = "product_gstTax")
    @SerializedName("gstTax")
    @Expose
    var gstTax: Double?,

    @ColumnInfo(name = "product_price")
    @SerializedName("price")
    @Expose
    var price: Double? = 0.0,

    @ColumnInfo(name = "product_discount")
    @SerializedName("discount")
    @Expose
    var discountPer: Float? = 0.0f,

    @ColumnInfo(name = "product_isDeleted")
    @SerializedName("isDeleted")
    @Expose
    var isDeleted: Int?,

    @ColumnInfo(name = "product_createdAt")
    @SerializedName("createdAt")
    @Expose
    val createdAt: String?,

    @ColumnInfo(name = "product_updatedAt")
    @SerializedName("updatedAt")
    @Expose
    val updatedAt: String?,

    @ColumnInfo(name = "product_deletedAt")
    @SerializedName("deletedAt")
    @Expose
    val deletedAt: String?,
    var quantity: Int? = 0,

    var categoryName: String? = ""
) : Serializable {

    // @Ignore keeps Room from building rows through this no-argument constructor. It fills -1 for
    // id, categoryId and isDeleted, and zero for price, discountPer and quantity.
    @Ignore
    constructor() : this(-1, ",", "", -1, "", "", "", 0.0, 0.0, 0.0f, -1, "", "", "", 0, "")
}

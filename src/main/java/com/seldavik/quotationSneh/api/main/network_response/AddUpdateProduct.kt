/*
 * Gson reads a product response into this wrapper: success, timestamp and message sit beside a
 * data object whose product key carries the Product.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.quotationSneh.models.Product

data class AddUpdateProduct(
    @Expose
    @field:SerializedName("success")
    val success: Boolean,
    @Expose
    @field:SerializedName("data")
    val data:Data?=null,
    @Expose
    @field:SerializedName("timestamp")
    val timestamp:Long,
    @Expose
    @field:SerializedName("message")
    val message:String
){
    /**
     * Callers reach the product as data?.product, since either level may be null.
     */
    data class Data(
        @Expose
        @field:SerializedName("product")
        val product:Product?=null
    )
}

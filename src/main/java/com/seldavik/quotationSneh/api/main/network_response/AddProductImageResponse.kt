/*
 * Gson maps a product image response onto these nested classes: success, timestamp and message at
 * the top level, with one image record under data.productImage.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddProductImageResponse(
    @Expose
    @field:SerializedName("success")
    val success:Boolean,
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
    data class Data(
        @Expose
        @field:SerializedName("productImage")
        val productImage:ProductImage?=null
    )
    /**
     * Holds one image row, linked to its product by productId; image is the string the server
     * sends and may be null.
     */
    data class ProductImage(
        @Expose
        @field:SerializedName("id")
        val id:Int,
        @Expose
        @field:SerializedName("productId")
        val productId:Int,
        @Expose
        @field:SerializedName("image")
        val image:String?=null
    )
}

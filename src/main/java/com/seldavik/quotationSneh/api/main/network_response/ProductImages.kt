/*
 * Gson maps a server reply listing product images onto this envelope. Data wraps an optional list
 * of Images, each tied to its product by productId. Unlike notifications, these entries have no
 * conversion step, so callers use them directly and read both timestamps as strings.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProductImages (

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
) {

    data class Data (

        @Expose
        @SerializedName("productImages")
        val productImages: List<Images>? = null
    )

    /**
     * Only image, createdAt and updatedAt may be null, while id and productId are non-null Ints.
     */
    data class Images (

        @Expose
        @SerializedName("id")
        val id: Int,

        @Expose
        @SerializedName("productId")
        val productId: Int,

        @Expose
        @SerializedName("image")
        val image: String? = null,

        @Expose
        @SerializedName("createdAt")
        val createdAt: String?,

        @Expose
        @SerializedName("updatedAt")
        val updatedAt: String?
    )

}

/*
 * Gson model of the reply to removing a product, with the same success, timestamp, message and
 * data layout.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemoveProduct (

    @Expose
    @SerializedName("success") val success: Boolean,
    @Expose
    @SerializedName("data") val data: Data?=null,
    @Expose
    @SerializedName("timestamp") val timestamp: Long,
    @Expose
    @SerializedName("message") val message: String

) {
    /**
     * Its id key is camelCase "productId", not snake_case; null when absent.
     */
    data class Data (

        @Expose
        @SerializedName("productId") val productId: Int?=null
    )
}

/*
 * Gson model of the reply to removing one product image: success flag, timestamp, message and
 * optional data.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemoveProductImageResponse(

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
     * productImageId has no default and is non-null, unlike the ids in the other removal replies.
     */
    data class Data (

        @Expose
        @SerializedName("productImageId") val productImageId: Int
    )
}

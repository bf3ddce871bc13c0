/*
 * Gson model of the reply to removing a customer: success flag, timestamp, message and optional
 * data.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemoveCustomer (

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
     * Reads the removed customer's id from the snake_case "customer_id" key; null if missing.
     */
    data class Data (

        @Expose
        @SerializedName("customer_id") val customerId: Int?=null
    )
}

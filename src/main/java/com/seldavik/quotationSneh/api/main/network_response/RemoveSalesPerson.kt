/*
 * Gson model of the reply to removing a salesperson: success flag, timestamp, message and optional
 * data.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemoveSalesPerson (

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
     * The JSON key is "user_id", read into salesPersonId; null when absent.
     */
    data class Data (

        @Expose
        @SerializedName("user_id") val salesPersonId: Int?=null
    )
}

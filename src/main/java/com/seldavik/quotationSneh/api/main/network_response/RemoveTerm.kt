/*
 * Gson model of the reply to removing a term: success flag, timestamp, message and optional data.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemoveTerm (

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
     * Reads the removed term's id from "term_id"; null when absent.
     */
    data class Data (

        @Expose
        @SerializedName("term_id") val termId: Int?=null
    )
}

/*
 * Holds a JSON reply carrying a success flag, a timestamp, a message and an optional data object
 * that wraps one quotation.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Callers must null-check data before reading its quotation.
 */
data class SendPdfInMailResponse (
    @SerializedName("success")
    @Expose
    val success: Boolean,

    @SerializedName("data")
    @Expose
    val data: Data? = null,

    @SerializedName("timestamp")
    @Expose
    val timestamp: Long,

    @SerializedName("message")
    @Expose
    val message: String,
) {
    data class Data(
        @SerializedName("quotation")
        @Expose
        val quotation: QuotationSync.QuotationList
    )
}

/*
 * Gson maps a quotation status-update response into these classes: a success flag, timestamp and
 * message at the top, and an optional data wrapper that holds the updated quotation in the
 * QuotationSync.QuotationList shape.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateQuotationStatus(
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
    /**
     * Both data and quotation can be null when the JSON leaves them out, so callers must
     * null-check before reading the quotation.
     */
    data class Data(
        @SerializedName("quotation")
        @Expose
        val quotation: QuotationSync.QuotationList? = null,
    )
}

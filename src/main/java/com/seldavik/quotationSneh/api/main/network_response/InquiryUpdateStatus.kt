/*
 * Describes the server reply to an inquiry status change, with the same envelope fields as
 * InquiryResponse.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InquiryUpdateStatus(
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
){

    /**
     * Holds a single InquiryResponse.InquiryList record, which toInquiry can convert.
     */
    data class Data(
        @Expose
        @SerializedName("inquiry")
        val inquiry: InquiryResponse.InquiryList? = null
    )


}

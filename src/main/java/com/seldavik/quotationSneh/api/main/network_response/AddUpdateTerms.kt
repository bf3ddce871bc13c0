/*
 * Holds a parsed response whose optional nested data carries one TermsAndConditions, with success,
 * timestamp and message fields beside it.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.quotationSneh.models.TermsAndConditions

data class AddUpdateTerms (
    @Expose @SerializedName("success"   ) val success   : Boolean,
    @Expose @SerializedName("data"      ) val data      : Data?    = null,
    @Expose @SerializedName("timestamp" ) val timestamp : Long,
    @Expose @SerializedName("message"   ) val message   : String
){
    /**
     * Mirrors the JSON object under "data"; terms stays null when that object lacks it.
     */
    data class Data (
        @Expose @SerializedName("terms" ) val terms : TermsAndConditions? = null
    )
}

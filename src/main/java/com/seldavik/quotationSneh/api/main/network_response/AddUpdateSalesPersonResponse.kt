/*
 * Gson reads a salesperson response into this wrapper: success, timestamp and message sit beside a
 * data object that holds one SalesMan.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.quotationSneh.models.SalesMan

data class AddUpdateSalesPersonResponse(
    @Expose
    @field:SerializedName("success")
    val success: Boolean,
    @Expose
    @field:SerializedName("data")
    val data:Data?=null,
    @Expose
    @field:SerializedName("timestamp")
    val timestamp:Long,
    @Expose
    @field:SerializedName("message")
    val message:String
){
    /**
     * The SalesMan is read from the JSON key user, not salesPerson, so the SerializedName value
     * has to keep matching that key.
     */
    data class Data(
        @Expose
        @field:SerializedName("user")
        val salesPerson:SalesMan?=null
    )
}

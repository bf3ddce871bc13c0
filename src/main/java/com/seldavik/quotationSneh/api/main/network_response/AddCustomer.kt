/*
 * Gson fills this envelope by each field's SerializedName key, with the Customer nested at
 * data.customer.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.quotationSneh.models.Customer

/**
 * Unlike the other envelopes here, message may be null, and the property timeStamp is read from
 * the lowercase key timestamp.
 */
data class AddCustomer(
    @Expose
    @field:SerializedName("success")
    val success:Boolean,
    @Expose
    @field:SerializedName("timestamp")
    val timeStamp:Long,
    @Expose
    @field:SerializedName("message")
    val message:String?=null,
    @Expose
    @field:SerializedName("data")
    val data:Data?=null
){
    data class Data(
        @Expose
        @field:SerializedName("customer")
        val customer: Customer?=null
    )
}

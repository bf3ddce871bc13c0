/*
 * Holds a customer sync result. Its nested data carries an optional list of customers to add and
 * an optional list of ids to remove. Every class implements java.io.Serializable, so the whole
 * tree can be serialized together.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.quotationSneh.models.Customer

data class CustomerSync (

    @Expose  @SerializedName("success"   ) val success    : Boolean,
    @Expose @SerializedName("timestamp" ) val timeStamp : Long,
    @Expose @SerializedName("message"   ) val message    : String? = null,
    @Expose @SerializedName("data"      ) val data       : Data? = null
):java.io.Serializable{
    data class Data (

        @Expose @SerializedName("add"    ) val add    : Add?    = null,
        @Expose @SerializedName("remove" ) val remove : Remove? = null

    ):java.io.Serializable

    /**
     * Lists the ids, as Int, of customers to remove.
     */
    data class Remove (

        @Expose @SerializedName("customerIds" ) val customerIds : List<Int>? = null

    ):java.io.Serializable

    /**
     * Customer must also be Serializable, or serializing this list throws NotSerializableException
     * at run time.
     */
    data class Add (

        @Expose @SerializedName("customerList" ) val customerList : List<Customer>? = null

    ):java.io.Serializable


}

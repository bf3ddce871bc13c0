/*
 * Gson maps a user-sync response: success, timestamp and message at the top, and optional data
 * with an isAdmin integer plus two change sets, one holding SalesMan records to add and one
 * holding ids to remove.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.quotationSneh.models.SalesMan

data class UserSync(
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
        @SerializedName("isAdmin")
        @Expose
        val isAdmin: Int? = null,


        @SerializedName("add")
        @Expose
        val add: Add? = null,

        @SerializedName("remove")
        @Expose
        val remove: Remove? = null,
    )

    /**
     * The JSON key is "userList" even though the property is salesManList, so parsing depends on
     * the annotation and not on the property name.
     */
    data class Add(
        @SerializedName("userList")
        @Expose
        val salesManList: List<SalesMan>? = null,
    )

    /**
     * Removals carry only integer ids, not full SalesMan records.
     */
    data class Remove(
        @SerializedName("userIds")
        @Expose
        val userIds: List<Int>? = null,
    )
}

/*
 * Gson reads a category response into this wrapper: success, timestamp and message at the top
 * level, with the category object at data.category.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.quotationSneh.models.Category

data class AddUpdateCategoryResponse(
    @Expose
    @field:SerializedName("success")
    val success:Boolean,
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
     * Both data and category are nullable, so callers check each level before use.
     */
    data class Data(
        @Expose
        @field:SerializedName("category")
        val category: Category?=null
    )
}

/*
 * Holds the JSON reply to removing a category, parsed by Gson through its SerializedName keys,
 * with Data giving the category id.
 */
package com.seldavik.quotationSneh.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemoveCategoryResponse(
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
) {
	data class Data(
		@Expose
		@SerializedName("categoryId")
		val categoryId: Int? = null
	)
}

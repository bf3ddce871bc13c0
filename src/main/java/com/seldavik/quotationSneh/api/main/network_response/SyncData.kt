/*
 * Models the sync reply as nested Parcelize classes that Gson reads through the @SerializedName
 * keys. data splits into Add, whose rows are already typed as the cached entities, and Remove,
 * which carries only integer ids. Every level defaults to null, so a reply that lacks data, add,
 * remove or any one list still parses, and each part must be null-checked before it is used.
 */
package com.seldavik.quotationSneh.api.main.network_response

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.quotationSneh.models.Business
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.models.ScopeMatrix
import com.seldavik.quotationSneh.models.TermsAndConditions
import kotlinx.android.parcel.Parcelize

/**
 * Reply of api/sync-data: the business and the catalogue rows added since lastTimestamp, and the
 * ids removed since then. Any part may be null when the server omits it.
 */
@Parcelize
data class SyncData(
    @Expose @SerializedName("success") val success: Boolean,
    @Expose @SerializedName("data") val data: Data? = null,
    @Expose @SerializedName("timestamp") val timestamp: Long,
    @Expose @SerializedName("message") val message: String
) : Parcelable {

    /**
     * Neither half is required; an absent one reads as null, not as an empty object.
     */
    @Parcelize
    data class Data(
        @Expose @SerializedName("add") val add: Add? = null,
        @Expose @SerializedName("remove") val remove: Remove? = null
    ) : Parcelable

    /**
     * business is a single object rather than a list like the other parts.
     */
    @Parcelize
    data class Add(
        @Expose @SerializedName("business") val business: Business? = null,
        @Expose @SerializedName("categoryList") val categoryList: List<Category>? = null,
        @Expose @SerializedName("productList") val productList: List<Product>? = null,
        @Expose @SerializedName("termsList") val termsList: List<TermsAndConditions>? = null,
        @Expose @SerializedName("scopeMatrixList") val scopeMatrixList: List<ScopeMatrix>? = null
    ) : Parcelable

    /**
     * The ids match the entities' primary keys; business has no removal list.
     */
    @Parcelize
    data class Remove(
        @Expose @SerializedName("categoryIds") val categoryIds: List<Int>? = null,
        @Expose @SerializedName("productIds") val productIds: List<Int>? = null,
        @Expose @SerializedName("termsIds") val termsIds: List<Int>? = null,
        @Expose @SerializedName("scopeMatrixIds") val scopeMatrixIds: List<Int>? = null
    ) : Parcelable
}

/*
 * Holds a parsed response carrying a Business. Because the outer class and its nested Data are
 * both Parcelable, the whole response can go into a Bundle or Intent.
 */
package com.seldavik.quotationSneh.api.main.network_response

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.quotationSneh.models.Business
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BusinessUpdate(
    @Expose @SerializedName("success"   ) val success   : Boolean,
    @Expose @SerializedName("data"      ) val data      : Data?   = null,
    @Expose @SerializedName("timestamp" ) val timestamp : Long,
    @Expose @SerializedName("message"   ) val message   : String
):Parcelable{

    @Parcelize
    data class Data (
        @Expose @SerializedName("business" ) val business   : Business? = null
    ):Parcelable
}

package com.seldavik.quotationSneh.models

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The business the user works for: its bank details and its sites, as one comma-separated text.
 */
@Parcelize
@Entity(tableName = "business")
data class Business(
    @PrimaryKey @SerializedName("id") @Expose val id: Int,
    @SerializedName("bankAccountName") @Expose val bankAccountName: String?,
    @SerializedName("bankAccountNo") @Expose val bankAccountNo: String?,
    @SerializedName("bankName") @Expose val bankName: String?,
    @SerializedName("bankBranch") @Expose val bankBranch: String?,
    @SerializedName("bankIfscCode") @Expose val bankIfscCode: String?,
    @SerializedName("siteData") @Expose val siteData: String?
) : Parcelable

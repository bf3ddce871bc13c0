package com.seldavik.quotationSneh.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Customer(
    @SerializedName("id") @Expose val id: Int,
    @SerializedName("email") @Expose val email: String?,
    @SerializedName("firstName") @Expose val firstName: String?,
    @SerializedName("lastName") @Expose val lastName: String?,
    @SerializedName("phoneNumber") @Expose val phoneNumber: String?,
    @SerializedName("address") @Expose val address: String?,
    @SerializedName("profilePic") @Expose val profilePic: String?,
    @SerializedName("companyName") @Expose val companyName: String?,
    @SerializedName("gstNumber") @Expose val gstNumber: String?,
    @SerializedName("panNumber") @Expose val panNumber: String?,
    @SerializedName("country") @Expose val country: String?,
    @SerializedName("state") @Expose val state: String?,
    @SerializedName("city") @Expose val city: String?,
    @SerializedName("pincode") @Expose val pinCode: String?,
    @SerializedName("status") @Expose val status: String?,
    @SerializedName("addedBy") @Expose val addedBy: Int?,
    @SerializedName("isDeleted") @Expose val isDeleted: Int?,
    @SerializedName("createdAt") @Expose val createdAt: String?,
    @SerializedName("updatedAt") @Expose val updatedAt: String?,
    @SerializedName("deletedAt") @Expose val deletedAt: String?
):Serializable

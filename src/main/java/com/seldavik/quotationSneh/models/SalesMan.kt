package com.seldavik.quotationSneh.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A user of the business as the user sync lists it. The columns carry a "sales_" prefix so the
 * quotation and inquiry queries can join this table with customer_table; the city column has no
 * prefix.
 */
@Entity(tableName = "salesman_table")
data class SalesMan(
    @PrimaryKey @ColumnInfo(name = "sales_id") @SerializedName("id") @Expose val id: Int,
    @ColumnInfo(name = "sales_email") @SerializedName("email") @Expose val email: String?,
    @ColumnInfo(name = "sales_firstName") @SerializedName("firstName") @Expose val firstName: String?,
    @ColumnInfo(name = "sales_lastName") @SerializedName("lastName") @Expose val lastName: String?,
    @ColumnInfo(name = "sales_phoneNumber") @SerializedName("phoneNumber") @Expose val phoneNumber: String?,
    @ColumnInfo(name = "sales_address") @SerializedName("address") @Expose val address: String?,
    @ColumnInfo(name = "sales_profilePic") @SerializedName("profilePic") @Expose val profilePic: String?,
    @ColumnInfo(name = "sales_designation") @SerializedName("designation") @Expose val designation: String?,
    @ColumnInfo(name = "sales_country") @SerializedName("country") @Expose val country: String?,
    @ColumnInfo(name = "sales_state") @SerializedName("state") @Expose val state: String?,
    @ColumnInfo(name = "city") @SerializedName("city") @Expose val city: String?,
    @ColumnInfo(name = "sales_pincode") @SerializedName("pincode") @Expose val pincode: String?,
    @ColumnInfo(name = "sales_status") @SerializedName("status") @Expose val status: String?,
    @ColumnInfo(name = "sales_isAdmin") @SerializedName("isAdmin") @Expose val isAdmin: String?,
    @ColumnInfo(name = "sales_isDeleted") @SerializedName("isDeleted") @Expose val isDeleted: Int?,
    @ColumnInfo(name = "sales_createdAt") @SerializedName("createdAt") @Expose val createdAt: String?,
    @ColumnInfo(name = "sales_updatedAt") @SerializedName("updatedAt") @Expose val updatedAt: String?,
    @ColumnInfo(name = "sales_deletedAt") @SerializedName("deletedAt") @Expose val deletedAt: String?
) : Serializable

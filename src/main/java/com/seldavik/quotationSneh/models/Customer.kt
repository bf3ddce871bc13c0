/*
 * Describes one customer record that is both a Room table row and a Gson JSON object. Each
 * property carries a database column name and the JSON key it is read from and written to, so the
 * same instance goes between network responses and local storage with no mapping code. The class
 * also implements Serializable, so Java object serialization can carry it.
 */
package com.seldavik.quotationSneh.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Entity(tableName = "customer_table")
data class Customer(
    @PrimaryKey @ColumnInfo(name = "customer_id") @SerializedName("id") @Expose val id: Int,
    @ColumnInfo(name = "customer_email") @SerializedName("email") @Expose val email: String?,
    @ColumnInfo(name = "customer_firstName") @SerializedName("firstName") @Expose val firstName: String?,
    @ColumnInfo(name = "customer_lastName") @SerializedName("lastName") @Expose val lastName: String?,
    @ColumnInfo(name = "customer_phoneNumber") @SerializedName("phoneNumber") @Expose val phoneNumber: String?,
    @ColumnInfo(name = "customer_address") @SerializedName("address") @Expose val address: String?,
    @ColumnInfo(name = "customer_profilePic") @SerializedName("profilePic") @Expose val profilePic: String?,
    @ColumnInfo(name = "customer_companyName") @SerializedName("companyName") @Expose val companyName: String?,
    @ColumnInfo(name = "customer_gstNumber") @SerializedName("gstNumber") @Expose val gstNumber: String?,
    @ColumnInfo(name = "customer_panNumber") @SerializedName("panNumber") @Expose val panNumber: String?,
    @ColumnInfo(name = "customer_country") @SerializedName("country") @Expose val country: String?,
    @ColumnInfo(name = "customer_state") @SerializedName("state") @Expose val state: String?,
    @ColumnInfo(name = "customer_city") @SerializedName("city") @Expose val city: String?,
    @ColumnInfo(name = "customer_pincode") @SerializedName("pincode") @Expose val pinCode: String?,
    @ColumnInfo(name = "customer_status") @SerializedName("status") @Expose val status: String?,
    @ColumnInfo(name = "customer_addedBy") @SerializedName("addedBy") @Expose val addedBy: Int?,
    @ColumnInfo(name = "customer_isDeleted") @SerializedName("isDeleted") @Expose val isDeleted: Int?,
    @ColumnInfo(name = "customer_createdAt") @SerializedName("createdAt") @Expose val createdAt: String?,
    @ColumnInfo(name = "customer_updatedAt") @SerializedName("updatedAt") @Expose val updatedAt: String?,
    @ColumnInfo(name = "customer_deletedAt") @SerializedName("deletedAt") @Expose val deletedAt: String?
):Serializable

package com.seldavik.quotationSneh.models

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Product category. The columns carry a "category_" prefix so a category and a product can be read
 * from one joined row (ProductWithCategoryInfo). Parcelable, since category lists travel as
 * navigation arguments.
 */
@Parcelize
@Entity(tableName = "category")
data class Category(
    @PrimaryKey @ColumnInfo(name = "category_id") @SerializedName("id") @Expose val id: Int,
    @ColumnInfo(name = "category_name") @SerializedName("name") @Expose val name: String?,
    @ColumnInfo(name = "category_image") @SerializedName("image") @Expose val image: String?,
    @ColumnInfo(name = "category_code") @SerializedName("code") @Expose val code: String?,
    @ColumnInfo(name = "category_isDeleted") @SerializedName("isDeleted") @Expose val isDeleted: Int?,
    @ColumnInfo(name = "category_createdAt") @SerializedName("createdAt") @Expose val createdAt: String?,
    @ColumnInfo(name = "category_updatedAt") @SerializedName("updatedAt") @Expose val updatedAt: String?,
    @ColumnInfo(name = "category_deletedAt") @SerializedName("deletedAt") @Expose val deletedAt: String?
) : Parcelable

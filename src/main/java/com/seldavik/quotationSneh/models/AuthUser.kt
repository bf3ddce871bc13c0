package com.seldavik.quotationSneh.models

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize

/**
 * The signed-in user as cached from the login and profile replies (LoginResponse.User). pincode
 * and parentId are kept as text whatever type the server sends; isAdmin is 1 for an admin.
 */
@Parcelize
@Entity(tableName = "auth_user")
data class AuthUser(
    @PrimaryKey val id: Int,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
    val address: String?,
    val country: String?,
    val state: String?,
    val city: String?,
    val pincode: String?,
    val profilePic: String?,
    val designation: String?,
    val parentId: String?,
    val status: String?,
    val isAdmin: Int?,
    val isDeleted: Int?,
    val createdAt: String?,
    val updatedAt: String?,
    val deletedAt: String?
) : Parcelable

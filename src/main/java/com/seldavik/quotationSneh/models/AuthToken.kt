package com.seldavik.quotationSneh.models

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize

/**
 * The session token of a signed-in user, one row per user. A null token means not signed in.
 */
@Parcelize
@Entity(tableName = "auth_token")
data class AuthToken(
    @PrimaryKey val userId: Int,
    val token: String?
) : Parcelable

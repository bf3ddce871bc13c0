/*
 * Caches the signed-in user in auth_user. insertUserOrIgnore writes a row only once, and later
 * changes go through updateUserInfo. Lookups by email or id return null when no row matches.
 */
package com.seldavik.quotationSneh.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.seldavik.quotationSneh.models.AuthUser

@Dao
interface AuthUserDao {

    // Keeps the row already stored for this user; returns -1 in that case.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertUserOrIgnore(authUser: AuthUser): Long

    /**
     * email is not the key, so if two rows share an email the query returns only one of them.
     */
    @Query("SELECT * FROM auth_user WHERE email = :email")
    suspend fun searchUserByEmail(email: String): AuthUser?

    @Query("SELECT * FROM auth_user WHERE id = :userId")
    suspend fun searchUserByUserId(userId: Int): AuthUser?

    @Query(
        "UPDATE auth_user SET firstName = :firstName, lastName = :lastName, phoneNumber = :phoneNumber, " +
            "address = :address, country = :country, state = :state, city = :city, pincode = :pincode, " +
            "profilePic = :profilePic, designation = :designation, parentId = :parentId, status = :status, " +
            "isAdmin = :isAdmin, isDeleted = :isDeleted, createdAt = :createdAt, updatedAt = :updatedAt, " +
            "deletedAt = :deletedAt WHERE id = :userId"
    )
    /**
     * Rewrites every column except id and email; pincode and parentId take non-null text here. A
     * userId that is not stored changes nothing.
     */
    suspend fun updateUserInfo(
        userId: Int,
        firstName: String?,
        lastName: String?,
        phoneNumber: String?,
        address: String?,
        country: String?,
        state: String?,
        city: String?,
        pincode: String,
        profilePic: String?,
        designation: String?,
        parentId: String,
        status: String?,
        isAdmin: Int?,
        isDeleted: Int?,
        createdAt: String?,
        updatedAt: String?,
        deletedAt: String?
    )

    /**
     * Clears auth_user only; auth_token rows stay.
     */
    @Query("DELETE FROM auth_user")
    suspend fun deleteAll()
}

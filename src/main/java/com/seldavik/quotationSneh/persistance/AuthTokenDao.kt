package com.seldavik.quotationSneh.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.seldavik.quotationSneh.models.AuthToken

@Dao
interface AuthTokenDao {

    // Replaces the user's earlier token; returns the row id, or -1 when nothing was written.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(authToken: AuthToken): Long

    /**
     * Null when no token has been stored for this user.
     */
    @Query("SELECT * FROM auth_token WHERE userId = :userId")
    suspend fun searchByUserId(userId: Int): AuthToken?
}

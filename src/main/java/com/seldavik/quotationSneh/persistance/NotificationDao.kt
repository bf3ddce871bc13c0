/*
 * Reads and upserts notifications.
 */
package com.seldavik.quotationSneh.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.seldavik.quotationSneh.models.Notification

@Dao
interface NotificationDao {

    // Newest first.
    @Query("SELECT * FROM notification ORDER BY createdAt DESC")
    suspend fun getNotificationList(): List<Notification>

    /**
     * A notification whose key is already stored replaces the old row, so a repeat does not create
     * a duplicate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotificationData(notification: Notification): Long
}

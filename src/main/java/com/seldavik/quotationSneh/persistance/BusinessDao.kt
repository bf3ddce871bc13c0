package com.seldavik.quotationSneh.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.seldavik.quotationSneh.models.Business

@Dao
interface BusinessDao {

    // The user belongs to one business, so the table holds a single row.
    @Query("SELECT * FROM business LIMIT 1")
    suspend fun getBusinessData(): Business?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBusinessData(business: Business): Long

    /**
     * Matches on id and changes nothing if no row has that id. insertBusinessData would add the
     * row instead.
     */
    @Update
    suspend fun updateBusinessInfo(business: Business)

    @Query("DELETE FROM business")
    suspend fun deleteAll()
}

package com.seldavik.quotationSneh.persistance

import androidx.room.Dao
import androidx.room.Query
import com.seldavik.quotationSneh.models.Region

@Dao
interface RegionDao {

    @Query("SELECT * FROM region")
    suspend fun getRegionData(): List<Region>

    @Query("DELETE FROM region")
    suspend fun deleteAll()
}

package com.seldavik.quotationSneh.persistance

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Region

@Dao
interface RegionDao {

    @Query("SELECT * FROM region")
    suspend fun getRegionData(): List<Region>
}

/**
 * The server sends no regions: they ship with the app in res/raw/regions.json and fill the region
 * table whenever the database is opened with that table empty.
 */
class RegionLoader(private val context: Context) : RoomDatabase.Callback() {

    override fun onOpen(db: SupportSQLiteDatabase) {
        // Only an empty table is seeded, so later opens skip reading the file.
        val count = db.query("SELECT COUNT(*) FROM region").use { it.moveToFirst(); it.getInt(0) }
        if (count > 0) return
        // Gson maps by field name, so the JSON keys must be id, name, type and parentId.
        val regions = context.resources.openRawResource(R.raw.regions).reader()
            .use { Gson().fromJson(it, Array<Region>::class.java) }
        // CONFLICT_REPLACE makes a repeated id in the file overwrite the earlier entry instead of
        // failing the load.
        regions.forEach { region ->
            db.insert("region", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                put("id", region.id)
                put("name", region.name)
                put("type", region.type)
                put("parentId", region.parentId)
            })
        }
    }
}

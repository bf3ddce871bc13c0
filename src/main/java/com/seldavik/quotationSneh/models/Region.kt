package com.seldavik.quotationSneh.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A country, state or city (type "country", "state" or "city"); parentId is the id of the region
 * it lies in.
 */
@Entity(tableName = "region")
data class Region(
    @PrimaryKey val id: Int,
    val name: String,
    val type: String?,
    val parentId: Int?
)

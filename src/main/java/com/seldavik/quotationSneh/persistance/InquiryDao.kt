/*
 * Writes inquiries and reads them joined with their customer and salesman rows.
 */
package com.seldavik.quotationSneh.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.seldavik.quotationSneh.models.Inquiry
import com.seldavik.quotationSneh.models.InquiryDataWithCustomerInfo

/**
 * The raw read blocks, so it must run off the main thread.
 */
@Dao
interface InquiryDao {

    // The caller's query joins inquiry with customer_table and salesman_table.
    @RawQuery
    fun getInquiryListWithCustomerInfo(query: SupportSQLiteQuery): List<InquiryDataWithCustomerInfo>

    /**
     * Replaces a stored inquiry that has the same key and returns its row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInquiry(inquiry: Inquiry): Long

    @Update
    suspend fun update(inquiry: Inquiry)
}

/*
 * Writes and deletes cached quotations and reads them through a joined query that the caller
 * builds.
 */
package com.seldavik.quotationSneh.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.seldavik.quotationSneh.models.Quotation
import com.seldavik.quotationSneh.models.QuotationData

@Dao
interface QuotationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuotation(quotation: Quotation): Long

    /**
     * Not suspend, so call it off the main thread; returns the number of rows changed, 0 for an
     * unknown id.
     */
    @Update
    fun update(quotation: Quotation): Int

    /**
     * Returns 1 when the quotation existed, else 0.
     */
    @Query("DELETE FROM quotation_table WHERE id= :quotationId")
    suspend fun deleteQuotation(quotationId: Int): Int

    @RawQuery
    fun getQuotationListData(query: SupportSQLiteQuery?): List<QuotationData>
}

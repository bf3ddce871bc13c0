/*
 * Stores the business's users in salesman_table keyed by sales_id.
 */
package com.seldavik.quotationSneh.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.seldavik.quotationSneh.models.SalesMan

@Dao
interface SalesManDao {

    @Query("SELECT * FROM salesman_table")
    suspend fun getSalesmanFromDb(): List<SalesMan>

    /**
     * A user who is already stored is replaced by the new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSalesMan(salesMan: SalesMan): Long

    @Update
    suspend fun updateSalesPerson(salesMan: SalesMan)

    /**
     * An unknown id deletes nothing.
     */
    @Query("DELETE FROM salesman_table WHERE sales_id = :salesManId")
    suspend fun deleteSalesManById(salesManId: Int)

    /**
     * Runs the same statement as deleteAll.
     */
    @Query("DELETE FROM salesman_table")
    suspend fun deleteAllSaleMan()

    /**
     * Clears every salesman row.
     */
    @Query("DELETE FROM salesman_table")
    suspend fun deleteAll()
}

/*
 * Stores customers in customer_table keyed by customer_id, with one fixed read, one raw read and
 * the usual writes.
 */
package com.seldavik.quotationSneh.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.seldavik.quotationSneh.models.Customer

/**
 * The raw getCustomerData is not suspend and blocks, so it must run off the main thread.
 */
@Dao
interface CustomerDao {

    /**
     * There is no ORDER BY, so the row order is not defined.
     */
    @Query("SELECT * FROM customer_table")
    suspend fun getCustomerData(): List<Customer>

    // The caller's query selects, filters and orders the rows of customer_table.
    @RawQuery
    fun getCustomerData(query: SupportSQLiteQuery?): List<Customer>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomerData(customer: Customer): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomerList(customerList: List<Customer>)

    /**
     * Matches by primary key; a customer that is not stored is left unwritten.
     */
    @Update
    suspend fun updateCustomerData(customer: Customer)

    @Query("DELETE FROM customer_table WHERE customer_id = :customerId")
    suspend fun deleteCustomerById(customerId: Int)

    @Query("DELETE FROM customer_table")
    suspend fun deleteAll()
}

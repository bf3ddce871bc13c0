/*
 * Keeps the category table: sorted reads, upserts keyed by category_id, updates and deletes.
 */
package com.seldavik.quotationSneh.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.seldavik.quotationSneh.models.Category

@Dao
interface CategoryDao {

    /**
     * NOCASE sorts "apple" beside "Apple"; rows with a null name come first.
     */
    @Query("SELECT * FROM category ORDER BY category_name COLLATE NOCASE ASC")
    suspend fun getCategory(): List<Category>

    @Query("SELECT * FROM category WHERE category_id = :categoryId")
    suspend fun getCategoryById(categoryId: Int): Category?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategory(category: Category): Long

    /**
     * A category whose id is already stored is replaced, so a whole synced list can be written at
     * once.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertData(categoryList: List<Category>)

    @Update
    suspend fun updateCategory(category: Category)

    /**
     * An id that is not stored deletes nothing.
     */
    @Query("DELETE FROM category WHERE category_id = :categoryId")
    suspend fun removeCategory(categoryId: Int)

    @Query("DELETE FROM category")
    suspend fun deleteAll()
}

/*
 * Keeps the product table: upserts, updates, name-sorted reads and a raw read joined with
 * category.
 */
package com.seldavik.quotationSneh.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.models.ProductWithCategoryInfo

@Dao
interface ProductDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProduct(product: Product): Long

    @Update
    suspend fun updateProduct(product: Product)

    @Query("DELETE FROM product WHERE product_id = :productId")
    suspend fun removeProduct(productId: Int)

    /**
     * Changes only product_image; a null image clears it, and an unknown id changes nothing.
     */
    @Query("UPDATE product SET product_image= :image WHERE product_id =:productId")
    suspend fun updateProductInfo(productId: Int, image: String?)

    @Query("SELECT * FROM product ORDER BY product_name COLLATE NOCASE ASC")
    suspend fun getProductData(): List<Product>

    /**
     * Uses the same ordering as getProductData, limited to one category.
     */
    @Query("SELECT * FROM product where product_categoryId = :categoryId ORDER BY product_name COLLATE NOCASE ASC")
    suspend fun getProductListByCategoryId(categoryId: Int): List<Product>

    /**
     * This read blocks, so run it off the main thread. The query must also select the category_
     * columns so that both parts of each result are filled.
     */
    @RawQuery
    fun getProductWithCategoryInfo(query: SupportSQLiteQuery): List<ProductWithCategoryInfo>
}

/*
 * Pairs a category and a product read from one Room query row.
 */
package com.seldavik.quotationSneh.models

import androidx.room.Embedded

data class ProductWithCategoryInfo(
    @Embedded
    val category: Category? = null,
    @Embedded
    val product: Product? = null
)

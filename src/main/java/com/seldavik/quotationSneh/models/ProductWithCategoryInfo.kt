package com.seldavik.quotationSneh.models

/**
 * Both parts are nullable and default to null, so either side may be missing.
 */
data class ProductWithCategoryInfo(
    val category: Category? = null,
    val product: Product? = null
)

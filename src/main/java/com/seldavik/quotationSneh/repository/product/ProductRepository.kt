/*
 * Declares read-only product browsing queries. Each takes the triggering StateEvent and returns a
 * Flow of DataState wrapping ProductViewState for callers to collect.
 */
package com.seldavik.quotationSneh.repository.product

import com.seldavik.quotationSneh.ui.product.state.ProductViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.flow.Flow

interface ProductRepository {

    fun getCategoryData(stateEvent: StateEvent): Flow<DataState<ProductViewState>>

    fun getProduct(stateEvent: StateEvent, categoryId: Int): Flow<DataState<ProductViewState>>

    fun getProductImages(stateEvent: StateEvent, productId: Int): Flow<DataState<ProductViewState>>

}

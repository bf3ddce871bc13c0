/*
 * Reads the stored categories through the repository's category DAO and emits exactly one
 * DataState for the product screen, which CategoryDataResponseHandler builds from the cache
 * result.
 */
package com.seldavik.quotationSneh.repository.product_manage

import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataState<ProductManageViewState>>.emitCategoryData(
    repo: ProductManageRepositoryImpl,
    stateEvent: StateEvent
) {
    // The DAO query runs through safeCacheCall on the IO dispatcher, and the CacheResult it
    // returns is what the handler below consumes.
    val cacheResult = safeCacheCall(IO) {
        repo.categoryDao.getCategory()
    }

    // The same cacheResult fills both constructor slots, but only the second one is passed on to
    // the base handler.
    emit(
        CategoryDataResponseHandler(
            cacheResult, cacheResult, stateEvent
        ).getResult()
    )
}

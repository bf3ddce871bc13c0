/*
 * Builds a cold flow that, when collected, runs the given raw query through
 * productDao.getProductWithCategoryInfo inside safeCacheCall on Dispatchers.IO and emits the one
 * result ProductWithCategoryResponseHandler derives from it.
 */
package com.seldavik.quotationSneh.repository.product_manage

import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow

internal fun ProductManageRepositoryImpl.emitProductWithCategory(
    query: SimpleSQLiteQuery,
    stateEvent: StateEvent
) = flow {
    val cacheResult = safeCacheCall(Dispatchers.IO) {
        productDao.getProductWithCategoryInfo(query)
    }
    emit(ProductWithCategoryResponseHandler(cacheResult, cacheResult, stateEvent).getResult())
}

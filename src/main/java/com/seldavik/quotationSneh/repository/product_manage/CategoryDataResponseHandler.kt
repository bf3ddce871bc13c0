package com.seldavik.quotationSneh.repository.product_manage

import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.CacheResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

/**
 * Maps a category lookup from the local database into the product screen state. Only the
 * categoryList field is set, so other state fields stay at their defaults.
 */
class CategoryDataResponseHandler(
    private val apiResult: CacheResult<List<Category>?>,
    result: CacheResult<List<Category>?>,
    private val stateEvent: StateEvent
) : CacheResponseHandler<ProductManageViewState, List<Category>?>(result, stateEvent) {

    /**
     * The list may be null and is passed through as is, so the view state must accept a null
     * categoryList.
     */
    override suspend fun handleSuccess(resultObj: List<Category>?): DataState<ProductManageViewState> {
        return DataState.data(
            data = ProductManageViewState(
                categoryList = resultObj
            ),
            response = null,
            stateEvent = stateEvent
        )
    }
}

package com.seldavik.quotationSneh.repository.product_manage

import com.seldavik.quotationSneh.models.ProductWithCategoryInfo
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.CacheResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

/**
 * Maps a stored list of products joined with their categories into screen state. A null list is
 * reported as an error by the base handler.
 */
class ProductWithCategoryResponseHandler(
    private val apiResult: CacheResult<List<ProductWithCategoryInfo>>,
    result: CacheResult<List<ProductWithCategoryInfo>>,
    private val stateEvent: StateEvent
) : CacheResponseHandler<ProductManageViewState, List<ProductWithCategoryInfo>>(
    result,
    stateEvent
) {

    /**
     * The whole list goes into productWithCategoryList; an empty list is stored as empty, with no
     * message.
     */
    override suspend fun handleSuccess(resultObj: List<ProductWithCategoryInfo>): DataState<ProductManageViewState> {
        return DataState.data(
            data = ProductManageViewState(
                productWithCategoryList = resultObj
            ),
            response = null,
            stateEvent = stateEvent
        )
    }
}

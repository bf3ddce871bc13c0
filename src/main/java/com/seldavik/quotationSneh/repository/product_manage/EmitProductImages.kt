/*
 * Fetches the images of one product from the API by its id and emits exactly one DataState, which
 * ProductImagesResponseHandler builds.
 */
package com.seldavik.quotationSneh.repository.product_manage

import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataState<ProductManageViewState>>.emitProductImages(
    repo: ProductManageRepositoryImpl,
    productId: Int,
    stateEvent: StateEvent
) {
    // The service call runs through safeApiCall on the IO dispatcher, which wraps its outcome as
    // an ApiResult.
    val apiResult = safeApiCall(IO) {
        repo.mainApiService.getProductImages(productId)
    }

    // The same apiResult fills both handler slots; only the second one reaches the base handler.
    emit(
        ProductImagesResponseHandler(
            apiResult, apiResult, stateEvent
        ).getResult()
    )
}

/*
 * Sends the remove-image request for one imageId through safeApiCall on the IO dispatcher. It then
 * has RemoveProductImageHandler turn the wrapped result into one DataState and emits it to the
 * collector.
 */
package com.seldavik.quotationSneh.repository.product_manage

import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DataState<ProductManageViewState>>.removeProductImageFlow(
    repositoryImpl: ProductManageRepositoryImpl, imageId: Int, stateEvent: StateEvent
) {

    val apiResult = safeApiCall(Dispatchers.IO) {
        repositoryImpl.removeProductImageApi(imageId)
    }

    // apiResult is passed as both of the handler's first two arguments.
    val result = RemoveProductImageHandler(
        apiResult, apiResult, stateEvent
    ).getResult()
    emit(result)
}

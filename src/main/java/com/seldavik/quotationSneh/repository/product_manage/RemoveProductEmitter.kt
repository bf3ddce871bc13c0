/*
 * Removes a product on the server and mirrors that in the local cache, as a cold flow emitting one
 * DataState. The API call runs through safeApiCall on Dispatchers.IO, and an anonymous
 * NetworkResponseHandler turns the returned body into either a snackbar error or view state.
 */
package com.seldavik.quotationSneh.repository.product_manage

import com.seldavik.quotationSneh.api.main.network_response.RemoveProduct
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow

internal fun ProductManageRepositoryImpl.emitRemoveProduct(
    productId: Int,
    stateEvent: StateEvent
) = flow {
    val apiResult = safeApiCall(Dispatchers.IO) { mainApiService.removeProduct(productId) }
    emit(object : NetworkResponseHandler<ProductManageViewState, RemoveProduct>(apiResult, stateEvent) {
        override suspend fun handleSuccess(resultObj: RemoveProduct): DataState<ProductManageViewState> {
            // A body reporting success false becomes an error carrying the server's own message,
            // and returning here skips the DAO call, so the cached product stays.
            if (!resultObj.success) {
                return DataState.error(
                    response = Response(
                        message = resultObj.message,
                        uiComponentType = UIComponentType.Snackbar(),
                        messageType = MessageType.Error()
                    ),
                    stateEvent = stateEvent
                )
            }
            // Drop the product from the local cache when the server returns its id
            resultObj.data?.productId?.let { productDao.removeProduct(it) }

            // No message is attached on success; the whole RemoveProduct body goes into
            // removeProduct for the screen state.
            return DataState.data(
                response = null,
                data = ProductManageViewState(removeProduct = resultObj),
                stateEvent = stateEvent
            )
        }
    }.getResult())
}

/*
 * Converts the API result of deleting a product image into a DataState for the product management
 * screen. The base NetworkResponseHandler is given result, and handleSuccess is the override it
 * calls with a parsed body, mapping a failed body to an error snackbar and a successful one to
 * view state.
 */
package com.seldavik.quotationSneh.repository.product_manage

import com.seldavik.quotationSneh.api.main.network_response.RemoveProductImageResponse
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageViewState
import com.seldavik.quotationSneh.util.ApiResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

internal class RemoveProductImageHandler(
    private val apiResult: ApiResult<RemoveProductImageResponse?>,
    result: ApiResult<RemoveProductImageResponse?>,
    private val stateEvent: StateEvent
) : NetworkResponseHandler<ProductManageViewState, RemoveProductImageResponse>(
    response = result,
    stateEvent = stateEvent
) {
    override suspend fun handleSuccess(resultObj: RemoveProductImageResponse): DataState<ProductManageViewState> {
        // A response can arrive fine yet carry success false; that case is shown as an error
        // snackbar with the server's message.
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
        // On success no message is attached; the body is stored under removeProductImageResponse.
        return DataState.data(
            response = null,
            data = ProductManageViewState(removeProductImageResponse = resultObj),
            stateEvent = stateEvent
        )
    }
}

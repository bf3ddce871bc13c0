/*
 * Turns a product-images API response into product screen state: if the response's success flag is
 * false, it becomes an error shown as a snackbar with the server's message; otherwise the images
 * go into productImages.
 */
package com.seldavik.quotationSneh.repository.product_manage

import com.seldavik.quotationSneh.api.main.network_response.ProductImages
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageViewState
import com.seldavik.quotationSneh.util.ApiResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

class ProductImagesResponseHandler(
    private val apiResult: ApiResult<ProductImages?>,
    result: ApiResult<ProductImages?>,
    private val stateEvent: StateEvent
) : NetworkResponseHandler<ProductManageViewState, ProductImages>(result, stateEvent) {

    /**
     * A response body can still report failure through its own success flag, so the flag is
     * checked before the data is used.
     */
    override suspend fun handleSuccess(resultObj: ProductImages): DataState<ProductManageViewState> {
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
        // Only productImages is set, so the other view-state fields keep their defaults, and the
        // result carries no message.
        return DataState.data(
            data = ProductManageViewState(
                productImages = resultObj
            ),
            response = null,
            stateEvent = stateEvent
        )
    }
}

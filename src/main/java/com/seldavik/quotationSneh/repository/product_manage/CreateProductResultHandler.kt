/*
 * Turns the reply to a create-product request into a DataState for the product management screen
 * by overriding handleSuccess of NetworkResponseHandler, which receives the same result and
 * stateEvent. A reply flagged unsuccessful becomes an error Snackbar; otherwise any returned
 * product is saved through the repository's productDao before a data state holding the whole reply
 * is returned.
 */
package com.seldavik.quotationSneh.repository.product_manage

import com.seldavik.quotationSneh.api.main.network_response.AddUpdateProduct
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageViewState
import com.seldavik.quotationSneh.util.ApiResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

// Success/Error Handling
class CreateProductResultHandler(
    private val repository: ProductManageRepositoryImpl,
    private val apiResult: ApiResult<AddUpdateProduct?>,
    result: ApiResult<AddUpdateProduct?>,
    private val stateEvent: StateEvent?
) :
    NetworkResponseHandler<ProductManageViewState, AddUpdateProduct>(
        response = result,
        stateEvent = stateEvent
    ) {
    /**
     * The stateEvent used for both results is the one passed to the base handler.
     */
    override suspend fun handleSuccess(resultObj: AddUpdateProduct): DataState<ProductManageViewState> {
        // The server can answer with success false, so its message is shown as an error Snackbar
        // and nothing is cached.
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

            // Cache the created product locally when the response carries it
            resultObj.data?.product?.let {
                // Runs before the data state is returned, so the local copy exists by the time the
                // caller sees the result; skipped when data or product is null.
                repository.productDao.insertProduct(it)
            }

            // A null response shows no message; the caller reads the reply from addUpdateProduct.
            return DataState.data(
                response = null,
                data = ProductManageViewState(
                    addUpdateProduct = resultObj
                ),
                stateEvent = stateEvent
            )

    }

}

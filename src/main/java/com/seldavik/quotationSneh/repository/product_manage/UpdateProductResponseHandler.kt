/*
 * Maps an update-product reply to a DataState for the product management screen. handleSuccess
 * overrides NetworkResponseHandler's hook for an AddUpdateProduct body. A body whose success flag
 * is false becomes an error snackbar showing the server message. Otherwise any returned product is
 * saved through productDao, and the whole reply is placed in the view state.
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

open class UpdateProductResponseHandler constructor(
    private val repositoryImpl: ProductManageRepositoryImpl,
    private val response: ApiResult<AddUpdateProduct?>,
    result: ApiResult<AddUpdateProduct?>,
    private val stateEvent: StateEvent?
) : NetworkResponseHandler<ProductManageViewState, AddUpdateProduct>(
    result,
    stateEvent,
) {
    override suspend fun handleSuccess(resultObj: AddUpdateProduct): DataState<ProductManageViewState> {
        // The call can complete while the body reports failure. For example, success=false with
        // message "X" gives an error snackbar reading "X" and no DAO write.
        return if (!resultObj.success) {
            DataState.error(
                Response(resultObj.message, UIComponentType.Snackbar(), MessageType.Error()),
                stateEvent
            )
        } else {
            //Update Product
            resultObj.data?.product?.let {
                // Runs only when both data and product are non-null; a reply without a product
                // still yields the data state below.
                repositoryImpl.productDao.updateProduct(it)
            }
            // The whole reply is exposed as addUpdateProduct; no top-level data value is set.
            DataState.data(
                null,
                ProductManageViewState(
                    addUpdateProduct = resultObj
                ),
                stateEvent
            )
        }
    }
}

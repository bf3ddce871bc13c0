/*
 * Runs the update-product step for a flow of ProductManageViewState. The multipart fields go to
 * updateProductApiResult inside safeApiCall on the IO dispatcher, UpdateProductResponseHandler
 * turns the wrapped result into one DataState, and that state is emitted. On a successful reply
 * the handler saves the product to the local DAO before this emit, so collectors see the state
 * only after the local write.
 */
package com.seldavik.quotationSneh.repository.product_manage

import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

import okhttp3.MultipartBody
import okhttp3.RequestBody

suspend fun FlowCollector<DataState<ProductManageViewState>>.updateProductFlow(
    repositoryImpl: ProductManageRepositoryImpl,
    productId: RequestBody,
    productName: RequestBody,
    productCode: RequestBody,
    productHSNCode: RequestBody,
    productDescription: RequestBody?,
    productPrice: RequestBody,
    productTax: RequestBody,
    categoryId: RequestBody,
    productImage: MultipartBody.Part? = null,
    stateEvent: StateEvent
) {

    val apiResult = safeApiCall(Dispatchers.IO) {
        updateProductApiResult(
            repositoryImpl,
            productId,
            productName,
            productCode,
            productHSNCode,
            productDescription,
            productPrice,
            productTax,
            categoryId,
            productImage
        )
    }
    // An anonymous subclass with an empty body acts the same as UpdateProductResponseHandler;
    // apiResult fills both the response and result arguments.
    val result = object : UpdateProductResponseHandler(
        repositoryImpl, apiResult, apiResult, stateEvent
    ) {
    }.getResult()
    emit(result)
}

/*
 * Sends a new product to the API as multipart request parts and emits exactly one DataState for
 * the product screen, which CreateProductResultHandler builds from the API result.
 */
package com.seldavik.quotationSneh.repository.product_manage

import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Each field arrives already encoded as a RequestBody, so callers do the encoding; only the
 * description and the image may be null, and both are passed through unchanged.
 */
internal suspend fun FlowCollector<DataState<ProductManageViewState>>.emitCreateProduct(
    repo: ProductManageRepositoryImpl,
    productName: RequestBody,
    productCode: RequestBody,
    productHSNCode: RequestBody,
    productDescription: RequestBody?,
    productPrice: RequestBody,
    productTax: RequestBody,
    categoryId: RequestBody,
    productImage: MultipartBody.Part?,
    stateEvent: StateEvent
) {
    // The service call runs through safeApiCall on the IO dispatcher, which wraps its outcome as
    // apiResult.
    val apiResult = safeApiCall(IO) {
        repo.mainApiService.createProduct(
            productName,
            productCode,
            productHSNCode,
            productDescription,
            productTax,
            productPrice,
            categoryId,
            productImage
        )
    }

    // The handler also receives the repository, and apiResult fills both of its result slots.
    emit(
        CreateProductResultHandler(
            repo, apiResult, apiResult, stateEvent
        ).getResult()
    )
}

/*
 * Forwards each product field, plus an optional image part, to mainApiService.updateProduct and
 * returns that call's result unchanged; updateProductFlow calls it inside safeApiCall.
 */
package com.seldavik.quotationSneh.repository.product_manage

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * productDescription may be null and productImage defaults to null, so an update can leave out
 * both.
 */
suspend fun updateProductApiResult(
    repositoryImpl: ProductManageRepositoryImpl,
    productId: RequestBody,
    productName: RequestBody,
    productCode: RequestBody,
    productHSNCode: RequestBody,
    productDescription: RequestBody?,
    productPrice: RequestBody,
    productTax: RequestBody,
    categoryId: RequestBody,
    productImage: MultipartBody.Part? = null
)=repositoryImpl.mainApiService.updateProduct(
    productId,
    productName,
    productCode,
    productHSNCode,
    productDescription,
    productTax,
    productPrice,
    categoryId,
    productImage
)

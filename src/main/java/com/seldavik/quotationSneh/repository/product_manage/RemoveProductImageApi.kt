/*
 * Suspend wrapper calling mainApiService.removeProductImage directly, without safeApiCall or a
 * dispatcher switch.
 */
package com.seldavik.quotationSneh.repository.product_manage

internal suspend fun ProductManageRepositoryImpl.removeProductImageApi(imageId: Int) =
    mainApiService.removeProductImage(imageId)

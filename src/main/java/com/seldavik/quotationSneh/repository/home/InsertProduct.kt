/*
 * Suspending HomeRepositoryImpl extension that hands a Product straight to productDao.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.models.Product

suspend fun HomeRepositoryImpl.insertProduct(product: Product){
    productDao.insertProduct(product)
}

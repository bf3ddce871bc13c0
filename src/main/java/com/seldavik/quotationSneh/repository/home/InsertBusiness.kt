/*
 * Suspending HomeRepositoryImpl extension that hands a Business straight to businessDao.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.models.Business

suspend fun HomeRepositoryImpl.insertBusiness(business: Business){
    businessDao.insertBusinessData(business)
}

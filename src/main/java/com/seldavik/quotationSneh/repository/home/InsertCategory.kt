/*
 * Suspending HomeRepositoryImpl extension that hands a Category straight to categoryDao.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.models.Category

suspend fun HomeRepositoryImpl.insertCategory(category: Category){
    categoryDao.insertCategory(category)
}

/*
 * Suspending HomeRepositoryImpl extension that hands a ScopeMatrix straight to scopeMatrixDao.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.models.ScopeMatrix

suspend fun HomeRepositoryImpl.insertScopeMatrix(matrix: ScopeMatrix){
    scopeMatrixDao.insertScopeMatrixData(matrix)
}

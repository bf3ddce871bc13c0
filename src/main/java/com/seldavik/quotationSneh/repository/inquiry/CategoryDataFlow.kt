/*
 * Builds a cold flow that, once collected, loads one category by id from categoryDao on the IO
 * dispatcher through safeCacheCall and emits one handled result.
 */
package com.seldavik.quotationSneh.repository.inquiry

import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow

fun InquiryRepositoryImpl.getCategoryDataFlow(categoryId: Int, stateEvent: StateEvent) =
    flow {

        val apiResult = safeCacheCall(Dispatchers.IO) {
            categoryDao.getCategoryById(categoryId)
        }

        emit(CategoryDataResponseHandler(apiResult, apiResult, stateEvent).getResult())
    }

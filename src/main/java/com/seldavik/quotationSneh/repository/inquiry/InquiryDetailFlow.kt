/*
 * Builds a cold flow that, once collected, fetches one inquiry's detail from mainApiService on the
 * IO dispatcher through safeApiCall and emits the handler's single result.
 */
package com.seldavik.quotationSneh.repository.inquiry

import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow

fun InquiryRepositoryImpl.getInquiryDetailFlow(inquiryId: Long, stateEvent: StateEvent) =
    flow {

        val apiResult = safeApiCall(Dispatchers.IO) {

            mainApiService.getInquiryDetail(inquiryId)

        }

        emit(InquiryDetailResponseHandler(apiResult, apiResult, stateEvent).getResult())
    }

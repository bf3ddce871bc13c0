/*
 * Fetches one quotation's detail over the network on the IO dispatcher and emits the resulting
 * DataState into the supplied collector. QuotationDetailResponseHandler does the mapping to
 * success or error.
 */
package com.seldavik.quotationSneh.repository.quotation

import com.seldavik.quotationSneh.api.main.network_response.QuotationDetail
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.ui.quotation.state.QuotationViewState
import com.seldavik.quotationSneh.util.ApiResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

suspend fun QuotationRepositoryImpl.quotationDetail(
    quotationId : Int,
    stateEvent : StateEvent,
    emit : FlowCollector<DataState<QuotationViewState>>
){
    // The request's outcome comes back as an ApiResult, which the handler below turns into a
    // DataState.
    val apiResult : ApiResult<QuotationDetail?> = safeApiCall(
        dispatcher = Dispatchers.IO
    ){
        mainApiService.getQuotationDetail(quotationId)
    }

    val response = QuotationDetailResponseHandler(
        apiResult = apiResult,
        stateEvent = stateEvent,
    ).getResult()

    // Exactly one state is emitted per call.
    emit.emit(response)
}

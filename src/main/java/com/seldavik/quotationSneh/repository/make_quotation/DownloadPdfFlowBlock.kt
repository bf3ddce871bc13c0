/*
 * Runs a PDF download call through safeApiCall with the IO dispatcher and emits whatever the
 * ApiResponseHandler produces. The call object receives this block, and the block holds
 * repository, pdfUrl and stateEvent.
 */
package com.seldavik.quotationSneh.repository.make_quotation

import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.quotationSneh.util.ApiResponseHandler
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

@InternalCoroutinesApi
@FlowPreview
internal class DownloadPdfFlowBlock(
    val repository: MakeQuotationRepositoryImpl,
    val pdfUrl: String,
    val stateEvent: StateEvent
){
    /**
     * The collector accepts null because getResult's value is emitted unchanged, and the success
     * branch below yields null.
     */
    suspend fun collect(collector: FlowCollector<DataState<MakeQuotationViewState>?>) {
        val apiResult = safeApiCall(IO){
            DownloadPdfApiCall(this).invoke()
        }

        object : ApiResponseHandler<MakeQuotationViewState, List<Category>>(
            response = apiResult,
            stateEvent = stateEvent
        ) {
            /**
             * A successful download produces no view state, so null is emitted; every other
             * outcome is left to the ApiResponseHandler base.
             */
            override suspend fun handleSuccess(resultObj: List<Category>): DataState<MakeQuotationViewState>? {
                return null
            }
        }.getResult().let { collector.emit(it) }
    }
}

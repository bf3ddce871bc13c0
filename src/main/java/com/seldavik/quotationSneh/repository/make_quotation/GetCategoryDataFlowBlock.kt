/*
 * Reads categories through safeCacheCall with the IO dispatcher, turns the CacheResult into a
 * DataState with GetCategoryDataResponseHandler, and emits that state to the collector.
 */
package com.seldavik.quotationSneh.repository.make_quotation

import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

@InternalCoroutinesApi
@FlowPreview
internal class GetCategoryDataFlowBlock(
    val repository: MakeQuotationRepositoryImpl,
    val stateEvent: StateEvent
){
    suspend fun collect(collector: FlowCollector<DataState<MakeQuotationViewState>>) {
        val cacheResult = safeCacheCall(IO){
            GetCategoryDataApiCall(this).invoke()
        }
        // The same cacheResult fills both apiResult and cacheResult, but only the latter reaches
        // the CacheResponseHandler base.
        GetCategoryDataResponseHandler(
            this,
            cacheResult,
            cacheResult,
            stateEvent
        ).getResult().let { collector.emit(it) }
    }
}

/*
 * Loads products through safeCacheCall with the IO dispatcher and emits the DataState built by
 * GetProductResponseHandler. The block is handed to GetProductApiCall, which reads repository and
 * categoryId from it. It is also handed to the handler, which takes stateEvent from it.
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
internal class GetProductFlowBlock(
    val repository: MakeQuotationRepositoryImpl,
    val categoryId : Int,
    val stateEvent: StateEvent
){
    /**
     * Each call emits exactly one DataState. The collector takes no null, unlike the PDF download
     * block's collector.
     */
    suspend fun collect(collector: FlowCollector<DataState<MakeQuotationViewState>>) {
        val cacheResult = safeCacheCall(IO){
            GetProductApiCall(this).invoke()
        }
        // cacheResult serves as both apiResult and cacheResult; the base handler decides success or
        // error from it.
        GetProductResponseHandler(
            this,
            cacheResult,
            cacheResult,
            stateEvent
        ).getResult().let { collector.emit(it) }
    }
}

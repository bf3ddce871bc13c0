package com.seldavik.quotationSneh.repository.make_quotation

import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.CacheResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Turns a cached product list into a MakeQuotationViewState holding only productList.
 */
@InternalCoroutinesApi
@FlowPreview
internal class GetProductResponseHandler(
    private val block: GetProductFlowBlock,
    private val apiResult: CacheResult<List<Product>?>,
    cacheResult: CacheResult<List<Product>?>,
    stateEvent: StateEvent
) : CacheResponseHandler<MakeQuotationViewState, List<Product>?>(cacheResult, stateEvent) {
    override suspend fun handleSuccess(resultObj: List<Product>?): DataState<MakeQuotationViewState> {
        // A null list is reported as an error by the base handler; an empty list still produces a
        // state.
        return DataState.data(
            response =null,
            data = MakeQuotationViewState(productList = resultObj),
            stateEvent = block.stateEvent
        )
    }
}

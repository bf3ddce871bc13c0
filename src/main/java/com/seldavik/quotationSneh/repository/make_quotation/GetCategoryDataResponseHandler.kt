package com.seldavik.quotationSneh.repository.make_quotation

import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.CacheResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Turns a cached category list into a MakeQuotationViewState holding only category.
 */
@InternalCoroutinesApi
@FlowPreview
internal class GetCategoryDataResponseHandler(
    private val block: GetCategoryDataFlowBlock,
    private val apiResult: CacheResult<List<Category>?>,
    cacheResult: CacheResult<List<Category>?>,
    stateEvent: StateEvent
) : CacheResponseHandler<MakeQuotationViewState, List<Category>?>(cacheResult, stateEvent) {
    override suspend fun handleSuccess(resultObj: List<Category>?): DataState<MakeQuotationViewState> {
        // A null list is reported as an error by the base handler; an empty list still emits
        // category with no entries.
        return DataState.data(
            response =null,
            data = MakeQuotationViewState(category = resultObj),
            stateEvent = block.stateEvent
        )
    }
}

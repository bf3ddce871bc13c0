/*
 * Converts cached scope matrix rows into a DataState whose view state carries only
 * scopeMatrixList. The stateEvent for that state comes from the flow block, while the
 * constructor's stateEvent goes to the CacheResponseHandler base.
 */
package com.seldavik.quotationSneh.repository.make_quotation

import com.seldavik.quotationSneh.models.ScopeMatrix
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.CacheResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Turns cached scope matrix rows into a MakeQuotationViewState holding only
 * scopeMatrixList.
 */
@InternalCoroutinesApi
@FlowPreview
internal class GetScopeMatrixResponseHandler(
    private val block: GetScopeMatrixFlowBlock,
    private val apiResult: CacheResult<List<ScopeMatrix>?>,
    cacheResult: CacheResult<List<ScopeMatrix>?>,
    stateEvent: StateEvent
) : CacheResponseHandler<MakeQuotationViewState, List<ScopeMatrix>?>(cacheResult, stateEvent) {
    /**
     * The return type is nullable here, unlike in the category and product handlers, so this
     * handler can yield no state.
     */
    override suspend fun handleSuccess(resultObj: List<ScopeMatrix>?): DataState<MakeQuotationViewState>? {
        if (resultObj != null) {
            return DataState.data(
                response =null,
                data = MakeQuotationViewState(scopeMatrixList = resultObj),
                stateEvent = block.stateEvent
            )
        }
        // A null list yields null instead of a state. An empty list is non-null and still produces
        // a view state with no rows.
        return null
    }
}

/*
 * Loads the stored scope-matrix list and emits a single DataState for the make-quotation screen.
 * The DAO read on the receiver's scopeMatrixDao runs through safeCacheCall on the IO dispatcher.
 * Its raw result then goes to an anonymous CacheResponseHandler, whose getResult produces the
 * emitted value. Only the success branch is written here.
 */
package com.seldavik.quotationSneh.repository.make_quotation

import com.seldavik.quotationSneh.models.ScopeMatrix
import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MakeQuotationRepositoryImpl.emitScopeMatrix(
    emit: FlowCollector<DataState<MakeQuotationViewState>>,
    stateEvent: StateEvent
) {
    val cacheResult = safeCacheCall(IO) { scopeMatrixDao.getScopeMatrixList() }
    val handler = object : CacheResponseHandler<MakeQuotationViewState, List<ScopeMatrix>>(
        response = cacheResult,
        stateEvent = stateEvent
    ) {
        // Builds a new view state that carries only scopeMatrixList. response is null, so success
        // brings no message.
        override suspend fun handleSuccess(resultObj: List<ScopeMatrix>): DataState<MakeQuotationViewState> {
            return DataState.data(
                response = null,
                data = MakeQuotationViewState(
                    scopeMatrixList = resultObj
                ),
                stateEvent = stateEvent
            )
        }
    }
    emit.emit(handler.getResult())
}

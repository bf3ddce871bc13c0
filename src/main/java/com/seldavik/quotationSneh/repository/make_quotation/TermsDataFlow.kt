/*
 * Loads the cached terms-and-conditions list and emits it as one DataState for the make-quotation
 * screen. Unlike the other flows, this one extends TermsAndConditionsDao directly, so
 * getTermsAndConditionsData is called on the receiver inside safeCacheCall on the IO dispatcher.
 * The raw cache result goes to an anonymous CacheResponseHandler. getResult, chained right after
 * the object, yields the emitted value.
 */
package com.seldavik.quotationSneh.repository.make_quotation

import com.seldavik.quotationSneh.models.TermsAndConditions
import com.seldavik.quotationSneh.persistance.TermsAndConditionsDao
import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun TermsAndConditionsDao.emitTermsData(
    emit: FlowCollector<DataState<MakeQuotationViewState>>,
    stateEvent: StateEvent
) {
    val cacheResult = safeCacheCall(IO){
        getTermsAndConditionsData()
    }
    val response = object : CacheResponseHandler<MakeQuotationViewState, List<TermsAndConditions>>(
        response = cacheResult,
        stateEvent = stateEvent
    ){
        // Only termsAndConditions is set; other fields of the new view state keep their
        // defaults.
        override suspend fun handleSuccess(resultObj: List<TermsAndConditions>): DataState<MakeQuotationViewState> {
            val termsAndConditions = resultObj
            return DataState.data(
                response = null,
                data = MakeQuotationViewState(
                    termsAndConditions = termsAndConditions
                ),
                stateEvent = stateEvent
            )
        }
    }.getResult()

    // Emits once, after getResult has finished, so the collector receives only the final state.
    emit.emit(
        response
    )
}

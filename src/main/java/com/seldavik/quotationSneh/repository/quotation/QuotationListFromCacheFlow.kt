/*
 * Runs the given raw SQL query against the quotation DAO on the IO dispatcher and hands the
 * outcome to a cache response handler. The handler turns it into one DataState tagged with the
 * given state event, with the rows copied into QuotationFields as the cached quotation list.
 */
package com.seldavik.quotationSneh.repository.quotation

import androidx.sqlite.db.SimpleSQLiteQuery

import com.seldavik.quotationSneh.models.QuotationData
import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.ui.quotation.state.QuotationFields
import com.seldavik.quotationSneh.ui.quotation.state.QuotationViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

fun quotationListFromCacheFlow(
    repository: QuotationRepositoryImpl,
    simpleSQLiteQuery: SimpleSQLiteQuery?,
    stateEvent: StateEvent
) = flow {
    // Dispatcher switching happens inside safeCacheCall, so the flow can be collected from any
    // context.
    val cacheResult = safeCacheCall(Dispatchers.IO) {
        repository.quotationDao.getQuotationListData(simpleSQLiteQuery)
    }

    val response = object: CacheResponseHandler<QuotationViewState, List<QuotationData>>(cacheResult, stateEvent){
        override suspend fun handleSuccess(resultObj: List<QuotationData>): DataState<QuotationViewState> {
            // A successful result is always delivered at least 800 ms after the query finishes.
            delay(800)
            // A null query result never reaches here; the base handler reports it as an error.
            return resultObj.let { list ->
                DataState.data(
                    null,
                    QuotationViewState(
                        quotationFields = QuotationFields(
                            quotationListDataFromCache = list.toMutableList()
                        )
                    ),
                    stateEvent
                )
            }
        }
    }
    // The flow emits exactly one value, and every new collection runs the query again.
    emit(response.getResult())
}

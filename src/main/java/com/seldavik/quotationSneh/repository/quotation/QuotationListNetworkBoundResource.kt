/*
 * Applies a quotation sync response to the local cache through the generic NetworkBoundResource
 * base, which receives the API and cache calls. updateCache inserts the added quotations in
 * parallel, then deletes the removed ids in parallel, then stores the response timestamp in shared
 * preferences. The two cache-success handlers both put the cached list into
 * QuotationViewState.quotationListData; only handleCacheSuccessAndReturn attaches the list state
 * event.
 */
package com.seldavik.quotationSneh.repository.quotation

import com.seldavik.quotationSneh.api.main.network_response.QuotationSync
import com.seldavik.quotationSneh.models.QuotationData
import com.seldavik.quotationSneh.repository.NetworkBoundResource
import com.seldavik.quotationSneh.ui.quotation.state.QuotationViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuotationListNetworkBoundResource(
    private val repository: QuotationRepositoryImpl,
    private val listStateEvent: StateEvent,
    dispatcher: CoroutineDispatcher,
    apiCall: suspend () -> QuotationSync?,
    cacheCall: suspend () -> List<QuotationData>?
) : NetworkBoundResource<QuotationSync, List<QuotationData>, QuotationViewState>(
    dispatcher,
    listStateEvent,
    apiCall,
    cacheCall
){
    override suspend fun updateCache(networkObject: QuotationSync?) {
        // A null response leaves both the cache and the stored timestamp untouched.
        networkObject ?: return
        withContext(Dispatchers.IO){
            // coroutineScope returns only when every insert child has finished; if an insert
            // throws, the other inserts are cancelled and the exception leaves updateCache before
            // any delete or timestamp write.
            coroutineScope {
                networkObject.data?.add?.quotationList?.let { quotation ->
                    for(quotationData in quotation){
                        launch {
                            repository.insertQuotationFromSync(quotationData)
                        }
                    }
                }
            }
            // Removals start only after every insert has finished, so a quotation in both lists
            // ends up removed.
            networkObject.data?.remove?.quotationIds?.let{ quotationIds ->
                for(quotationId in quotationIds){
                    // These deletes are children of the withContext scope, so withContext returns
                    // only after every delete has finished.
                    launch {
                        try {
                            // The empty catch drops any DAO failure without affecting the rest.
                            repository.quotationDao.deleteQuotation(quotationId)
                        }catch (e: Exception){}
                    }
                }
            }
        }
        // Update preferences with the new timestamp once the rows are written
        repository.sharedPrefEditor.putLong("com.seldavik.quotationSneh.QUOTATION_SYNC_TIME_STAMP",networkObject.timestamp).apply()
    }

    /**
     * The emitted state carries no state event.
     */
    override fun handleCacheSuccess(resultObj: List<QuotationData>): DataState<QuotationViewState>? {
        return DataState.data(
            null,
            QuotationViewState(quotationListData = resultObj),
            null
        )
    }

    /**
     * Attaching listStateEvent links this state to the request that started the load.
     */
    override fun handleCacheSuccessAndReturn(resultObj: List<QuotationData>): DataState<QuotationViewState>? {
        return DataState.data(
            null,
            QuotationViewState(quotationListData = resultObj),
            listStateEvent
        )
    }
}

package com.seldavik.quotationSneh.repository

import com.seldavik.quotationSneh.util.ApiResult
import com.seldavik.quotationSneh.util.CacheResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import com.seldavik.quotationSneh.util.failedCallState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Loads data that is kept in the local database and refreshed from the server. result first
 * emits what the cache holds (handleCacheSuccess, which leaves the job running), then makes the
 * network call, writes its answer with updateCache and emits the cache read again
 * (handleCacheSuccessAndReturn, which ends the job). A failed network call ends the job with an
 * error instead. The screen therefore always shows rows read back from the database.
 */
abstract class NetworkBoundResource<NetworkObj, CacheObj, ViewState>(
    private val dispatcher: CoroutineDispatcher,
    private val stateEvent: StateEvent,
    private val apiCall: (suspend () -> NetworkObj?)?,
    private val cacheCall: (suspend () -> CacheObj?)?
) {

    val result: Flow<DataState<ViewState>> = flow {
        // Shows cached rows before waiting on the network. This read never ends the job.
        emitCache(jobFinished = false)

        val apiResult = safeApiCall(dispatcher) { apiCall?.invoke() }
        if (apiResult is ApiResult.Success) {
            // The database write runs on dispatcher, not on the collector's context.
            withContext(dispatcher) {
                updateCache(apiResult.value)
            }
            // This read comes after the write, so it shows the server's answer as stored.
            emitCache(jobFinished = true)
        } else {
            // On failure the cache is not read again. The screen keeps the first emission plus
            // this error.
            emit(failedCallState(apiResult, stateEvent))
        }
    }

    /**
     * Nothing is emitted when the cache holds nothing yet.
     */
    private suspend fun FlowCollector<DataState<ViewState>>.emitCache(jobFinished: Boolean) {
        // A cache error carries stateEvent only on the final read, so an error on the first read
        // does not end the job.
        val dataState = when (val cacheResult = safeCacheCall(dispatcher) { cacheCall?.invoke() }) {
            is CacheResult.Success -> cacheResult.value?.let { cacheObj ->
                if (jobFinished) handleCacheSuccessAndReturn(cacheObj) else handleCacheSuccess(cacheObj)
            }
            is CacheResult.GenericError -> DataState.error<ViewState>(
                response = Response(
                    message = cacheResult.errorMessage.toString(),
                    uiComponentType = UIComponentType.Snackbar(),
                    messageType = MessageType.Error()
                ),
                stateEvent = if (jobFinished) stateEvent else null
            )
        }
        // A null returned by either handler also means nothing is emitted.
        dataState?.let { emit(it) }
    }

    /**
     * Runs on the dispatcher with the server's answer, which is null when the call returned no
     * body.
     */
    abstract suspend fun updateCache(networkObject: NetworkObj?)

    /**
     * The cached data shown while the network call runs; it carries no stateEvent.
     */
    abstract fun handleCacheSuccess(resultObj: CacheObj): DataState<ViewState>?

    /**
     * The cached data after the cache was updated; it carries the job's stateEvent.
     */
    abstract fun handleCacheSuccessAndReturn(resultObj: CacheObj): DataState<ViewState>?
}

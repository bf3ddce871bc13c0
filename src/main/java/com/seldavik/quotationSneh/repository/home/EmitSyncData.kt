/*
 * Calls the sync endpoint for changes since lastTimestamp and emits one handled DataState to the
 * collector.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.ui.home.state.HomeViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataState<HomeViewState>>.emitSyncData(repository:HomeRepositoryImpl,lastTimestamp:Long, stateEvent:StateEvent) {

    val apiResult = safeApiCall(Dispatchers.IO){
        repository.mainApiService.syncData(lastTimestamp)
    }

    // The same result and event feed both the handler's own fields and its NetworkResponseHandler
    // base.
    emit(SyncDataHandler(repository,stateEvent, apiResult, apiResult, stateEvent ).getResult())

}

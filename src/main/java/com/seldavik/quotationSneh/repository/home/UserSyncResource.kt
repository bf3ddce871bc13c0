/*
 * Keeps the local sales-man list in step with the server. As a NetworkBoundResource, it takes a
 * UserSync from the network, stores it, and turns cached List<SalesMan> results into a
 * HomeViewState. updateCache runs the database write on the IO dispatcher, then saves the response
 * timestamp in shared preferences. The two cache handlers build the same view state and differ
 * only in which state event the DataState carries.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.api.main.network_response.UserSync
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.repository.NetworkBoundResource
import com.seldavik.quotationSneh.ui.home.state.HomeViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserSyncResource(
        private val repository: HomeRepositoryImpl,
        private val stateEvent: StateEvent,
        private val lastTimestamp: Long,
        dispatcher: CoroutineDispatcher,
        handlerStateEvent: StateEvent,
        apiCall: suspend () -> UserSync?,
        cacheCall: suspend () -> List<SalesMan>?,

) : NetworkBoundResource<UserSync, List<SalesMan>, HomeViewState>(
        dispatcher,
        handlerStateEvent,
        apiCall,
        cacheCall,

) {

    /**
     * A null response is skipped entirely, so neither the rows nor the saved timestamp change.
     */
    override suspend fun updateCache(networkObject: UserSync?) {
        if (networkObject != null) {


            // withContext suspends until the DAO work finishes, which is what lets the preference
            // write below follow it.
            withContext(Dispatchers.IO) {
                //setDatabase
                updateUserCache(repository.salesManDao, networkObject)

            }
            // The timestamp is written only after the rows are inserted, so a failed insert
            // leaves the old one.
            repository.sharedPrefEditor.putLong("com.seldavik.quotationSneh.USER_SYNC_TIME_STAMP",networkObject.timestamp).apply()
        }
    }

    /**
     * Tags the result with this resource's stateEvent, while handleCacheSuccess builds the same
     * state with a null event.
     */
    override fun handleCacheSuccessAndReturn(resultObj: List<SalesMan>): DataState<HomeViewState> {
        resultObj.let {
            val viewState = HomeViewState(
                    salesManList = it
            )
            return DataState.data(
                    null,
                    viewState,
                    stateEvent
            )
        }
    }
    override fun handleCacheSuccess(resultObj: List<SalesMan>): DataState<HomeViewState> {
        val viewState = HomeViewState(
                salesManList = resultObj
        )
        return DataState.data(
                null,
                viewState,
                null
        )
    }

}

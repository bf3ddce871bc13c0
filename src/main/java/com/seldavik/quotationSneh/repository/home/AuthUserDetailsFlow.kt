/*
 * Looks up the cached auth token for the given token's user ID on the IO dispatcher, turns it into
 * a HomeViewState through a one-off HomeCacheResource, and emits the resulting DataState to the
 * collector.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.models.AuthToken
import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.ui.home.state.HomeViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DataState<HomeViewState>>.emitAuthUserDetails(
    repository: HomeRepositoryImpl,
    authToken: AuthToken,
    stateEvent: StateEvent
) {
    val cachedData = safeCacheCall(Dispatchers.IO){
        repository.sessionManager.authTokenDao.searchByUserId(authToken.userId)
    }
    // The lookup result serves as both response and resultObj; handleSuccess receives the
    // AuthToken and builds a view state holding only that token, tagged with the caller's
    // stateEvent.
    object : HomeCacheResource(
        repository = repository,
        response = cachedData,
        resultObj = cachedData,
        stateEvent = stateEvent
    ){
        override suspend fun handleSuccess(resultObj: AuthToken): DataState<HomeViewState> {
            val viewState = HomeViewState(
                authToken = resultObj
            )
            return DataState.data(
                response = null,
                data = viewState,
                stateEvent = stateEvent
            )
        }
    }.getResult().also {
        emit(it)
    }
}

/*
 * Converts a sync response into a home-screen DataState. A response flagged unsuccessful becomes a
 * Snackbar error; otherwise the payload is written to local storage on the IO dispatcher, its
 * timestamp is saved to shared preferences, and the data is wrapped in a fresh HomeViewState.
 * These steps run in that order, so the timestamp is stored only after the storage block returns.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.api.main.network_response.SyncData
import com.seldavik.quotationSneh.ui.home.state.HomeViewState
import com.seldavik.quotationSneh.util.ApiResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles the result of the sync data api call: reports a failed sync as an error,
 * otherwise stores the synced data and its timestamp and emits it in the view state.
 */
internal class SyncDataHandler(
    private val repository: HomeRepositoryImpl,
    private val stateEvent: StateEvent,
    private val apiResult: ApiResult<SyncData?>,
    result2: ApiResult<SyncData?>,
    event: StateEvent
) :
    NetworkResponseHandler<HomeViewState, SyncData>(result2, event) {

    override suspend fun handleSuccess(resultObj: SyncData): DataState<HomeViewState> {
        // An unsuccessful reply still arrives here; it leaves storage and the saved timestamp
        // untouched.
        if (!resultObj.success) {
            return DataState.error(
                response = Response(
                    message = resultObj.message,
                    uiComponentType = UIComponentType.Snackbar(),
                    messageType = MessageType.Error()
                ),
                stateEvent = stateEvent
            )
        }
        withContext(Dispatchers.IO) {
            with(SyncDataSuccessHandler(repository, resultObj)) { handleSuccess() }
        }
        // apply() commits the timestamp asynchronously, so the write may not be on disk when the
        // data is emitted.
        repository.sharedPrefEditor.putLong(
            "com.seldavik.quotationSneh.SYNC_DATA_TIME_STAMP",
            resultObj.timestamp
        ).apply()

        return DataState.data(
            data = HomeViewState(
                syncData = resultObj
            ),
            response = null,
            stateEvent = stateEvent
        )
    }
}

/*
 * Logs the device out by sending its uuid to the main API service, then emits one DataState for
 * the home screen. The call runs through safeApiCall on Dispatchers.IO. Its result goes to an
 * anonymous NetworkResponseHandler, and that handler's getResult is emitted to the caller's
 * collector. If the response's success flag is false, the server message becomes a Snackbar error;
 * otherwise the response is returned as data.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.api.auth.network_responses.LoginResponse
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.ui.home.state.HomeViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

class LogoutFlowBlock(
    private val repository: HomeRepositoryImpl,
    private val uuid: String,
    private val stateEvent: StateEvent
) {

    /**
     * Emits exactly one value per call, so the collector sees either an error or a HomeViewState
     * with only logout set.
     */
    suspend fun invoke(collector: FlowCollector<DataState<HomeViewState>>) {
        val apiResult = safeApiCall(Dispatchers.IO) {
            repository.mainApiService.logout(
                uuid
            )
        }
        val response = object : NetworkResponseHandler<HomeViewState, LoginResponse>(
            apiResult,
            stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: LoginResponse): DataState<HomeViewState> {
                // A response the server marks as failed still parses without error, so success is
                // checked here to turn it into an error tagged with the same stateEvent.
                if (!resultObj.success) {
                    return DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ), stateEvent = stateEvent
                    )
                }
                // The LogoutFlowBlock result goes into the logout field of HomeViewState.
                return DataState.data(
                    response = null,
                    data = HomeViewState(
                        logout = resultObj,
                    ),
                    stateEvent = stateEvent
                )
            }
        }
        collector.emit(response.getResult())
    }
}

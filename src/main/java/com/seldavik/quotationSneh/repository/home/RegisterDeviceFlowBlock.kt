/*
 * Registers this device with the main API service and emits one DataState that describes the
 * outcome for the home screen. The RegisterDeviceInfo fields go to registerDevice through
 * safeApiCall on Dispatchers.IO. The result is wrapped in an anonymous NetworkResponseHandler
 * whose handleSuccess reads the response's success flag. When that flag is false, the server
 * message is shown as a Snackbar error; otherwise the whole response is placed in a HomeViewState.
 * The emitted value carries the stateEvent passed to the constructor.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.api.main.network_response.RegisterDevice
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.ui.home.HomeActivity
import com.seldavik.quotationSneh.ui.home.state.HomeViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

class RegisterDeviceFlowBlock(
    private val repository: HomeRepositoryImpl,
    private val registerDeviceInfo: HomeActivity.RegisterDeviceInfo,
    private val stateEvent: StateEvent
) {
    /**
     * Suspends until the API call finishes, then emits once; this method sends the collector no
     * intermediate value.
     */
    suspend fun invoke(collector: FlowCollector<DataState<HomeViewState>>) {
        val apiResult = safeApiCall(Dispatchers.IO) {
            // Parameters are passed by name, each RegisterDeviceInfo field to the API field of the
            // same name.
            repository.mainApiService.registerDevice(
                uuid = registerDeviceInfo.uuid,
                token = registerDeviceInfo.token,
                platformType = registerDeviceInfo.platformType,
                appName = registerDeviceInfo.appName,
                appVersion = registerDeviceInfo.appVersion,
                name = registerDeviceInfo.name,
                model = registerDeviceInfo.model,
                osVersion = registerDeviceInfo.osVersion,
                environment = registerDeviceInfo.environment
            )
        }
        val response = object :
            NetworkResponseHandler<HomeViewState, RegisterDevice>(apiResult, stateEvent) {
            override suspend fun handleSuccess(resultObj: RegisterDevice): DataState<HomeViewState> {
                // A false success flag becomes an error rather than data, so registerDevice is
                // only filled from responses the server reports as successful.
                if (!resultObj.success) {
                    return DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ), stateEvent = stateEvent
                    )
                }
                // On success, the full RegisterDevice response is exposed as
                // registerDevice.
                return DataState.data(
                    response = null,
                    data = HomeViewState(
                        registerDevice = resultObj,
                    ),
                    stateEvent = stateEvent
                )
            }
        }
        // Whatever getResult returns, error or data, is sent to the collector; this block emits no
        // other value.
        collector.emit(response.getResult())
    }
}

package com.seldavik.quotationSneh.util

/**
 * Turns a network call's result into a DataState for the view; subclasses supply only the success
 * mapping. A body whose own success flag is false still arrives in handleSuccess, so each subclass
 * checks it there.
 */
abstract class NetworkResponseHandler<ViewState, Data>(
        private val response: ApiResult<Data?>,
        private val stateEvent: StateEvent?
){

    suspend fun getResult(): DataState<ViewState> {
        // An error result and a Success with a null body both end in failedCallState.
        val value = if (response is ApiResult.Success) response.value else null
        return if (value == null) failedCallState(response, stateEvent) else handleSuccess(value)
    }

    /**
     * Called only with a non-null body from a call that reached the server and was answered.
     */
    abstract suspend fun handleSuccess(resultObj: Data): DataState<ViewState>
}

/**
 * The error shown for a call that failed, or that succeeded without a body, so handleSuccess never
 * receives null.
 */
internal fun failedCallState(response: ApiResult<*>, stateEvent: StateEvent?): DataState<Nothing> {
    // Every failure is shown as an error snackbar. The stateEvent is passed on so the failed job
    // still ends.
    return DataState.error(
            response = Response(
                    message = when (response) {
                        is ApiResult.GenericError -> response.errorMessage.toString()
                        is ApiResult.NetworkError -> "Unable to reach the server. Check your internet connection."
                        is ApiResult.Success -> "Reason: Data is NULL."
                    },
                    uiComponentType = UIComponentType.Snackbar(),
                    messageType = MessageType.Error()
            ),
            stateEvent = stateEvent
    )
}

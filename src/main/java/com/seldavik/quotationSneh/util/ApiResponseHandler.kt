package com.seldavik.quotationSneh.util

/**
 * Like NetworkResponseHandler, for calls whose success may produce nothing to emit:
 * handleSuccess may return null, and getResult then returns null too.
 */
abstract class ApiResponseHandler<ViewState, Data>(
        private val response: ApiResult<Data?>,
        private val stateEvent: StateEvent?
){

    suspend fun getResult(): DataState<ViewState>? {
        val value = if (response is ApiResult.Success) response.value else null
        // A Success carrying a null value takes the failure path as well, so handleSuccess never
        // receives null.
        return if (value == null) failedCallState(response, stateEvent) else handleSuccess(value)
    }

    abstract suspend fun handleSuccess(resultObj: Data): DataState<ViewState>?
}

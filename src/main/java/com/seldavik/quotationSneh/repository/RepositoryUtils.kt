package com.seldavik.quotationSneh.repository

import com.seldavik.quotationSneh.util.ApiResult
import com.seldavik.quotationSneh.util.CacheResult
import com.seldavik.quotationSneh.util.Constants.Companion.CACHE_TIMEOUT
import com.seldavik.quotationSneh.util.Constants.Companion.NETWORK_TIMEOUT
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException

/**
 * Runs a network call on the dispatcher. A failure is returned, not thrown: no connection gives
 * NetworkError, a timeout or an HTTP error status gives GenericError with a general message. A
 * reply that arrived is returned as Success even when its own success flag is false.
 */
suspend fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher,
    apiCall: suspend () -> T?
): ApiResult<T?> {
    // The timeout and every exception end up as a returned result, so the caller's flow goes on
    // and does not fail.
    return withContext(dispatcher) {
        try {
            // The timeout's TimeoutCancellationException is thrown inside the try, so it is caught
            // below rather than cancelling the caller.
            withTimeout(NETWORK_TIMEOUT) {
                ApiResult.Success(apiCall.invoke())
            }
        } catch (throwable: Throwable) {
            // HttpException is not an IOException, so it is never reported as NetworkError; its
            // status code is kept in the result.
            when (throwable) {
                is TimeoutCancellationException -> ApiResult.GenericError(
                    errorMessage = "The server took too long to answer. Please try again."
                )
                is IOException -> ApiResult.NetworkError
                is HttpException -> ApiResult.GenericError(
                    code = throwable.code(),
                    errorMessage = "Something went wrong. Please try again."
                )
                else -> ApiResult.GenericError(
                    errorMessage = "Something went wrong. Please try again."
                )
            }
        }
    }
}

/**
 * Runs a local database call on the dispatcher; a failure or timeout is returned as GenericError.
 */
suspend fun <T> safeCacheCall(
    dispatcher: CoroutineDispatcher,
    cacheCall: suspend () -> T?
): CacheResult<T> {
    return withContext(dispatcher) {
        try {
            // A timeout here is caught below and returned like any other failure, with its own
            // message.
            withTimeout(CACHE_TIMEOUT) {
                CacheResult.Success(cacheCall.invoke())
            }
        } catch (throwable: Throwable) {
            CacheResult.GenericError(
                if (throwable is TimeoutCancellationException) "Reading saved data took too long."
                else "Unable to read saved data."
            )
        }
    }
}

/**
 * An error result for the event: its errorInfo, then the reason. It carries no data, so it fits a
 * flow of any view state.
 */
fun buildError(
    message: String,
    uiComponentType: UIComponentType,
    stateEvent: StateEvent?
): DataState<Nothing> {
    // With a null stateEvent the string template writes "null" where the errorInfo would be.
    return DataState.error(
        response = Response(
            message = "${stateEvent?.errorInfo()}\n\nReason: $message",
            uiComponentType = uiComponentType,
            messageType = MessageType.Error()
        ),
        stateEvent = stateEvent
    )
}

/*
 * Wraps a call outcome as a typed success, a coded error or a network failure.
 */
package com.seldavik.quotationSneh.util

sealed class ApiResult<out T> {
    data class Success<T>(val value: T) : ApiResult<T>()
    data class GenericError(val code: Int? = null, val errorMessage: String? = null) : ApiResult<Nothing>()
    object NetworkError : ApiResult<Nothing>()
}

/*
 * Cache read outcome: a nullable value, or an optional error message.
 */
package com.seldavik.quotationSneh.util

sealed class CacheResult<out T> {
    data class Success<T>(val value: T?) : CacheResult<T>()
    data class GenericError(val errorMessage: String? = null) : CacheResult<Nothing>()
}

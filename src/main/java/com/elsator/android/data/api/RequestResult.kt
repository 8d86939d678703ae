/*
 * Models a request's outcome: success with data, a general or no-network exception, or an API
 * error with a message and code.
 */
package com.elsator.android.data.api

sealed class RequestResult<out R> {
    data class Success<T>(val data: T) : RequestResult<T>()
    data class Error(val e: Exception) : RequestResult<Nothing>()
    data class NoNetworkError(val e: Exception) : RequestResult<Nothing>()
    data class ApiError(
        val message: String,
        val code: Int
    ) : RequestResult<Nothing>()
}

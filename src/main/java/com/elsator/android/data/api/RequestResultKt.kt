/*
 * These handlers can be chained on a RequestResult. Each one runs its action only for the matching
 * variant and then returns the same result, so onSuccess, onException and onApiError can follow
 * one another.
 */
@file:JvmName("RequestResultKt")

package com.elsator.android.data.api

suspend fun <T> RequestResult<T>.onSuccess(
    action: suspend (T) -> Unit
): RequestResult<T> {
    if (this is RequestResult.Success) {
        action(data)
    }

    return this
}

suspend fun <T> RequestResult<T>.onException(
    action: suspend (Throwable) -> Unit
): RequestResult<T> {
    // Error and NoNetworkError both reach the same action, while Success and ApiError pass through
    // untouched.
    when (this) {
        is RequestResult.Error -> action(e)
        is RequestResult.NoNetworkError -> action(e)
        else -> {
            // no-op
        }
    }

    return this
}

suspend fun <T> RequestResult<T>.onApiError(
    action: suspend (code: Int, message: String) -> Unit
): RequestResult<T> {
    if (this is RequestResult.ApiError) {
        // The action receives the code first, which is the reverse of the ApiError constructor
        // order.
        action(code, message)
    }

    return this
}

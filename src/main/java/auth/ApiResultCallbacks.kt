/*
 * Extensions that read a RequestResult and return it unchanged, so each is a pass-through step
 * whose only effect is its action. All are suspend functions and await their action before
 * returning, and an exception the action throws ends the chain there. onError, onFailure and
 * handleError each come in two overloads: one takes code and message for ApiError, the other a
 * Throwable.
 */
package auth

import com.elsator.android.data.api.RequestResult

/*
 * Chained handlers for what ApiClient.safeApiCall returns. Each runs its action only for the
 * matching outcome and returns the same result, so handlers can follow one another:
 * success -> onSuccess/handleSuccess/transform; server error (status and message) ->
 * onError/onFailure/onApiError/handleError/handleFailure/transformError; thrown error ->
 * onError/onFailure/onException/handleException/catch, onNetworkError only when offline;
 * onComplete/handleFinally always.
 */

suspend fun <T> RequestResult<T>.onSuccess(action: suspend (T) -> Unit): RequestResult<T> {
    // Example: for an ApiError with code 500, result.onSuccess { }.onApiError { code, msg ->
    // }.onComplete { } skips the first action, runs the second with 500 and its message, then runs
    // the third.
    if (this is RequestResult.Success) action(data)
    return this
}

suspend fun <T> RequestResult<T>.handleSuccess(action: suspend (T) -> Unit): RequestResult<T> = onSuccess(action)

suspend fun <T> RequestResult<T>.transform(action: suspend (T) -> Unit): RequestResult<T> = onSuccess(action)

suspend fun <T> RequestResult<T>.onApiError(action: suspend (code: Int, message: String) -> Unit): RequestResult<T> {
    if (this is RequestResult.ApiError) action(code, message)
    return this
}

suspend fun <T> RequestResult<T>.onError(action: suspend (code: Int, message: String) -> Unit): RequestResult<T> =
    onApiError(action)

suspend fun <T> RequestResult<T>.onFailure(action: suspend (code: Int, message: String) -> Unit): RequestResult<T> =
    onApiError(action)

suspend fun <T> RequestResult<T>.handleError(action: suspend (code: Int, message: String) -> Unit): RequestResult<T> =
    onApiError(action)

suspend fun <T> RequestResult<T>.handleFailure(action: suspend (code: Int, message: String) -> Unit): RequestResult<T> =
    onApiError(action)

/**
 * This matches the same case as onApiError, but the action receives only the code and not the
 * message.
 */
suspend fun <T> RequestResult<T>.transformError(action: suspend (code: Int) -> Unit): RequestResult<T> {
    if (this is RequestResult.ApiError) action(code)
    return this
}

suspend fun <T> RequestResult<T>.onException(action: suspend (Throwable) -> Unit): RequestResult<T> {
    // A NoNetworkError counts here too, so a chain with both onException and onNetworkError runs
    // both actions for it. Success and ApiError fall to the else branch.
    when (this) {
        is RequestResult.Error -> action(e)
        is RequestResult.NoNetworkError -> action(e)
        else -> Unit
    }
    return this
}

suspend fun <T> RequestResult<T>.onError(action: suspend (Throwable) -> Unit): RequestResult<T> = onException(action)

suspend fun <T> RequestResult<T>.onFailure(action: suspend (Throwable) -> Unit): RequestResult<T> = onException(action)

suspend fun <T> RequestResult<T>.handleError(action: suspend (Throwable) -> Unit): RequestResult<T> = onException(action)

suspend fun <T> RequestResult<T>.handleException(action: suspend (Throwable) -> Unit): RequestResult<T> = onException(action)

suspend fun <T> RequestResult<T>.catch(action: suspend (Throwable) -> Unit): RequestResult<T> = onException(action)

suspend fun <T> RequestResult<T>.onNetworkError(action: suspend (Throwable) -> Unit): RequestResult<T> {
    if (this is RequestResult.NoNetworkError) action(e)
    return this
}

suspend fun <T> RequestResult<T>.onComplete(action: suspend () -> Unit): RequestResult<T> {
    // Runs whatever the result is, at its own position in the chain, not necessarily last.
    action()
    return this
}

suspend fun <T> RequestResult<T>.handleFinally(action: suspend () -> Unit): RequestResult<T> = onComplete(action)

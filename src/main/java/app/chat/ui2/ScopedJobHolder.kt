/*
 * Base class for holders that run coroutines. Until bindScope is called, work runs in GlobalScope;
 * after that it runs in the supplied scope plus a ChatRepoExceptionHandler. cancelScope cancels
 * whichever scope is current, and runSuspend turns a Retrofit call into an ApiResult through
 * executeWithRetryAndAuth.
 */
package app.chat.ui2

import app.chat.model3.ApiResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus
import retrofit2.Response

abstract class ScopedJobHolder {
    var scope: CoroutineScope = GlobalScope

    open fun bindScope(newScope: CoroutineScope) {
        scope = newScope + ChatRepoExceptionHandler(CoroutineExceptionHandler.Key)
    }

    open fun cancelScope() {
        // Before bindScope this does nothing, because GlobalScope's context holds no Job to
        // cancel.
        scope.coroutineContext.cancel()
    }

    companion object {
        suspend fun <T> runSuspend(function: suspend () -> Response<T>): ApiResult<T> {
            return ApiResult.Factory.executeWithRetryAndAuth(function)
        }
    }
}

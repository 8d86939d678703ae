/*
 * Implements a suspend function type that starts HomePresenter(2, null) with async in the given
 * scope and returns the Deferred PageData.
 */
package app.chat.model3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class FetchAsyncLambda :
    suspend (CoroutineScope) -> Deferred<PageData?> {

    override suspend fun invoke(scope: CoroutineScope): Deferred<PageData?> {
        return scope.async(block = HomePresenter(2, null))
    }

}

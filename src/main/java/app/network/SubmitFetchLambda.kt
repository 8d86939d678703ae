/*
 * Coroutine body launched by Analytics.cellQueryCaptured. It sends the stored string map to
 * fetchParams inside Analytics.execute, so a failure becomes an error result that is dropped.
 */
package app.network

import app.auth2.toApiResult
import kotlinx.coroutines.CoroutineScope

class SubmitFetchLambda(private val map: LinkedHashMap<String, String>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Analytics.execute {
            Analytics.repository.apiClient.value.fetchParams(
                map = map
            ).toApiResult()
        }
    }

}

/*
 * Fetches the deferred app config from the repository and stores its config in the shared state
 * holder, which becomes null when the response has no data.
 */
package app.chat4

import app.chat.model3.ApiResult
import app.chat.model3.DeferredAppConfig
import app.chat.ui2.SharedStateHolder

class LoadConfigLambda(
    private val repo: ChatViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val response = repo.repository.getDeferredAppConfig() as ApiResult<DeferredAppConfig>
        SharedStateHolder.state = response.data?.config
    }
}

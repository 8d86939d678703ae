package app.chat4

import app.chat.model3.ApiResult
import app.chat.model3.DeferredAppConfig
import app.chat.ui2.SharedStateHolder

class LoadConfigLambda(
    private val repo: ChatViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response: ApiResult<DeferredAppConfig> = repo.coreRepository.getAppConfigData()
        // A response without data writes null, clearing any previously stored config.
        SharedStateHolder.state = response.data?.config
    }
}

package app.chat4

import app.chat.model3.AppConfigResponse
import app.chat.ui2.ChatConfig

/**
 * The chat's settings (appConfigV2), applied to ChatConfig when they come, as the ticket screen's
 * ItemListViewModel.loadAccount applies its own: the chat window reads them right after this step.
 */
suspend fun ChatViewModel.reload() =
    reloadItems().also { result -> (result.data as? AppConfigResponse)?.let { ChatConfig.applyRemoteConfig(it.appConfigs) } }

package app.chat4

import app.network.model.ChatSdkHelpers

internal class RefreshCurrentFileLambda(
    private val viewModel: app.chat4.ChatViewModel,
) {
    suspend operator fun invoke() {
        // Re-sends the subscription with the configs from mainInitData; both are null when
        // mainInitData is null.
        ChatSdkHelpers.sendSubscriptionUpdate(
            activity = viewModel.chatFragment,
            primaryConfig = viewModel.mainInitData?.mqttAuthData,
            secondaryConfigs = viewModel.mainInitData?.collectMqttConfigs()
        )
    }
}

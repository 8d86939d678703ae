/*
 * Resends a subscription update to the view model's chat fragment, using the init data's MQTT auth
 * data and its collected MQTT configs as topics; if initData is null, both are passed as null.
 */
package app.chat4

import app.network.model.sendSubscriptionUpdate

internal class RefreshCurrentFileLambda(
    private val viewModel: app.chat4.ChatViewModel,
) {
    suspend operator fun invoke() {
        sendSubscriptionUpdate(
            subscriber = viewModel.chatFragment,
            data = viewModel.initData?.mqttAuthData,
            subscriptionTopics = viewModel.initData?.collectMqttConfigs()
        )
    }
}

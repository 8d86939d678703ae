/*
 * A suspend block that sends a subscription update for the view model's chat fragment, with MQTT
 * auth data and configs from initData. It passes nulls when initData is missing.
 */
package app.chat4

import app.network.model.sendSubscriptionUpdate
import kotlinx.coroutines.CoroutineScope

internal class NotifyLambda(private val viewModel: ChatViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = viewModel.chatFragment
        val initData = viewModel.initData
        sendSubscriptionUpdate(
            fragment,
            initData?.mqttAuthData,
            initData?.collectMqttConfigs()
        )
    }
}

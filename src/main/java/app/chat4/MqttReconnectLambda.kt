/*
 * Fetches the pub-sub configuration. On success it stores the MQTT auth and config on the view
 * model's init data, sets the MQTT reconnection flow and launches reconnectMqtt on the main
 * dispatcher. A logout error posts a logout event instead, and any other status or a null result
 * does nothing.
 */
package app.chat4

import app.chat.model3.ResultStatus
import app.network.model.extractMqttConfig
import app.chat.model3.PubSubConfigResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MqttReconnectLambda(private val viewModel: ChatViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = viewModel.repository.getPubSubConfig()
        when (result?.status) {
            ResultStatus.SUCCESS -> {
                val response = result?.data as PubSubConfigResponse?
                val initData = viewModel.initData
                // If extraction yields null or initData is null, nothing is stored, but the
                // reconnect below still runs.
                extractMqttConfig(response)?.let { (auth, config) ->
                    initData?.apply {
                        mqttAuthData = auth
                        userMqttConfig = config
                    }
                }
                viewModel.reconnectFlow = ChatViewModel.ReconnectFlow.MQTT_RECONNECTION_FLOW

                scope.launch(Dispatchers.Main) { viewModel.reconnectMqtt() }
            }
            ResultStatus.LOGOUT_USER_ERROR -> viewModel.logoutEvent.postValue(1)
            else -> {}
        }
    }
}

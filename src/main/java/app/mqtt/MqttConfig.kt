/*
 * Reports the server URI from the current init data as the client name, or empty when it is
 * absent.
 */
package app.mqtt

import analytics5.ChatSdkState
import app.mqtt2.MqttClientConfig

class MqttConfig : MqttClientConfig {
    override fun getClientName(): String {
        return ChatSdkState.mqttInitData?.mqttServerUri ?: ""
    }
}

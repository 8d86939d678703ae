/*
 * Carries the setup values for a chat screen as one Serializable object: a payload, the
 * conversation and session ids, context text, MQTT auth data and six optional MQTT topic configs.
 * All fields are mutable and nullable. collectMqttConfigs gathers whichever topic configs are set
 * into one list, so a caller can handle them together.
 */
package app.chat.model4

import app.network.model.MqttAuthData
import app.network.model.MqttTopicConfig
import java.io.Serializable

data class ChatSDKMainActivityInitData(
    var payloadArgs: Serializable? = null,
    var conversationId: String? = null,
    var sessionId: String? = null,
    var conversationContext: String? = null,
    var mqttAuthData: MqttAuthData? = null,
    var userMqttConfig: MqttTopicConfig? = null,
    var conversationMqttConfig: MqttTopicConfig? = null,
    var conversationUserMqttConfig: MqttTopicConfig? = null,
    var typingMqttConfig: MqttTopicConfig? = null,
    var userChannelMqttConfig: MqttTopicConfig? = null,
    var partnerClientMqttConfig: MqttTopicConfig? = null
) : Serializable {
        /**
         * Builds a new list on every call, in the fixed order user, conversation,
         * conversation-user, typing, user channel, partner client, skipping nulls. If none are
         * set, it returns an empty list. mqttAuthData is never included.
         */
        fun collectMqttConfigs(): ArrayList<MqttTopicConfig> {
                val mqttConfigs = ArrayList<MqttTopicConfig>()
                userMqttConfig?.let {
                        mqttConfigs.add(it)
                }
                conversationMqttConfig?.let {
                        mqttConfigs.add(it)
                }
                conversationUserMqttConfig?.let {
                        mqttConfigs.add(it)
                }
                typingMqttConfig?.let {
                        mqttConfigs.add(it)
                }
                userChannelMqttConfig?.let {
                        mqttConfigs.add(it)
                }
                partnerClientMqttConfig?.let {
                        mqttConfigs.add(it)
                }
                return mqttConfigs
        }
}

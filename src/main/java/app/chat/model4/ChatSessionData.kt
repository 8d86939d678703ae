/*
 * Holds an optional Serializable payload, a name, MQTT auth data and two MQTT topic configs, all
 * mutable, with no behaviour of its own.
 */
package app.chat.model4

import app.network.model.MqttAuthData
import app.network.model.MqttTopicConfig
import java.io.Serializable

class ChatSessionData(
        var payload: Serializable? = null,
        var name: String? = null,
        var primaryConfig: MqttAuthData? = null,
        var secondaryConfig: MqttTopicConfig? = null,
        var tertiaryConfig: MqttTopicConfig? = null
) : Serializable {

}

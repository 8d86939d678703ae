/*
 * Carries a non-null MQTT client id, server URI and presence config as a serializable value.
 */
package analytics5

import app.chat.model3.MqttPresenceConfig
import java.io.Serializable

data class MqttInitData(
    val mqttClientId: String,
    val mqttServerUri: String,
    val mqttPresenceConfig: MqttPresenceConfig
) : Serializable

/*
 * Serializable value pair of an MQTT topic name and its quality-of-service level.
 */
package app.network.model

import java.io.Serializable

data class MqttTopicConfig(val topic: String, val qos: Int) :
    Serializable

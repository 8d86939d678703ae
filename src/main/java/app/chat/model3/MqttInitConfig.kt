/*
 * Pairs MQTT broker settings with client settings read from JSON. Either part may be null.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MqttInitConfig(
    @Expose @SerializedName("broker") val broker: MqttBrokerConfig?,
    @Expose @SerializedName("client") val client: MqttClientConfig?,
) : Serializable

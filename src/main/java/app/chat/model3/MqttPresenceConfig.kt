/*
 * Serializable Gson model pairing a presence status config with the pub-sub topic info used for
 * MQTT presence.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MqttPresenceConfig(
    @SerializedName("statusConfig")
    @Expose
    val statusConfig: PresenceStatusConfig? = null,

    @SerializedName("topicConfig")
    @Expose
    val topicConfig: PubsubInfo? = null
) : Serializable

/*
 * Bundles the pub/sub setup from one response: the MQTT init config, the presence config and the
 * user's pub/sub info.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * userPubSub is read from the JSON key userPubSubConfig.
 */
data class PubSubConfigResponse(
    @Expose
    @SerializedName("config")
    var config: MqttInitConfig?,

    @Expose
    @SerializedName("presence")
    var presence: MqttPresenceConfig?,

    @Expose
    @SerializedName("userPubSubConfig")
    var userPubSub: PubsubInfo?,
) : Serializable

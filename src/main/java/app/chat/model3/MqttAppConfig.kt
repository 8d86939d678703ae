/*
 * Holds MQTT-related settings read as JSON: two banner timeouts, a retry count, a connection
 * waiting time and a flag for updating the chat window on disconnect. All five are nullable and
 * all take part in equality.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MqttAppConfig(
    @Expose @SerializedName("connectedBannerTimeout") var connectedBannerTimeout: Long? = null,
    @Expose @SerializedName("disconnectedBannerTimeout") var disconnectedBannerTimeout: Long? = null,
    @Expose @SerializedName("retriesCount") var retriesCount: Int? = null,
    @Expose @SerializedName("mqttConnectionWaitingTime") var mqttConnectionWaitingTime: Long? = null,
    @Expose @SerializedName("update_chat_window_on_disconnect") var updateChatWindowOnDisconnect: Boolean? = null
): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MqttAppConfig) return false

        if (connectedBannerTimeout != other.connectedBannerTimeout) return false
        if (disconnectedBannerTimeout != other.disconnectedBannerTimeout) return false
        if (retriesCount != other.retriesCount) return false
        if (mqttConnectionWaitingTime != other.mqttConnectionWaitingTime) return false
        if (updateChatWindowOnDisconnect != other.updateChatWindowOnDisconnect) return false

        return true
    }

    override fun hashCode(): Int {
        var result = connectedBannerTimeout?.hashCode() ?: 0
        result = 31 * result + (disconnectedBannerTimeout?.hashCode() ?: 0)
        result = 31 * result + (retriesCount?.hashCode() ?: 0)
        result = 31 * result + (mqttConnectionWaitingTime?.hashCode() ?: 0)
        result = 31 * result + (updateChatWindowOnDisconnect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Some labels differ from the property names, so mqttRetriesCount in the output refers to
        // retriesCount and the banner timeouts also print with an mqtt prefix.
        return "MqttAppConfig(mqttConnectedBannerTimeout=$connectedBannerTimeout, mqttDisconnectedBannerTimeout=$disconnectedBannerTimeout, mqttRetriesCount=$retriesCount, mqttConnectionWaitingTime=$mqttConnectionWaitingTime, updateChatWindowOnDisconnect=$updateChatWindowOnDisconnect)"
    }

}

/*
 * Holds MQTT login credentials and a keep-alive time, with equality and hashing over all three
 * fields.
 */
package app.network.model

import java.io.Serializable

class MqttAuthData : Serializable {
    /**
     * Both lateinit strings must be assigned before equals, hashCode or toString is called;
     * otherwise those calls throw UninitializedPropertyAccessException.
     */
    lateinit var mqttUserName: String
    lateinit var mqttPassword: String
    var keepAliveTime: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MqttAuthData) return false

        if (mqttUserName != other.mqttUserName) return false
        if (mqttPassword != other.mqttPassword) return false
        if (keepAliveTime != other.keepAliveTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mqttUserName.hashCode()
        result = 31 * result + mqttPassword.hashCode()
        result = 31 * result + keepAliveTime
        return result
    }

    override fun toString(): String {
        return "MqttAuthData(mqttUserName=$mqttUserName, mqttPassword=$mqttPassword, keepAliveTime=$keepAliveTime)"
    }
}

/*
 * Holds the client ID, username, password and keep-alive time that an MQTT client uses when it
 * connects.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * keepAliveTime is a nullable Int whose unit is not set here; all fields are mutable and may be
 * null.
 */
data class MqttClientConfig(
    @Expose
    @SerializedName("clientID")
    var clientID: String?,

    @Expose
    @SerializedName("username")
    var username: String?,

    @Expose
    @SerializedName("password")
    var password: String?,

    @Expose
    @SerializedName("keepAliveTime")
    var keepAliveTime: Int?,

) : Serializable

/*
 * Holds where an MQTT client connects: the URL, domain and port, and whether SSL is on.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * port is kept as a String, as it arrives in JSON, so it must be parsed before numeric use; a null
 * sslEnabled says nothing either way.
 */
data class MqttBrokerConfig(
    @Expose
    @SerializedName("url")
    var url: String?,

    @Expose
    @SerializedName("sslEnabled")
    var sslEnabled: Boolean?,

    @Expose
    @SerializedName("domain")
    var domain: String?,

    @Expose
    @SerializedName("port")
    var port: String?,
) : Serializable

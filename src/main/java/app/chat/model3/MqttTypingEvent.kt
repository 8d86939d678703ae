/*
 * Gson-mapped typing event that carries an event type, a user id, a numeric client id and a
 * display name.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * clientId is an Int while userId is a String, so a non-numeric clientId in the JSON makes Gson
 * fail to parse it.
 */
data class MqttTypingEvent(

    @SerializedName("type")
    @Expose
    var type: String? = null,

    @SerializedName("userId")
    @Expose
    var userId: String? = null,

    @SerializedName("clientId")
    @Expose
    var clientId: Int? = null,

    @SerializedName("name")
    @Expose
    var name: String? = null

) : Serializable

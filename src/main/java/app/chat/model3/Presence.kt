/*
 * Carries presence data, namely the pubsub configuration for presence and the current status, both
 * nullable and read by Gson.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Presence(
    @Expose
    @SerializedName("presencePubsubConfig")
    var presencePubsubInfo: PubsubInfo?,
    @Expose
    @SerializedName("currentStatus")
    var currentStatus: PresenceCurrentStatus?
) : Serializable

/*
 * Describes one chat participant: a display name, a photo url, a string userId, a numeric clientId
 * and presence pubsub info.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * presencePubsubInfo is a nested PubsubInfo object that Gson parses with the rest; each field may
 * be null.
 */
data class Participants (
        @SerializedName("name")
        @Expose
        var name: String? = null,
        @SerializedName("photoUrl")
        @Expose
        var photoUrl: String? = null,
        @SerializedName("userId")
        @Expose
        var userId: String? = null,
        @SerializedName("clientId")
        @Expose
        var clientId: Int? = null,
        @SerializedName("presencePubsubInfo")
        @Expose
        var presencePubsubInfo: PubsubInfo? = null
): Serializable

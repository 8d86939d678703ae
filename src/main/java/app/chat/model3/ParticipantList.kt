/*
 * Wraps a participants reply: a success flag and a list of ParticipantResponse entries, each null
 * when its key is absent.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParticipantList(
    @Expose @SerializedName("success") var success: Boolean? = null,
    @Expose @SerializedName("participants") var participants: List<ParticipantResponse>? = null
) : Serializable

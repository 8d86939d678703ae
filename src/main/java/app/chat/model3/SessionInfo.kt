package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Session state the chat server sends with messages and over MQTT ("session"): the input
 * restrictions in force and the chat window's state.
 */
data class SessionInfo(
    @Expose @SerializedName("config") val config: ChatInputRestrictions? = null,
    @Expose @SerializedName("chat_window_state") val chatWindowState: ChatWindowState? = null
) : Serializable

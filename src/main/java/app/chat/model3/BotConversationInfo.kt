/*
 * Gson-mapped, Serializable snapshot of a bot conversation: its message list and current state,
 * either of which may be null.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BotConversationInfo(
    @Expose @SerializedName("messages") val messages: List<MessageBody>?,
    @Expose @SerializedName("currentState") val currentState: CurrentState?
) : Serializable

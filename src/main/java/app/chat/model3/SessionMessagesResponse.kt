/*
 * Carries a session's info, its messages and its actions. The class is open and defines no equals
 * or hashCode, so instances compare by identity unless a subclass overrides them.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class SessionMessagesResponse(
    @Expose
    @SerializedName(value = "sessionInfo")
    val sessionInfo: SessionInfo? = null,

    @Expose
    @SerializedName(value = "messages")
    val messages: List<MessageBody>? = null,

    @Expose
    @SerializedName(value = "actions")
    val actions: List<ChatBaseAction>? = null,
) : Serializable

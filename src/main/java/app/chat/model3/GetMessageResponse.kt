/*
 * Models a message-fetch response: the messages, whether more remain, actions, session info, and
 * polling hints covering whether to continue and the next interval.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so callers choose their own fallback when a key is missing; Gson fills
 * meta's untyped items with generic maps, lists, strings, numbers or booleans.
 */
data class GetMessageResponse(
    @SerializedName("success")
    @Expose
    val success: Boolean?,

    @SerializedName("messages")
    @Expose
    val messages: List<MessageBody>?,

    @SerializedName("hasMore")
    @Expose
    val hasMore: Boolean?,

    @SerializedName("actions")
    @Expose
    val actions: List<ChatBaseAction>?,
    @SerializedName("meta")
    @Expose
    val meta: List<Any>?,

    @SerializedName("sessionInfo")
    @Expose
    val session: SessionInfo?,

    @SerializedName("shouldContinue")
    @Expose
    val shouldContinue: Boolean?,

    @SerializedName("nextPollingInterval")
    @Expose
    val nextPollingInterval: Long?,

    @SerializedName("pollConstantly")
    @Expose
    val pollConstantly: Boolean?,
) : Serializable

/*
 * Pairs a conversation ID with an internal message ID, read from the JSON keys conversationID and
 * internalMessageID.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields are mutable and nullable, so either may be absent or set after parsing.
 */
data class BlueTickMessage(
    @Expose
    @SerializedName("conversationID")
    var conversationId: String?,

    @Expose
    @SerializedName("internalMessageID")
    var internalMessageId: String?,
) : Serializable

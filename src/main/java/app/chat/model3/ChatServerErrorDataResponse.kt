package app.chat.model3

import java.io.Serializable
import u8.Expose
import u8.SerializedName

/**
 * The error payload carries only the session, which may be null.
 */
data class ChatServerErrorDataResponse(
    @Expose
    @SerializedName("session")
    val session: SessionInfo?
): Serializable

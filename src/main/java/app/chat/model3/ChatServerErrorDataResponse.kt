/*
 * Wraps the session info carried in a chat server error response under the key "session".
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatServerErrorDataResponse(
    @Expose
    @SerializedName("session")
    val session: SessionInfo?
): Serializable

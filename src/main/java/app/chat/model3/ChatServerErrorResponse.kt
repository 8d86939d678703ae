/*
 * Describes a chat server error with a code, a message and an optional productMessage.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * message has no default, so no no-arg constructor exists and Gson skips this constructor; a
 * parsed error without code gets null, not non_backend_exception.
 */
data class ChatServerErrorResponse (
        @SerializedName("code")
        @Expose
        val code: String? = "non_backend_exception",
        @SerializedName("message")
        @Expose
        val message: String?,
        @SerializedName("productMessage")
        @Expose
        val productMessage: String? = null
): Serializable

/*
 * Gson-mapped reply that holds only the conversation id, read from the snake_case key
 * conversation_id.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RaiseTicketResponse(
    @SerializedName("conversation_id")
    @Expose
    var conversationId: String? = null) : Serializable

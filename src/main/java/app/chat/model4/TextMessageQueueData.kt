/*
 * Queues a text message with an optional parent message id, stored under the JSON key
 * associated_parent_message_id; both fields default to null.
 */
package app.chat.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TextMessageQueueData(
    @SerializedName("text")
    @Expose
    val text: String? = null,
    @SerializedName("associated_parent_message_id")
    @Expose
    val associatedParentMessageId: String? = null,
) : Serializable

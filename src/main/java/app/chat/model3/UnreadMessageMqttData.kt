/*
 * Carries an unread-message payload, a left action button and the unread message count, both
 * nullable and read by Gson from snake_case JSON keys.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import symelix.TextData

data class UnreadMessageMqttData(
    @Expose
    @SerializedName("left_action_button")
    var leftActionButton: TextData?,
    @Expose
    @SerializedName("unread_message_count")
    var messageCount: MessageCount?
) : Serializable

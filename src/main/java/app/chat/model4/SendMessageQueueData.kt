/*
 * Wraps one outgoing message for a send queue: its payload, id, optional reply, type string, retry
 * and metadata fields, client details and owner image, each mapped to a Gson JSON key.
 */
package app.chat.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap

/**
 * retryCount, pillId and metadata are var, so they can change while the entry waits; version
 * starts at 1 and retryCount at 0 when those arguments are left out in Kotlin, and
 * sendingMessageClientInfo uses the JSON key sending_message_client_data.
 */
data class SendMessageQueueData(

    @SerializedName("message")
    @Expose
    val message: Serializable?,

    @SerializedName("messageId")
    @Expose
    val messageId: String?,

    @SerializedName("replyMessage")
    @Expose
    val replyMessage: ReplyMessageData?,

    @SerializedName("version")
    @Expose
    val version: Int? = 1,

    @SerializedName("message_type")
    @Expose
    val message_type: String?,

    @SerializedName("retryCount")
    @Expose
    var retryCount: Int? = 0,

    @SerializedName("pillId")
    @Expose
    var pillId: Int? = null,

    @SerializedName("metadata")
    @Expose
    var metadata: HashMap<String, Any?>? = null,

    @SerializedName("sending_message_client_data")
    @Expose
    val sendingMessageClientInfo: SendingMessageClientData? = null,

    @SerializedName("owner_image")
    @Expose
    val ownerImage: String? = null,

) : Serializable

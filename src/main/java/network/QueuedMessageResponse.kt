package network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The server's answer to a queued (journey) message send. The message it created is kept as read,
 * and the chat re-reads it as a DynamicNodeTapResponse to learn the message's server id.
 */
data class QueuedMessageResponse(
    @SerializedName("message") @Expose val message: Any? = null
) : Serializable

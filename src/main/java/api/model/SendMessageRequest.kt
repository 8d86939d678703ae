/*
 * Request body for one outgoing message. The conversation id, text and message id are required.
 * The parent message, type, coordinates, pill id and extra metadata are optional and left out when
 * null.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SendMessageRequest(
    @SerializedName("conversationId") @Expose
    private val conversationId: String,
    @SerializedName("message") @Expose
    private val message: String,
    @SerializedName("messageId") @Expose
    private val messageId: String,
    @SerializedName("parentMessage") @Expose
    private val parentMessage: ParentMessageRequest?,
    @SerializedName("type")
    @Expose
    private val messageType: String? = null,
    @SerializedName("latitude")
    @Expose
    private val latitude: Double? = null,
    @SerializedName("longitude")
    @Expose
    private val longitude: Double? = null,
    @SerializedName("pillId") @Expose
    private val pillId: Int? = null,
    @SerializedName("metadata") @Expose
    private val metadata: HashMap<String, Any>? = null,
    @SerializedName("sendMessageToClientID") @Expose
    private val clientId: Int? = 0
) : Serializable

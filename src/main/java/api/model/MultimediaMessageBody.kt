/*
 * Request body for sending a caption and a list of uploaded files as one message in a
 * conversation, optionally replying to a parent message or targeting a client id. It extends
 * MessageContent and overrides six of its properties with bot-flow fields (internal message id,
 * new-flow flag, page, journey, reply-box component and journey variable). Several Kotlin names
 * differ from their JSON keys, so the @SerializedName values, not the property names, decide the
 * wire format.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * captionV2 and the six overrides default to null, so a caller outside a bot flow supplies only
 * the seven parameters without defaults, passing null where a nullable one is unused.
 */
data class MultimediaMessageBody(

    @SerializedName("messageId")
    @Expose
    private val messageID: String,

    @SerializedName("conversationId")
    @Expose
    private val conversationID: String,

    @SerializedName("caption")
    @Expose
    private val caption: String?,

    @SerializedName("captionV2")
    @Expose
    private val captionV2: String? = null,

    @SerializedName("type")
    @Expose
    private val messageType: String,

    @SerializedName("files")
    @Expose
    private val files: ArrayList<CompleteUploadedFile>,

    @SerializedName("sendMessageToClientID")
    @Expose
    private val clientId: Int?,

    @SerializedName("parentMessage")
    @Expose
    private val parentMessageBody: ParentMessageRequest?,

    @SerializedName("internal_message_id")
    @Expose
    override val selectedDynamicNodeInternalMessageId: String? = null,

    @SerializedName("is_new_bot_flow")
    @Expose
    override val isNewBotFlow: Boolean? = null,

    @SerializedName("page_id")
    @Expose
    override val pageId: String? = null,

    @SerializedName("journey_id")
    @Expose
    override val journeyId: String? = null,

    @SerializedName("component_id_1")
    @Expose
    override val replyBoxComponentId: String? = null,

    @SerializedName("journey_variable_id")
    @Expose
    override val journeyVariableId: String? = null

) : MessageContent(), Serializable

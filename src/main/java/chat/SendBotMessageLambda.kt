/*
 * Builds a multimedia message body and sends it through sendMultiMediaRequest to one of two fixed
 * bot paths, chosen by useTicketing.
 */
package chat

import api.model.MultimediaMessageBody
import api.model.ParentMessageRequest
import app.chat.model4.EmailMessagesQueueData
import app.chat.model4.SendMessageQueueData

/** Suspend block that sends a message to the bot endpoint. */
internal class SendBotMessageLambda(private val repository: ChatViewModel, private val useTicketing: Boolean, private val conversation: SendMessageQueueData, private val messageInfo: Any?, private val mediaUrl: String?, private val text: String?, private val replyTo: String?, private val attachments: ArrayList<AttachmentsItem>?) {
    /**
     * Caption and the routing fields botId, flowId, nodeId, intentName and payload are filled only
     * when messageInfo is an EmailMessagesQueueData; for any other type, or null, they are all
     * null. A parent message reference is attached only when mediaUrl is non-null. The client
     * message id is null when sendingMessageClientData is null.
     */
    suspend operator fun invoke(): Any = repository.chatCoreApiService.sendMultiMediaRequest(if (useTicketing) "ticketing/user/users/bot" else "builder/user/bot", MultimediaMessageBody(
                messageId = conversation.messageId,
                message = text,
                caption = (messageInfo as? EmailMessagesQueueData)?.caption,
                replyId = replyTo,
                files = attachments,
                clientMessageId = conversation.sendingMessageClientData?.clientId,
                parentMessageInfo = mediaUrl?.let { ParentMessageRequest(it) },
                botId = (messageInfo as? EmailMessagesQueueData)?.builderBodyData?.botId,
                flowId = (messageInfo as? EmailMessagesQueueData)?.builderBodyData?.flowId,
                nodeId = (messageInfo as? EmailMessagesQueueData)?.builderBodyData?.nodeId,
                intentName = (messageInfo as? EmailMessagesQueueData)?.builderBodyData?.intentName,
                payload = (messageInfo as? EmailMessagesQueueData)?.builderBodyData?.payload
            ))
}
